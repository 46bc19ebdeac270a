/*
 * Suspending lambda that takes a String. create stores the argument in input on a new instance,
 * and d runs that instance's body at once. The body reads input as a String and returns lc.j.a.
 */
package session;

import yc.p_2;

public final class SessionCoroutine extends rc.i implements p_2 {

    public Object input;

    public SessionCoroutine(int arity, pc.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final pc.c_2 create(final Object value, final pc.c_2 completion) {
        SessionCoroutine coroutine = new SessionCoroutine(2, completion);
        coroutine.input = value;
        return coroutine;
    }

    @Override
    public final Object d(final Object value, final Object completion) {
        // The value is cast to String, so any other argument type throws ClassCastException here.
        return ((SessionCoroutine) create((String) value, (pc.c_2) completion)).invokeSuspend(lc.j.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qc.a_2 suspended = qc.a_2.COROUTINE_SUSPENDED;
        a.a_2.G(result);
        String value = (String) input;
        return lc.j.a;
    }
}
