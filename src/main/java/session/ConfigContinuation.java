package session;

public final class ConfigContinuation extends rc.c_2 {
    public ControllerManager owner;
    public Object result;
    public int state;
    public final ControllerManager target;

    public ConfigContinuation(ControllerManager manager, rc.c_2 completion) {
        super(completion);
        this.target = manager;
    }

    /**
     * Records the resumed value and re-enters load with this frame; nothing here sets owner.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // flag the label so the resumed call continues from its saved state
        state |= Integer.MIN_VALUE;
        return target.load(this);
    }
}
