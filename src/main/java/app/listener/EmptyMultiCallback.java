/*
 * A BaseView callback constructed with 0 that overrides nothing.
 */
package app.listener;

import base.BaseView;

public final class EmptyMultiCallback extends BaseView {
    public EmptyMultiCallback() {
        super(0);
    }
}
