/*
 * Passes a map delivered by a library result callback to the owner's category adapter, which uses
 * it to update its per-category counts.
 */
package app.listener;

import java.util.Map;

public final class CategoryCountsCallback implements iptv.library.ResultCallback {
    public final int kind;
    public final BaseListActivity owner;

    public CategoryCountsCallback(BaseListActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        // Every kind casts the result to a Map and hands it to updateCounts in the same way. A
        // result that is not a Map throws ClassCastException.
        switch (this.kind) {
            case 0:
                Map map = (Map) result;
                this.owner.adapter.updateCounts(map);
                return;
            case 1:
                Map secondMap = (Map) result;
                this.owner.adapter.updateCounts(secondMap);
                return;
            default:
                Map otherMap = (Map) result;
                this.owner.adapter.updateCounts(otherMap);
                return;
        }
    }
}
