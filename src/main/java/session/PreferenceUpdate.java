/*
 * Applies one preference change inside a suspending edit. The caller invokes create with the
 * mutable preferences, and invokeSuspend then writes or removes the value for key. After either
 * change it passes the edited preferences to SettingsCache.applyPreferences. A non-null value is
 * stored under the key, while a null value removes the key.
 */
package session;

import yc.p_2;

public final class PreferenceUpdate extends rc.i implements p_2 {

    public Object preferences;
    public final a1.e_2 key;
    public final SettingsCache owner;
    public final Object value;

    public PreferenceUpdate(final Object value, final a1.e_2 key, final SettingsCache owner, final pc.c_2 completion) {
        super(2, completion);
        this.value = value;
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final pc.c_2 create(final Object input, final pc.c_2 completion) {
        PreferenceUpdate preference = new PreferenceUpdate(value, key, owner, completion);
        // Each call returns a new instance that carries the same value, key and owner, plus the
        // preferences received as input.
        preference.preferences = input;
        return preference;
    }

    @Override
    public final Object d(final Object input, final Object completion) {
        // Two-argument entry point: it builds an instance through create and runs its body at once
        // with lc.j.a.
        return ((PreferenceUpdate) create((a1.b_2) input, (pc.c_2) completion)).invokeSuspend(lc.j.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
        a.a_2.G(result);
        a1.b_2 mutablePreferences = (a1.b_2) preferences;
        a1.e_2 preferenceKey = key;
        Object newValue = value;
        if (newValue != null) {
            mutablePreferences.getClass();
            zc.h_2.e(preferenceKey, "key");
            mutablePreferences.b(preferenceKey, newValue);
        } else {
            mutablePreferences.getClass();
            zc.h_2.e(preferenceKey, "key");
            // When mutablePreferences.b.get() returns true, removal throws IllegalStateException
            // and the key stays in place.
            if (mutablePreferences.b.get()) {
                throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
            }
            mutablePreferences.a.remove(preferenceKey);
        }
        // The owner is updated after every write and every removal, with the edited preferences
        // object itself.
        SettingsCache.applyPreferences(owner, mutablePreferences);
        return lc.j.a;
    }
}
