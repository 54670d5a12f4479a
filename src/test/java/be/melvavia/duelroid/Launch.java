/*
 * Asserts nothing. It walks each pager page, lets the looper settle and writes that page's visible
 * text to standard output for a person to read. Views are visited depth-first in child order.
 * Disabled text views are tagged so that locked keys stand out.
 */
package be.melvavia.duelroid;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the phone would (Robolectric is its host here), shows each page in turn and
 * prints the texts shown on it. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vpPager);
		for (int page = 0; page < pager.getAdapter().getCount(); page++) {
			// Jumping without a smooth scroll, then idling the looper, makes the pager attach that
			// page's fragment before it is looked up.
			pager.setCurrentItem(page, false);
			ShadowLooper.idleMainLooper();
			System.out.println("== Page " + page + ": " + pager.getAdapter().getPageTitle(page));
			// instantiateItem returns the fragment the pager already holds for this position
			// rather than building another, so the printed view is the one on screen.
			print(((MyFragment) pager.getAdapter().instantiateItem(pager, page)).getView());
		}
	}

	private static void print(View view) {
		// A view that is gone or invisible hides its whole subtree, so nothing beneath it is
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Buttons and edit fields are TextViews too, so key labels and typed text print here.
			System.out.println(text.getText() + (text.isEnabled() ? "" : " (off)"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
