/*
 * Resolves the launcher intent for the package, starts whatever activity it names and checks the
 * first screen: the banner inside the advertisement layout, the visible input and search views,
 * the checked direction box, and a search that fills both result views. Laying out the decor view
 * at 480 by 800 pixels gives the views real sizes to assert on.
 */
package com.torretix.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does: the activity the manifest names, its screen and a search. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {

	@Test
	public void launcherActivityOpensAndTranslates() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torretix.hindi");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// Passing the launch intent gives the activity the same intent the launcher would.
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();

		View banner = ((LinearLayout) activity.findViewById(R.id.advertisement)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		float density = activity.getResources().getDisplayMetrics().density;
		// The banner is expected at 320 by 50 dp, converted to pixels with the screen density.
		assertEquals(Math.round(320 * density), banner.getWidth());
		assertEquals(Math.round(50 * density), banner.getHeight());
		assertTrue(activity.findViewById(R.id.input_word).getHeight() > 0);
		assertTrue(activity.findViewById(R.id.search_word).getHeight() > 0);
		// Checked means English to Hindi, as the search below expects.
		assertTrue(((CheckBox) activity.findViewById(R.id.choose_language)).isChecked());

		((EditText) activity.findViewById(R.id.input_word)).setText("water");
		activity.findViewById(R.id.search_word).performClick();
		assertEquals("water", ((TextView) activity.findViewById(R.id.source_text)).getText().toString());
		assertEquals("पानी", ((TextView) activity.findViewById(R.id.target_text)).getText().toString());
	}
}
