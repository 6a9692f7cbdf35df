package com.torretix.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();

		assertTrue(((LinearLayout) activity.findViewById(R.id.advertisement)).getChildAt(0) instanceof AdView);
		assertTrue(((CheckBox) activity.findViewById(R.id.choose_language)).isChecked());

		((EditText) activity.findViewById(R.id.input_word)).setText("water");
		activity.findViewById(R.id.search_word).performClick();
		assertEquals("water", ((TextView) activity.findViewById(R.id.source_text)).getText().toString());
		assertEquals("पानी", ((TextView) activity.findViewById(R.id.target_text)).getText().toString());
	}
}
