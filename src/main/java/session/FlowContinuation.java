package session;

public final class FlowContinuation extends rc.c_2 {
    public final SettingsCache owner;

    public Object result;
    public int state;

    public FlowContinuation(SettingsCache cache, rc.c_2 completion) {
        super(completion);
        this.owner = cache;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // flag the label so the resumed call continues from its saved state
        state |= Integer.MIN_VALUE;
        // Both arguments are null on resumption; only this frame, its result and the flagged state
        // are passed back.
        return owner.updateValue(null, null, this);
    }
}
