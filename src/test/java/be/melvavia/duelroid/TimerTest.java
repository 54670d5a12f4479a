/*
 * Moves the main looper's clock forward to run the match timer without real waiting. The timer
 * starts at 40:00 with its bar at 2400000, which is forty minutes in milliseconds. Reaching zero
 * vibrates once and shows the time-called dialog, but the dialog appears only while the activity
 * is in front.
 */
package be.melvavia.duelroid;

import static be.melvavia.duelroid.R.id.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TimerTest extends AppDriver {

	private void wait(Duration time) {
		// idleFor moves the looper's fake clock forward and runs every delayed message due within
		// that span, so timer work scheduled on the main looper runs too.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	private int bar() {
		return ((ProgressBar) activity.findViewById(pbTimer)).getProgress();
	}

	private long[] vibrated() {
		return shadowOf(activity.getSystemService(Vibrator.class)).getPattern();
	}

	@Test
	public void countsDownToTimeCalled() {
		start();
		assertEquals("40:00", text(tvTimer));
		assertEquals(2400000, bar());
		assertFalse(on(btnReset));
		tap(btnStart);
		assertFalse(on(btnStart));
		assertTrue(on(btnReset));
		assertEquals("The timer has started", ShadowToast.getTextOfLatestToast());
		wait(Duration.ofSeconds(125));
		// 2400000 - 125000 = 2275000 ms, shown as 37:55 with the seconds padded to two digits.
		assertEquals("37:55", text(tvTimer));
		assertEquals(2275000, bar());
		assertNull(vibrated());
		// Thirty-eight more minutes passes the remaining 37:55, so the count stops at 0:00 and
		// does not go negative.
		wait(Duration.ofMinutes(38));
		assertEquals("0:00", text(tvTimer));
		assertEquals(0, bar());
		assertArrayEquals(new MyFragment().pattern, vibrated());
		// A repeat index of -1 plays the pattern once without looping.
		assertEquals(-1, shadowOf(activity.getSystemService(Vibrator.class)).getRepeat());
		AlertDialog called = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(called.isShowing());
		assertEquals("Time is called", shadowOf(called).getTitle().toString());
		assertEquals("Start the \"End of Match\" procedure", shadowOf(called).getMessage().toString());
	}

	@Test
	public void resetStopsTheCountdown() {
		start();
		tap(btnStart);
		wait(Duration.ofSeconds(10));
		tap(btnReset);
		assertEquals("40:00", text(tvTimer));
		assertEquals(2400000, bar());
		assertTrue(on(btnStart));
		assertFalse(on(btnReset));
		assertEquals("The timer has been reset", ShadowToast.getTextOfLatestToast());
		// Waiting past the full forty minutes after a reset shows no countdown is still scheduled.
		wait(Duration.ofMinutes(41));
		assertEquals("40:00", text(tvTimer));
		assertNull(vibrated());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void pausedFinishVibratesWithoutDialog() {
		start();
		tap(btnStart);
		// Once paused before the end, the activity still vibrates at zero but shows no dialog.
		controller.pause();
		wait(Duration.ofMinutes(41));
		assertArrayEquals(new MyFragment().pattern, vibrated());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
