/*
 * Checks Navigator's guard against repeated launches. Once a screen has started another one,
 * further launches from it are dropped until clearContext releases that same screen. The test also
 * checks that the finishing flag closes the caller and that openForResult passes on its request
 * code.
 */
package com.quadalin.iplus.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quadalin.iplus.AppTest;
import com.quadalin.iplus.ui.activity.PaymentsActivity;
import com.quadalin.iplus.ui.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigatorTest extends AppTest {

    @Test
    public void aSecondLaunchFromTheSameScreenWaitsUntilItIsReleased() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator navigator = Navigator.getInstance();

        // getNextStartedActivity removes what it returns, so the null that follows proves the
        // second launch never happened.
        navigator.openClass(first, SettingsActivity.class, false);
        navigator.openClass(first, PaymentsActivity.class, false);
        assertEquals(SettingsActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Releasing a different screen leaves the first one blocked.
        navigator.clearContext(second);
        navigator.openClass(first, PaymentsActivity.class, false);
        assertNull(shadowOf(first).getNextStartedActivity());

        // The true flag finishes the launching screen.
        navigator.openClass(second, PaymentsActivity.class, true);
        assertTrue(second.isFinishing());
        navigator.clearContext(first);
        navigator.openForResult(first, PaymentsActivity.class, 7, false);
        assertEquals(7, shadowOf(first).getNextStartedActivityForResult().requestCode);
    }
}
