/*
 * Follows a new game from the title screen through the intro to the prologue, and checks the
 * record screen. typedIntro waits until SetsumeiActivity has typed its text and shown button1.
 * Where button1 leads depends on the network: the ranking when online, the notice (KengaiActivity)
 * when offline, and nowhere when connected but nothing can be fetched. The counts on the ranking
 * and record screens come from ParseObjects saved beforehand, one class name per row.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.parse.Parse;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	private SetsumeiActivity typedIntro() {
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.start);
		SetsumeiActivity intro = follow(main, SetsumeiActivity.class);
		View button = intro.findViewById(R.id.button1);
		assertFalse(button.isShown());
		// button1 stays hidden until the typing ends, which sixty seconds on the looper clock is
		// enough to reach.
		idleFor(60);
		assertTrue(((TextView) intro.findViewById(R.id.textView1)).getText().toString().endsWith("がんばってください！"));
		assertTrue(button.isShown());
		return intro;
	}

	@Test
	public void introOnlineShowsTheRankingThenThePrologue() throws Exception {
		online();
		Parse.initialize(RuntimeEnvironment.getApplication(), "", "");
		// Two Elite objects and one Futsu: the elite row shows 2, the normal row shows 1, and the
		// rows with no objects, all challengers included, show 0.
		new ParseObject("Elite").saveInBackground();
		new ParseObject("Elite").saveInBackground();
		new ParseObject("Futsu").saveInBackground();
		idle();
		SetsumeiActivity intro = typedIntro();
		tap(intro, R.id.button1);
		RankingActivity ranking = follow(intro, RankingActivity.class);
		idle();
		assertEquals("全挑戦者\n0人！", text(ranking, R.id.text1));
		assertEquals("１６５Ｐ：エリート脱出者\n2人！", text(ranking, R.id.text2));
		assertEquals("１１５Ｐ～１００Ｐ：普通脱出者\n1人！", text(ranking, R.id.text5));
		assertEquals("４５Ｐ～０Ｐ：かけだし脱出者\n0人！", text(ranking, R.id.text7));
		tap(ranking, R.id.button1);
		follow(ranking, PrologueActivity.class);
	}

	@Test
	public void introOfflineShowsTheNoticeThenThePrologue() {
		offline();
		SetsumeiActivity intro = typedIntro();
		tap(intro, R.id.button1);
		KengaiActivity notice = follow(intro, KengaiActivity.class);
		tap(notice, R.id.button1);
		follow(notice, PrologueActivity.class);
		assertTrue(notice.isFinishing());
	}

	@Test
	public void introConnectedWithNothingFetchedStays() throws Exception {
		unreachable();
		SetsumeiActivity intro = typedIntro();
		tap(intro, R.id.button1);
		assertNull(shadowOf(intro).getNextStartedActivity());
		assertFalse(intro.isFinishing());
	}

	@Test
	public void recordShowsTheSevenCounts() {
		Parse.initialize(RuntimeEnvironment.getApplication(), "", "");
		// Two Chale objects fill the all-challengers row, and one Minarai fills the 95–50 row. The
		// 160–140 row, with none, shows 0.
		new ParseObject("Chale").saveInBackground();
		new ParseObject("Chale").saveInBackground();
		new ParseObject("Minarai").saveInBackground();
		idle();
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.record);
		RecordActivity record = follow(main, RecordActivity.class);
		idle();
		assertEquals("全挑戦者\n2人！", text(record, R.id.text1));
		assertEquals("１６０Ｐ～１４０Ｐ：スーパ脱出者\n0人！", text(record, R.id.text3));
		assertEquals("９５Ｐ～５０Ｐ：みならい脱出者\n1人！", text(record, R.id.text6));
	}

	@Test
	public void prologueTypesTheStoryThenOpensTheSeabed() {
		offline();
		PrologueActivity prologue = open(PrologueActivity.class);
		idleFor(10);
		// Ten seconds in, the story is still typing and nothing has started.
		assertNull(shadowOf(prologue).getNextStartedActivity());
		idleFor(60);
		assertTrue(text(prologue, R.id.textView1).endsWith("入るしかない"));
		follow(prologue, StartActivity.class);
		assertTrue(prologue.isFinishing());

		// Leaving after one second, by Back, OK and Back again, stops the rest of the typing from
		// opening the seabed.
		PrologueActivity left = open(PrologueActivity.class);
		idleFor(1);
		left.onBackPressed();
		ok();
		left.onBackPressed();
		idleFor(60);
		assertNull(shadowOf(left).getNextStartedActivity());
	}
}
