/*
 * Drives the dictionary screen through its views: typed text fills the suggestion list, the search
 * button and list clicks show translations, the checkbox picks the direction, the tenth search
 * across a restart logs an interstitial, and the two sound buttons play speech through a shadowed
 * AudioTrack. Each test starts from a new MainActivity built in the field initializer. The players
 * run on their own threads, so the sound tests poll the logs and the live threads before idling
 * the main looper.
 */
package com.torretix.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yttts.eng.Eng_yt_player;
import com.android.yttts.eng.Eng_yt_worker;
import com.android.yttts.hindi.Hin_yt_player;
import com.android.yttts.hindi.Hin_yt_worker;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The dictionary screen, driven through its views as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Built fresh for each test, since JUnit creates one instance of the class per test method.
	 */
	private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void type(String word) {
		((EditText) view(R.id.input_word)).setText(word);
	}

	private void search(String word) {
		type(word);
		view(R.id.search_word).performClick();
	}

	@Test
	public void typingListsTheWordsThatStartWithTheText() {
		type("br");
		ListAdapter words = ((ListView) view(R.id.word_list)).getAdapter();
		// Exactly two words in the data begin with "br", listed in alphabetical order.
		assertEquals(2, words.getCount());
		assertEquals("bread", ((TextView) words.getView(0, null, null)).getText().toString());
		assertEquals("brother", ((TextView) words.getView(1, null, null)).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.delete_word).getVisibility());

		// Empty text hides the clear button but keeps its space: INVISIBLE rather than GONE.
		type("");
		assertEquals(View.INVISIBLE, view(R.id.delete_word).getVisibility());
	}

	@Test
	public void searchShowsTheTranslation() {
		search("book");
		assertEquals("book", text(R.id.source_text));
		assertEquals("किताब", text(R.id.target_text));
		assertEquals(View.VISIBLE, view(R.id.result).getVisibility());

		search("");
		// An empty search shows the NOT_NULL toast instead of a lookup.
		assertEquals(Contants.NOT_NULL, ShadowToast.getTextOfLatestToast());

		search("unicorn");
		assertEquals("unicorn", text(R.id.source_text));
		// An unknown word still appears in the source view, with an empty translation.
		assertEquals("", text(R.id.target_text));
	}

	@Test
	public void pickingASuggestionShowsItsTranslation() {
		type("wa");
		ListView list = (ListView) view(R.id.word_list);
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("water", text(R.id.input_word));
		assertEquals("पानी", text(R.id.target_text));
		assertEquals(View.VISIBLE, view(R.id.result).getVisibility());
		// After a pick the list is taken out of the layout with GONE.
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void clearEmptiesTheInputAndHidesItself() {
		type("cat");
		view(R.id.delete_word).performClick();
		assertEquals("", text(R.id.input_word));
		assertFalse(view(R.id.delete_word).isShown());
	}

	@Test
	public void uncheckedDirectionLooksUpHindiWords() {
		CheckBox direction = (CheckBox) view(R.id.choose_language);
		// Unchecked reverses the direction: Hindi in, English out.
		direction.setChecked(false);
		search("पानी");
		assertEquals("water", text(R.id.target_text));

		direction.setChecked(true);
		search("water");
		assertEquals("पानी", text(R.id.target_text));
	}

	@Test
	public void everyTenthSearchShowsAnInterstitialAcrossRestarts() {
		// Nine searches stay below the threshold, so no interstitial is logged yet.
		for (int i = 0; i < 9; i++) {
			search("sun");
		}
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		// The new activity must pick up the stored count of 9, so this search reaches 10 and logs
		// the interstitial once.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		search("sun");
		assertEquals(10, activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("search_count", 0));
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	@Config(shadows = ToneCountingAudioTrack.class)
	public void soundButtonsSpeakThroughBothEnginesAgainAndAgain() throws Exception {
		search("book");
		view(R.id.source_sound).performClick();
		awaitPlayerEnd("eng--the player end", 1);
		// The English sample count becomes the yardstick for the following clicks.
		int englishTone = ToneCountingAudioTrack.toneSamples.get();
		assertTrue(englishTone > 0);

		view(R.id.target_sound).performClick();
		awaitPlayerEnd("hin--the player end", 1);
		assertTrue(ToneCountingAudioTrack.toneSamples.get() > englishTone);

		view(R.id.source_sound).performClick();
		awaitPlayerEnd("eng--the player end", 2);
		// A second English play must add tone again, which shows the player was rebuilt after its
		// first end.
		assertTrue(ToneCountingAudioTrack.toneSamples.get() > 2 * englishTone);
	}

	@Test
	public void aPlayerWhoseWorkerFailsEndsAndReportsItsEnd() {
		AtomicInteger englishPulls = new AtomicInteger(), hindiPulls = new AtomicInteger();
		// The worker throws on its first pull; run is called on this thread, so it returns once
		// the player has ended.
		new Eng_yt_player(new Eng_yt_worker(0) {
			@Override
			public int do_next_item() {
				return failFirst(englishPulls);
			}
		}, activity).run();
		new Hin_yt_player(new Hin_yt_worker(0) {
			@Override
			public int do_next_item() {
				return failFirst(hindiPulls);
			}
		}, activity).run();
		// Exactly one pull each: the player ends after its worker fails instead of pulling again.
		assertEquals(1, englishPulls.get());
		assertEquals(1, hindiPulls.get());
		assertTrue(ShadowLog.getLogsForTag("TTS").stream().anyMatch(log -> log.msg.equals("eng--the player end")));
		assertTrue(ShadowLog.getLogsForTag("TTS").stream().anyMatch(log -> log.msg.equals("hin--the player end")));
	}

	/** Fails the first pull; a second pull means that the player calls a failing worker again and again. */
	private static int failFirst(AtomicInteger pulls) {
		if (pulls.incrementAndGet() > 1) return 0;
		throw new IllegalStateException("no engine");
	}

	@Test
	public void menuKeyIsConsumed() {
		// true from onKeyDown means the menu key is handled and goes no further.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
	}

	/** Waits until a player has logged its end and stopped, then lets m_uiHandler rebuild it. */
	private static void awaitPlayerEnd(String endLog, int times) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		// Polls every 10 ms for up to 10 s until the end log has appeared times times and no
		// Eng_yt_player or Hin_yt_player thread is alive.
		while (System.currentTimeMillis() < deadline && (ShadowLog.getLogsForTag("TTS").stream()
				.filter(log -> log.msg.equals(endLog)).count() < times || Thread.getAllStackTraces().keySet()
				.stream().anyMatch(t -> t instanceof Eng_yt_player || t instanceof Hin_yt_player))) {
			Thread.sleep(10);
		}
		// Runs the main-looper messages the ended player posted before the next click.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Counts the non-silent samples that reach the AudioTrack. */
	@Implements(AudioTrack.class)
	public static class ToneCountingAudioTrack extends ShadowAudioTrack {

		static final AtomicInteger toneSamples = new AtomicInteger();

		@Implementation
		protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
			// Only the slice of size samples from offset is counted; zero samples are silence.
			for (int i = offset; i < offset + size; i++) {
				if (data[i] != 0) {
					toneSamples.incrementAndGet();
				}
			}
			// Returning size reports the whole slice as written.
			return size;
		}
	}
}
