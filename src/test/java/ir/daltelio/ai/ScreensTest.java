/*
 * Checks where loaded layouts put their views under Robolectric's default screen. Views are found
 * by tag in the decor view, and their AbsoluteLayout params are compared with positions worked out
 * from screen fractions. For intro the expected sizes are scaled as its script scales them, and
 * every view must be centred. The remaining screens are checked only for their layout roots.
 */
package ir.daltelio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ScreensTest {
	private static AbsoluteLayout.LayoutParams place(Activity activity, String name) {
		View v = activity.getWindow().getDecorView().findViewWithTag(name);
		// The cast fails with ClassCastException if the view's parent is not an AbsoluteLayout.
		return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
	}

	/** The place that the layout script gives, from fractions of the width and height. */
	private static void assertPlace(AbsoluteLayout.LayoutParams lp, double left, double right, double top, double bottom) {
		DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		int w = dm.widthPixels, h = dm.heightPixels;
		// Each edge is truncated on its own. With w = 320 and fractions 0.01 and 0.85, x = (int)
		// 3.2 = 3 and width = (int) (272 − 3.2) = 268.
		assertEquals((int) (w * left), lp.x);
		assertEquals((int) (w * right - w * left), lp.width);
		assertEquals((int) (h * top), lp.y);
		assertEquals((int) (h * bottom - h * top), lp.height);
	}

	@Test
	public void paymentScreenPlacesItsViewsAsItsScriptSays() {
		Activity pay = Robolectric.buildActivity(mypay.class).setup().get();
		assertPlace(place(pay, "pnl_titel"), 0, 1, 0, 0.1);
		assertPlace(place(pay, "pnl_blank"), 0.01, 0.85, 0.01, 0.09);
		assertPlace(place(pay, "img_icon"), 0.85, 1, 0, 0.1);
		assertPlace(place(pay, "lbl_address"), 0.2, 0.84, 0, 0.08);
		assertPlace(place(pay, "ssl"), 0.08, 0.2, 0, 0.08);
	}

	@Test
	public void introCentresItsScaledViews() {
		Activity intro = Robolectric.buildActivity(intro.class).setup().get();
		DisplayMetrics dm = intro.getResources().getDisplayMetrics();
		// Example: on a 320 by 470 screen at density 1, scale = 1 + 0.3 × (790 / 750 − 1) = 1.016,
		// so pnlindicator is (int) (80 × 1.016) = 81 wide.
		double scale = 1 + 0.3 * ((dm.widthPixels + dm.heightPixels) / (750 * dm.density) - 1);
		assertEquals((int) ((int) (80 * dm.density) * scale), place(intro, "pnlindicator").width);
		for (String name : new String[] {"pnlindicator", "lblhead", "lblcontent"}) {
			AbsoluteLayout.LayoutParams lp = place(intro, name);
			// lp.width / 2 is integer division: a width of 81 on a 320 wide screen gives x = (int)
			// (160 − 40) = 120.
			assertEquals((int) (dm.widthPixels * 0.5 - lp.width / 2), lp.x);
		}
	}

	@Test
	public void theOtherScreensLoadTheirLayouts() {
		Activity app = Robolectric.buildActivity(pnl_app.class).setup().get();
		// pnl_app must hold the roots of both of its layouts at once.
		assertNotNull(app.findViewById(R.id.pnls));
		assertNotNull(app.findViewById(R.id.appmy));
		assertNotNull(Robolectric.buildActivity(panel.class).setup().get().findViewById(R.id.panel1));
		assertNotNull(Robolectric.buildActivity(webview_app.class).setup().get().findViewById(R.id.web11));
	}
}
