/*
 * Checks the shared base types: Page arithmetic from a page number, a row total and a page size,
 * the two base activities' setup and JumpActivity overloads, and the order of BaseAsyncTask's
 * three hooks. Both activity subclasses show one layout and leave their hooks empty, so only the
 * base classes' own behaviour is under test. Each jump is checked through the Robolectric shadow's
 * next started intent and its pending transition.
 */
package com.normevo.common.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normevo.common.moudle.BaseAsyncTask;
import com.torretix.hindi.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

	/**
	 * Two framework animations, passed in both orders so that the recorded enter animation shows
	 * which argument went first.
	 */
	private static final int IN = android.R.anim.fade_in, OUT = android.R.anim.fade_out;

	/**
	 * Minimal concrete subclass: initLayout gives the single-TextView word_list_item that
	 * assertSetUp looks for.
	 */
	public static class Base extends BaseActivity {
		@Override public int initLayout() { return R.layout.word_list_item; }
		@Override public void initView() {}
		@Override public void initData() {}
	}

	public static class NoTitle extends NoTitleActivity {
		@Override public int initLayout() { return R.layout.word_list_item; }
		@Override public void initView() {}
		@Override public void initData() {}
	}

	@Test
	public void pageCountsAndIndexes() {
		// Page 2 of 23 rows at 5 per page: ceil(23/5)=5 pages, rows 5 to 10 counted from 0, and a
		// first row numbered 6.
		Page page = new Page(2, 23, 5);
		assertEquals(5, page.getTotalPages());
		assertEquals(5, page.getStartIndex());
		assertEquals(10, page.getEndIndex());
		assertEquals(6, page.getStartRowNum());
		assertEquals(5, page.getNowPagesize());
		assertEquals(3, page.getNextPage());
		assertEquals(1, page.getPreviousPage());
	}

	@Test
	public void pageEdges() {
		// On page 5 of 23 rows only 23-20=3 rows remain, and next stays on the last page.
		Page last = new Page(5, 23, 5);
		assertEquals(3, last.getNowPagesize());
		assertEquals(5, last.getNextPage());
		assertEquals(4, last.getPreviousPage());
		Page fullLast = new Page(4, 20, 5);
		assertEquals(4, fullLast.getTotalPages());
		assertEquals(5, fullLast.getNowPagesize());
		// A page beyond the total shows no rows, and both neighbours clamp to the last page, 5.
		Page past = new Page(7, 23, 5);
		assertEquals(0, past.getNowPagesize());
		assertEquals(5, past.getNextPage());
		assertEquals(5, past.getPreviousPage());
		Page zero = new Page(0, 23, 5);
		assertEquals(1, zero.getNextPage());
		assertEquals(1, zero.getPreviousPage());
		assertEquals(0, new Page(1, 0, 5).getNextPage()); // no pages at all
	}

	@Test
	public void baseActivitySetsUpAndJumps() {
		Base a = Robolectric.buildActivity(Base.class).setup().get();
		assertSetUp(a, a.context, a.baseIntent);
		// The test only compares the started intent's class name with this instance's class, so
		// the instance needs no setup.
		NoTitle to = new NoTitle();
		a.JumpActivity(a, to);
		assertStarted(a, to, null);
		a.JumpActivity(a, to, withWord());
		assertStarted(a, to, "water");
		a.JumpActivity(a, to, IN, OUT);
		assertStarted(a, to, null);
		// IN was passed first, so it must be the recorded enter animation.
		assertEquals(IN, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
		a.JumpActivity(a, to, OUT, IN, withWord());
		assertStarted(a, to, "water");
		assertEquals(OUT, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void noTitleActivitySetsUpAndJumps() {
		NoTitle a = Robolectric.buildActivity(NoTitle.class).setup().get();
		assertSetUp(a, a.context, a.baseIntent);
		Base to = new Base();
		a.JumpActivity(a, to);
		assertStarted(a, to, null);
		a.JumpActivity(a, to, withWord());
		assertStarted(a, to, "water");
		a.JumpActivity(a, to, IN, OUT);
		assertStarted(a, to, null);
		assertEquals(IN, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
		a.JumpActivity(a, to, OUT, IN, withWord());
		assertStarted(a, to, "water");
		assertEquals(OUT, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void baseAsyncTaskRunsPreBackgroundThenPost() throws Exception {
		// Synchronized because doInBackgroundMethod writes from a worker thread while the test
		// thread reads afterwards.
		List<String> steps = Collections.synchronizedList(new ArrayList<>());
		ResultRetCode done = new ResultRetCode();
		done.setRetDesc("done");
		BaseAsyncTask task = new BaseAsyncTask() {
			@Override public void onPreExecuteMethod() { steps.add("pre"); }
			@Override public RetCode doInBackgroundMethod(String... params) {
				steps.add("background " + String.join(",", params));
				return done;
			}
			@Override public void onPostExecuteMethod(RetCode retCode) { steps.add("post " + retCode.getRetDesc()); }
		};
		task.execute("a", "b");
		// get waits for the background step; the post hook is queued on the main looper, so idle
		// runs it before the check.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("pre", "background a,b", "post done"), steps);
	}

	private static void assertSetUp(Activity a, Object context, Intent baseIntent) {
		ViewGroup content = a.findViewById(android.R.id.content);
		// Child 0 of the content frame is the root of the inflated layout.
		assertTrue(content.getChildAt(0) instanceof TextView); // word_list_item
		assertSame(a, context);
		assertNotNull(baseIntent);
	}

	private static Intent withWord() {
		return new Intent().putExtra("word", "water");
	}

	private static void assertStarted(Activity from, Activity to, String word) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getClass().getName(), started.getComponent().getClassName());
		assertEquals(word, started.getStringExtra("word"));
	}
}
