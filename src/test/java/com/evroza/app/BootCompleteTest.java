/*
 * Checks that the app starts itself on boot only when the start-on-boot option is ticked and the
 * API level is at most 28. enableStartOnBoot ticks the option through the settings screens. boot
 * sends ACTION_BOOT_COMPLETED and returns the activity the app asked to start. The tests overwrite
 * the static Build.VERSION.SDK_INT to choose the receiver's branch, so setUp saves the real value
 * and tearDown puts it back for later tests in the same JVM.
 */
package com.evroza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import com.evroza.app.activity.SettingsActivity;

import adapter.SettingsEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 23: starting on boot, when the general settings turn it on (the receiver acts up to API 28). */
@RunWith(RobolectricTestRunner.class)
public class BootCompleteTest {
    private final TestHost host = new TestHost();
    private int sdk;

    @Before
    public void setUp() throws Exception {
        TestHost.startServers();
        // A reset device record keeps settings state left by earlier tests out of these checks.
        TestHost.resetDevice();
        sdk = Build.VERSION.SDK_INT;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        host.closeAll();
    }

    /** Ticks the general section's start-on-boot box, as a user does, and closes the app. */
    private void enableStartOnBoot() {
        host.startAtHome().findViewById(R.id.btnSettings).performClick();
        SettingsActivity settings = host.waitForActivity(SettingsActivity.class, 1_000);
        // The first child of sectionsGrid is the grid that holds the section entries.
        GridView sections = (GridView) settings.sectionsGrid.getChildAt(0);
        // Asserting the key before clicking makes a reordered settings list fail here, instead of
        // ticking a box in the wrong section.
        assertEquals("general", ((SettingsEntry) sections.getItemAtPosition(3)).key);
        sections.performItemClick(null, 3, 3);
        // The section's fragment fills its container later, so the host is stepped until a
        // CheckBox exists.
        host.waitFor(() -> checkBox(settings.findViewById(R.id.fragmentContainer)) != null, 1_000, "the general section");
        CheckBox box = checkBox(settings.findViewById(R.id.fragmentContainer));
        assertEquals("Start on boot", box.getText().toString());
        assertFalse(box.isChecked());
        box.performClick();
        // Closing every activity means the boot below runs with nothing of the app on screen.
        host.closeAll();
    }

    /**
     * Depth-first, pre-order search that returns the first CheckBox under view, or null when the
     * tree holds none.
     */
    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device has booted: the activity the app starts then, or null. */
    private static Intent boot() {
        // Clears queued activity starts, so the only start read afterwards is the one the boot
        // caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to the app's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void whenEnabledInTheGeneralSettingsTheBootStartsTheApp() {
        enableStartOnBoot();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        Intent started = boot();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // A receiver has no activity task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK
        // for the start.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theBootDoesNothingWhenDisabledOrAfterApi28() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // The option is off on the reset device, so even API 28 starts nothing.
        assertNull(boot());

        // The preference is written directly and committed synchronously, so with the option on
        // the only difference is API 29.
        App.instance.getSettings().prefs.edit().putBoolean("KEY_START_ON_BOOT", true).commit();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        assertNull(boot());
    }
}
