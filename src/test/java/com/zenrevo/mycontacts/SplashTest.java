/*
 * Checks Splash's timing under Robolectric: back is ignored at first, one second on the main
 * looper starts Liste and logs an interstitial show, and back then finishes the activity.
 */
package com.zenrevo.mycontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void staysOnBackThenShowsTheAdAndStartsListeAfterOneSecondAndThenLeavesOnBack() {
		Splash splash = Robolectric.setupActivity(Splash.class);
		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		// Advancing the main looper's clock by one second runs what Splash queued, after which
		// both the started Liste and the ad log must be present.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		assertEquals(Liste.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals("show interstitial", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);

		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}
}
