/*
 * Drives the lifepoint page through its keypad, its typed fields and the plus, minus and halve
 * buttons. Each total is checked in its text view, in its progress bar and in the toast the action
 * raises. Each test expects both sides to begin at 8000. The helpers hold the keypad rules: an
 * empty entry shows "0" with the zero keys off, and a full four-digit entry turns every appending
 * key off.
 */
package be.melvavia.duelroid;

import static be.melvavia.duelroid.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LifepointsTest extends AppDriver {
	/**
	 * Lists every key that appends digits. btnC and the side buttons are not listed, so
	 * assertLocked says nothing about them.
	 */
	private static final int[] APPENDING_KEYS = { btn0, btn00, btn000, btn50, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9 };

	private void assertLocked(String entry) {
		assertEquals(entry, text(tvButtonLp));
		for (int key : APPENDING_KEYS) {
			assertFalse(on(key));
		}
	}

	private void assertEmptyKeypad() {
		assertEquals("0", text(tvButtonLp));
		for (int key : APPENDING_KEYS) {
			// On an empty entry only the three zero keys are off, so an entry cannot begin with
			// zeros. Every other appending key must be on.
			assertEquals(key != btn0 && key != btn00 && key != btn000, on(key));
		}
	}

	/**
	 * shown and bar must belong to the same side. The bar's progress equals the raw lifepoints,
	 * not a percentage.
	 */
	private void assertTotal(int total, int shown, int bar) {
		assertEquals(String.valueOf(total), text(shown));
		assertEquals(total, ((ProgressBar) activity.findViewById(bar)).getProgress());
	}

	@Test
	public void keypadBuildsAnEntryAndClears() {
		start();
		assertEmptyKeypad();
		tap(btn1);
		assertEquals("1", text(tvButtonLp));
		assertTrue(on(btn0) && on(btn00) && on(btn000));
		tap(btn0, btn5);
		assertEquals("105", text(tvButtonLp));
		tap(btnC);
		assertEmptyKeypad();
	}

	@Test
	public void entryNeverPassesFourDigits() {
		start();
		tap(btn1, btn2, btn3, btn4);
		assertLocked("1234");
		tap(btnC, btn5, btn000);
		assertLocked("5000");
		// A key stays on only if its digits still fit in four places. After "50", btn000 would
		// make 50000, so it is off, while btn00 gives 5000 and is allowed. After "120", btn00 and
		// btn50 would reach five digits, so only single digits remain.
		tap(btnC, btn50);
		assertEquals("50", text(tvButtonLp));
		assertFalse(on(btn000));
		tap(btn00);
		assertLocked("5000");
		tap(btnC, btn1, btn2, btn0);
		assertEquals("120", text(tvButtonLp));
		assertFalse(on(btn00) || on(btn50));
		tap(btn0);
		assertLocked("1200");
	}

	@Test
	public void playerLosesGainsAndHalves() {
		start();
		// 8000 - 2000 = 6000. The entry then empties, so the next value is typed from scratch.
		tap(btn2, btn0, btn0, btn0, btnPMinus);
		assertTotal(6000, tvPlayerLp, pbPlayer);
		assertEquals("You've lost 2000 Lifepoints", ShadowToast.getTextOfLatestToast());
		assertEmptyKeypad();
		tap(btn5, btn0, btn0, btnPPlus);
		assertTotal(6500, tvPlayerLp, pbPlayer);
		assertEquals("You've gained 500 Lifepoints", ShadowToast.getTextOfLatestToast());
		// Halving 6500 removes 3250. The toast reports that loss, not the new total.
		tap(btnPHalve);
		assertTotal(3250, tvPlayerLp, pbPlayer);
		assertEquals("You've lost 3250 Lifepoints", ShadowToast.getTextOfLatestToast());
		assertEquals("8000", text(tvOpponentLp));
	}

	@Test
	public void opponentLosesToZeroAndComesBack() {
		start();
		tap(btn5, btn000, btnOMinus);
		assertTotal(3000, tvOpponentLp, pbOpponent);
		assertEquals("The opponent has lost 5000 Lifepoints", ShadowToast.getTextOfLatestToast());
		// A second 5000 would take 3000 to -2000. The total clamps at 0, the win toast replaces
		// the loss toast, and minus and halve turn off until a gain.
		tap(btn5, btn000, btnOMinus);
		assertTotal(0, tvOpponentLp, pbOpponent);
		assertEquals("You've won!", ShadowToast.getTextOfLatestToast());
		assertFalse(on(btnOMinus) || on(btnOHalve));
		tap(btn1, btn00, btnOPlus);
		assertTotal(100, tvOpponentLp, pbOpponent);
		assertEquals("The opponent has gained 100 Lifepoints", ShadowToast.getTextOfLatestToast());
		assertTrue(on(btnOMinus) && on(btnOHalve));
		tap(btnOHalve);
		assertTotal(50, tvOpponentLp, pbOpponent);
		assertEquals("8000", text(tvPlayerLp));
	}

	@Test
	public void lossPastZeroClampsUntilPlusGivesBack() {
		start();
		tap(btn9, btn9, btn9, btn9, btnPMinus);
		assertTotal(0, tvPlayerLp, pbPlayer);
		assertEquals("The opponent has won!", ShadowToast.getTextOfLatestToast());
		assertFalse(on(btnPMinus) || on(btnPHalve));
		// Plus on the entry the loss just cleared adds nothing, so minus and halve stay off. Only
		// a real gain of 1 turns them back on.
		tap(btnPPlus);
		assertFalse(on(btnPMinus) || on(btnPHalve));
		tap(btn1, btnPPlus);
		assertTotal(1, tvPlayerLp, pbPlayer);
		assertTrue(on(btnPMinus) && on(btnPHalve));
	}

	@Test
	public void halvingReportsTheFlooredHalfAndKeepsTheRoundedUp() {
		start();
		// 8000 - 6999 = 1001, and halving loses floor(1001 / 2) = 500 and keeps 501. Then 501 -
		// 500 = 1, and halving 1 loses 0 and keeps 1, so halving cannot take 1 to 0.
		tap(btn6, btn9, btn9, btn9, btnPMinus, btnPHalve);
		assertTotal(501, tvPlayerLp, pbPlayer);
		assertEquals("You've lost 500 Lifepoints", ShadowToast.getTextOfLatestToast());
		tap(btn5, btn00, btnPMinus, btnPHalve);
		assertTotal(1, tvPlayerLp, pbPlayer);
		assertEquals("You've lost 0 Lifepoints", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyKeypadEntryChangesNothing() {
		start();
		tap(btnPMinus);
		assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
		// The toast count shows each rejected tap still raised exactly one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		tap(btnOPlus);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
		assertTotal(8000, tvPlayerLp, pbPlayer);
		assertTotal(8000, tvOpponentLp, pbOpponent);
	}

	@Test
	public void typedEntryFeedsItsSide() {
		// Written before start() so the page is built in typed-input mode. Each side reads its own
		// EditText and clears it after a change. An empty field gives the same "Enter a value"
		// toast as the keypad.
		prefs().edit().putBoolean("pref_input", false).commit();
		start();
		assertEquals(View.VISIBLE, activity.findViewById(llInputEditText).getVisibility());
		assertEquals(View.GONE, activity.findViewById(tlInputButtons).getVisibility());
		EditText player = (EditText) activity.findViewById(etPlayer);
		EditText opponent = (EditText) activity.findViewById(etOpponent);
		player.setText("1500");
		tap(btnPMinus);
		assertTotal(6500, tvPlayerLp, pbPlayer);
		assertEquals("", player.getText().toString());
		opponent.setText("300");
		tap(btnOMinus);
		assertTotal(7700, tvOpponentLp, pbOpponent);
		opponent.setText("200");
		tap(btnOPlus);
		assertTotal(7900, tvOpponentLp, pbOpponent);
		assertEquals("The opponent has gained 200 Lifepoints", ShadowToast.getTextOfLatestToast());
		assertEquals("", opponent.getText().toString());
		tap(btnPPlus);
		assertEquals("Enter a value", ShadowToast.getTextOfLatestToast());
		assertTotal(6500, tvPlayerLp, pbPlayer);
	}

	@Test
	public void resetGameRestoresBothSides() {
		start();
		// Leaves the game worn down for the reset to undo: the player at 0 with minus and halve
		// off, the opponent at 7900, and a half-typed "4" on the keypad.
		tap(btn9, btn9, btn9, btn9, btnPMinus, btn1, btn0, btn0, btnOMinus, btn4);
		tap(btnResetGame);
		assertTotal(8000, tvPlayerLp, pbPlayer);
		assertTotal(8000, tvOpponentLp, pbOpponent);
		assertEmptyKeypad();
		assertTrue(on(btnPMinus) && on(btnPHalve) && on(btnOMinus) && on(btnOHalve));
		assertEquals("The score has been reset", ShadowToast.getTextOfLatestToast());
		// The reset total is also written to shared preferences under "Player".
		assertEquals(8000, prefs().getInt("Player", -1));
	}

	@Test
	public void totalsShowAgainAfterARestart() {
		start();
		tap(btn1, btn000, btnPMinus, btn2, btn000, btnOMinus);
		// A full destroy followed by a new activity shows the totals survive beyond the old views.
		controller.pause().stop().destroy();
		start();
		assertTotal(7000, tvPlayerLp, pbPlayer);
		assertTotal(6000, tvOpponentLp, pbOpponent);
	}
}
