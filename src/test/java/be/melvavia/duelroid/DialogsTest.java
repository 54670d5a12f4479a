/*
 * Checks that the coin-flip and dice buttons each open a dialog whose text and single visible
 * image agree. Each test rolls twice, so the dialog must show correctly again after being
 * dismissed.
 */
package be.melvavia.duelroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class DialogsTest extends AppDriver {
	/**
	 * Lists every image either kind of roll could show. Counting visible ones across all eight
	 * means a leftover coin image during a dice roll would also fail.
	 */
	private static final int[] IMAGES = { R.id.coin_tails, R.id.coin_heads, R.id.dice0, R.id.dice1, R.id.dice2, R.id.dice3, R.id.dice4, R.id.dice5 };

	/** Taps the button, checks the dialog shows the one image that its text names, and closes it. */
	private void roll(int button, String[] results, int[] images) {
		tap(button);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String shown = ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString();
		int visible = 0;
		for (int image : IMAGES) {
			if (dialog.findViewById(image).getVisibility() == View.VISIBLE) {
				visible++;
			}
		}
		// Exactly one image may be visible, whichever result came up.
		assertEquals(1, visible);
		int matches = 0;
		for (int i = 0; i < results.length; i++) {
			// results and images are paired by index: for example "TAILS" at index 1 must show
			// coin_tails. Text matching no entry leaves matches at 0 and fails.
			if (shown.equals("The result was " + results[i] + ".")) {
				assertEquals(View.VISIBLE, dialog.findViewById(images[i]).getVisibility());
				matches++;
			}
		}
		assertEquals(1, matches);
		// Closing through the positive button leaves no dialog open before the next roll in the
		// loop.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void coinShowsTheSideItNames() {
		start();
		for (int i = 0; i < 2; i++) {
			roll(R.id.btnCoinFlip, new String[] { "HEADS", "TAILS" }, new int[] { R.id.coin_heads, R.id.coin_tails });
		}
	}

	@Test
	public void diceShowsTheFaceItNames() {
		start();
		for (int i = 0; i < 2; i++) {
			roll(R.id.btnDiceRoll, new String[] { "1", "2", "3", "4", "5", "6" },
					new int[] { R.id.dice0, R.id.dice1, R.id.dice2, R.id.dice3, R.id.dice4, R.id.dice5 });
		}
	}
}
