/*
 * Checks that AppManager's finish-all closes only the activities handed to addActivity. An
 * activity created but never added, and one added then removed, are left open. Robolectric builds
 * real activity objects, and isFinishing reports whether finish was called on each.
 */
package com.evdeno.ffb.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * AppManager closes the registered screens and leaves the one started just before (not yet
 * registered) and any already removed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * The manager comes from a static getter, so both tests may share one instance; each test
     * asserts only on activities it created itself.
     */
    private final AppManager manager = AppManager.getAppManager();

    @Test
    public void finishAllClosesRegisteredScreensButNotTheNewest() {
        Activity main = create();
        Activity settings = create();
        manager.addActivity(main);
        manager.addActivity(settings);
        // Created after the two registrations and never added, so finishAllActivity holds no
        // reference to it.
        Activity login = create();

        manager.finishAllActivity();

        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void removedScreensAreLeftAlone() {
        Activity gone = create();
        manager.addActivity(gone);
        manager.removeActivity(gone);

        manager.finishAllActivity();

        assertFalse(gone.isFinishing());
    }

    private static Activity create() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }
}
