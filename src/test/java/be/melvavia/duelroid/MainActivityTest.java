/*
 * Covers the launch layout, the trip through settings and haptic feedback. Settings are reached
 * through the real menu item and changed by clicking preference rows by position. The row order
 * therefore matters: row 0 is the input style and row 1 haptic feedback.
 */
package be.melvavia.duelroid;

import static be.melvavia.duelroid.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.support.v4.view.ViewPager;
import android.view.HapticFeedbackConstants;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppDriver {

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void startsOnTwoPagesWithTotalsKeypadAndTimer() {
		start();
		ViewPager pager = (ViewPager) activity.findViewById(vpPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Lifepoints", pager.getAdapter().getPageTitle(0));
		assertEquals("Timer", pager.getAdapter().getPageTitle(1));
		assertEquals(0, pager.getCurrentItem());
		assertEquals("8000", text(tvPlayerLp));
		assertEquals("8000", text(tvOpponentLp));
		// Keypad input is the default: the button table shows and the typed-entry row is gone.
		assertEquals(View.VISIBLE, visibility(tlInputButtons));
		assertEquals(View.GONE, visibility(llInputEditText));
		// The timer's views exist while page 0 shows, because ViewPager keeps the neighbouring
		// page built. That is why tvTimer is found without swiping.
		assertEquals("40:00", text(tvTimer));
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
	}

	/** Opens the settings from the menu and taps the preference at the given row. */
	private ActivityController<SettingsActivity> openSettingsAndTap(int row) {
		assertTrue(shadowOf(activity).clickMenuItem(menu_settings));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// The main activity is paused and stopped, as happens while settings cover it, so its
		// later restart goes through the resume path under test.
		controller.pause().stop();
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
		// onItemClick with a row index acts like tapping that preference; a checkbox row flips its
		// stored value.
		settings.get().getPreferenceScreen().onItemClick(null, null, row, 0);
		return settings;
	}

	@Test
	public void menuOpensSettingsWithBothPreferences() {
		start();
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(menu_settings).isVisible());
		SettingsActivity settings = openSettingsAndTap(1).get();
		assertTrue(((CheckBoxPreference) settings.findPreference("pref_input")).isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("pref_fb")).isChecked());
		assertTrue(prefs().getBoolean("pref_fb", false));
	}

	@Test
	public void changedInputStyleRelaunchesInThatStyle() {
		start();
		for (boolean keypad : new boolean[] { false, true }) {
			openSettingsAndTap(0).pause().stop().destroy();
			// After the input style changed, returning to the main activity must request a
			// relaunch of MainActivity with CLEAR_TOP rather than rebuild its views in place.
			controller.restart().resume();
			Intent relaunch = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
			assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			shadowOf(activity).clearNextStartedActivities(); // each page asks for the relaunch
			controller.pause().stop().destroy();
			// The relaunch intent builds a fresh activity that must lay out the newly chosen
			// style.
			controller = Robolectric.buildActivity(MainActivity.class, relaunch).setup();
			activity = controller.get();
			assertEquals(keypad ? View.VISIBLE : View.GONE, visibility(tlInputButtons));
			assertEquals(keypad ? View.GONE : View.VISIBLE, visibility(llInputEditText));
			// With no further change, a pause and resume must not request another relaunch.
			controller.pause().resume();
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void tapsGiveHapticFeedbackOnlyWithPrefFb() {
		int[] buttons = { btn1, btnPPlus, btnStart };
		for (boolean feedback : new boolean[] { false, true }) {
			// Each pass writes pref_fb before start(), so the new activity reads that value. The
			// shadow reports -1 when a view performed no haptic feedback.
			prefs().edit().putBoolean("pref_fb", feedback).commit();
			start();
			for (int button : buttons) {
				tap(button);
				assertEquals(feedback ? HapticFeedbackConstants.KEYBOARD_TAP : -1,
						shadowOf((View) activity.findViewById(button)).lastHapticFeedbackPerformed());
			}
		}
	}
}
