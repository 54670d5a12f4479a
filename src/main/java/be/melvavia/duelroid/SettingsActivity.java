/*
 * Builds its whole screen from the preferences XML resource. Each setting is stored in the default
 * shared preferences, which the tests read back.
 */
package be.melvavia.duelroid;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Shows the input style ("pref_input") and haptic feedback ("pref_fb") settings. */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
