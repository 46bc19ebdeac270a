/*
 * Abstract base for the service stubs; its constructor always passes NO_FLAGS (zero) to the
 * superclass.
 */
package app.service;

public abstract class BinderStub extends d7.d_2 implements ServiceInterface {
    public static final int NO_FLAGS = 0;

    protected BinderStub() {
        super(NO_FLAGS);
    }
}
