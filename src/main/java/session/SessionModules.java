/*
 * Its static initializer fills modules with a one-element array holding a zc.k_2 created for
 * SessionModules.class.
 */
package session;

import zc.p_2;

public final class SessionModules {
    public static final ed.c_2[] modules;

    static {
        zc.k_2 reference = new zc.k_2(SessionModules.class);
        p_2.a.getClass();
        modules = new ed.c_2[]{reference};
    }

}
