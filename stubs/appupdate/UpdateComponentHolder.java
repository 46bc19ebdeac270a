/*
 * Stand-in for Play Core's holder of the process's app-update component.
 */
package appupdate;

public final class UpdateComponentHolder {
    public static UpdateComponent component;

    private UpdateComponentHolder() {
    }
}
