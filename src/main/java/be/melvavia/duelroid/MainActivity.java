/*
 * Hosts the app's two screens in a swipeable pager. Each screen is a new MyFragment whose
 * arguments hold its position. The title array fixes both the page count and the tab labels. The
 * menu's one handled item starts SettingsActivity.
 */
package be.melvavia.duelroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launch activity: a pager of two MyFragment pages, the lifepoint counter and the match timer,
 * with a tab strip naming them and an options menu that opens the settings.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabstrip_layout);
		ViewPager pager = (ViewPager) findViewById(R.id.vpPager);
		// FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
		// that position yet, so a fragment restored after recreation keeps the arguments it was
		// first given.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			private final String[] titles = { "Lifepoints", "Timer" };

			@Override
			public Fragment getItem(int position) {
				MyFragment page = new MyFragment();
				Bundle args = new Bundle();
				// Position 0 pairs with "Lifepoints" and 1 with "Timer" in titles, so reordering
				// that array changes the labels but not which value each page receives here.
				args.putInt("current_page", position);
				page.setArguments(args);
				return page;
			}

			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true marks the tap as consumed; any other item falls through to the framework.
		if (item.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
