/*
 * Gives each test one running MainActivity plus helpers that click views by id and read their text
 * or enabled state. start() must come first, since every helper goes through the activity field.
 * Calling start() again replaces that activity.
 */
package be.melvavia.duelroid;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts MainActivity in Robolectric and taps its real views as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	void tap(int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
		// Draining the main looper after the clicks lets posted work, such as dialogs and toasts,
		// finish before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	boolean on(int id) {
		return activity.findViewById(id).isEnabled();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
}
