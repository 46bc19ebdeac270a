/*
 * Shared single-argument function that receives an exception object and returns a new a1.b_2 built
 * with true. On API 33 and later it reads Process.myProcessName. Below API 28, or when
 * Application.getProcessName returns null, it calls p5.b_2.a.
 */
package session;

import android.app.Application;
import android.os.Build;

public final class ProcessNameCheck extends zc.i implements yc.l_2 {
    public static final ProcessNameCheck INSTANCE = new ProcessNameCheck(1);

    public ProcessNameCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object exception) {
        zc.h_2.e((x0.a_2) exception, "ex");
        // resolves the current process name; the result itself is not used
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            zc.h_2.d(android.os.Process.myProcessName(), "myProcessName()");
        } else if (sdkInt < 28 || Application.getProcessName() == null) {
            p5.b_2.a();
        }
        return new a1.b_2(true);
    }
}
