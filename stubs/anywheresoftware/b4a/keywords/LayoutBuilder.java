// Stand-in for the app runtime's layout loader: inflates res/layout/<name>.xml and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw = new ViewWrapper();
	}

	/**
	 * B4A itself reads layouts from .bal files in the assets. This version looks up a layout
	 * resource of the same name and then needs a designerscripts.LS_ class for it, and it throws
	 * if either is missing.
	 */
	public static void loadLayout(Activity activity, String name, BA ba) throws Exception {
		int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
		View root = LayoutInflater.from(activity).inflate(id, null);
		activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		HashMap<String, ViewWrapperAndAnchor> views = new HashMap<String, ViewWrapperAndAnchor>();
		collect(root, views);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		Class.forName(activity.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
				.invoke(null, ba, root, new LayoutValues(), new HashMap<String, Object>(), views, dm.widthPixels, dm.heightPixels, dm.density);
	}

	/** Keys each view under the root by its tag; a view without one is named "". */
	private static void collect(View parent, Map<String, ViewWrapperAndAnchor> views) {
		if (!(parent instanceof ViewGroup))
			return;
		ViewGroup group = (ViewGroup) parent;
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			ViewWrapperAndAnchor vaa = new ViewWrapperAndAnchor();
			vaa.vw.setObject(v);
			views.put(v.getTag() == null ? "" : v.getTag().toString(), vaa);
			collect(v, views);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's place and size by 1 + rate * ((width + height) / ((320 + 430) * density) - 1). */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / ((320 + 430) * dm.density) - 1);
		for (ViewWrapperAndAnchor vaa : views.values()) {
			android.widget.AbsoluteLayout.LayoutParams lp = (android.widget.AbsoluteLayout.LayoutParams) vaa.vw.getObject().getLayoutParams();
			vaa.vw.setLeft((int) (lp.x * scale));
			vaa.vw.setTop((int) (lp.y * scale));
			vaa.vw.setWidth((int) (lp.width * scale));
			vaa.vw.setHeight((int) (lp.height * scale));
		}
	}
}
