package session;

public final class SessionRetryContinuation extends rc.c_2 {
    public final SettingsUpdater owner;

    public Object input;
    public Object result;
    public int state;
    public qd.a_2 scope;

    public SessionRetryContinuation(SettingsUpdater updater, rc.c_2 completion) {
        super(completion);
        this.owner = updater;
    }

    /**
     * Stores the resumed value, flags state, then re-enters update with this same frame rather
     * than a new one.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // flag the label so the resumed call continues from its saved state
        state |= Integer.MIN_VALUE;
        return owner.update(this);
    }
}
