/*
 * Stand-in for Play Core's app-update component: provides the one UpdateManager.
 */
package appupdate;

import java.util.function.Supplier;

import appcontext.AppContextHolder;

public final class UpdateComponent {
    public final Supplier<UpdateManager> managerProvider;

    public UpdateComponent(AppContextHolder holder) {
        UpdateManager manager = new UpdateManager(new UpdateService(), holder.context);
        this.managerProvider = () -> manager;
    }
}
