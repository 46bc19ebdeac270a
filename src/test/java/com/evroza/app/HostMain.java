package com.evroza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (not a test: Surefire runs *Test classes only). The host is Robolectric: it
 * starts the stand-in servers on 127.0.0.1, points the app's end-user API at them, launches the
 * manifest's launcher activity and prints each screen the app shows, with its views and texts, and
 * each activity it starts. On the language screen it picks the first language, as a user would.
 * Robolectric's sandbox is only reachable through its JUnit runner, so main drives JUnitCore.
 */
public final class HostMain {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Host.class, "start"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() throws Exception {
            TestHost.startServers();
            System.out.println("Xtream panel stand-in: " + TestHost.panel.url() + " (user " + TestHost.panel.username()
                    + ", password " + TestHost.panel.password() + ")");
            System.out.println("End-user API stand-in: " + TestHost.endUser.url());
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            TestHost host = new TestHost();
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            show(host.launch(cls, launch));
            long quiet = 0;
            // Follows the app for up to 60 s of app time, and stops after 5 s with no new screen.
            for (long t = 0; t < 60_000 && quiet < 5_000; t += 20) {
                Activity next = host.step();
                if (next != null) {
                    show(next);
                    quiet = 0;
                    if (next.getClass().getSimpleName().equals("LanguageSelectActivity")) {
                        host.waitFor(() -> list(next) != null && list(next).getCount() > 0, 5_000, "the language list");
                        AdapterView<?> languages = list(next);
                        System.out.println("-- picking " + ((android.widget.TextView) languages.getChildAt(0).findViewById(R.id.txtName)).getText());
                        languages.performItemClick(languages.getChildAt(0), 0, languages.getItemIdAtPosition(0));
                    }
                } else {
                    quiet += 20;
                }
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Thread.sleep(2);
            }
            Activity top = host.top();
            System.out.println("== Showing " + (top == null ? "nothing" : top.getClass().getName()));
            if (top != null) {
                System.out.print(TestHost.dump(top.getWindow().getDecorView().findViewById(android.R.id.content), "  "));
            }
            host.closeAll();
        }

        private static AdapterView<?> list(Activity a) {
            return a.findViewById(R.id.listLanguage);
        }

        private static void show(Activity a) {
            System.out.println("== Started " + a.getClass().getName());
            System.out.print(TestHost.dump(a.getWindow().getDecorView().findViewById(android.R.id.content), "  "));
        }
    }
}
