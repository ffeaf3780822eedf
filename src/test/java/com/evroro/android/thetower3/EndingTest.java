/*
 * Plays the ending under Robolectric with Game's helpers: EpilogueActivity types its text and then
 * opens KaisetsuActivity, which places the saved "point" in a band and shows how many players each
 * band holds. ending() is the path every test shares, and online() sends each fetch to Game's
 * local server first. The tests check three things: save20 lets an escape be counted only once,
 * each point value lands in its band's row, and a failed count or an early Back opens nothing
 * more.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndingTest {

	/** The ending as the tenth floor opens it, run until it opens the results. */
	private static KaisetsuActivity ending() {
		EpilogueActivity epilogue = open(EpilogueActivity.class);
		idle();
		// Nothing starts right after opening, because the next screen waits until the typing is
		// done.
		assertNull(shadowOf(epilogue).getNextStartedActivity());
		// Sixty seconds on the looper clock is enough for the whole text to be typed and the
		// results to be started.
		idleFor(60);
		assertTrue(text(epilogue, R.id.textView1).startsWith("私は最後のドアを出た"));
		KaisetsuActivity results = follow(epilogue, KaisetsuActivity.class);
		idle();
		return results;
	}

	@Test
	public void endingRecordsTheEscapeOnceAndTheResultsShowThePlace() throws Exception {
		online();
		// With 165 points, the first ending records the escape and sets save20 to 1. Resetting
		// save20 to 0 lets the second ending count again, so the band now holds 2.
		pref().edit().putInt("point", 165).commit();
		ending();
		assertEquals(1, pref().getInt("save20", 0));
		pref().edit().putInt("save20", 0).commit();
		ending();
		// Left while the text types: nothing more opens.
		EpilogueActivity left = open(EpilogueActivity.class);
		idleFor(1);
		left.onBackPressed();
		idleFor(60);
		assertNull(shadowOf(left).getNextStartedActivity());
		// save20 is still 1 from the second ending, so this run adds nothing and reads back the 2
		// already recorded.
		KaisetsuActivity results = ending();
		assertEquals(2, results.getIntent().getIntExtra("score", 0));
		assertEquals("\nあなたは2人目のエリート脱出者です！\n獲得ポイントは165ポイントでした！", text(results, R.id.tx1));
		assertEquals("１６５Ｐ：エリート脱出者\n2人！", text(results, R.id.text1));
		assertEquals("４５Ｐ～０Ｐ：かけだし脱出者\n0人！", text(results, R.id.text6));
		// Only the player's own band row, text1 for 165 points, turns red.
		assertEquals(Color.RED, ((TextView) results.findViewById(R.id.text1)).getCurrentTextColor());
		assertTrue(Color.RED != ((TextView) results.findViewById(R.id.text2)).getCurrentTextColor());
	}

	@Test
	public void eachBandRecordsInItsOwnTableAndAnEmptyCountIsFirstPlace() throws Exception {
		online();
		// The points come in pairs at each band's edges, for example 160 and 140 for band 2.
		// save20 is reset before every run, so a band's first entry gets score 1 and its second
		// gets score 2, which gives i % 2 + 1.
		int[] points = {160, 140, 135, 120, 115, 100, 95, 50, 45, 0};
		int[] bands = {2, 2, 3, 3, 4, 4, 5, 5, 6, 6};
		for (int i = 0; i < points.length; i++) {
			pref().edit().putInt("point", points[i]).putInt("save20", 0).commit();
			KaisetsuActivity results = ending();
			assertEquals(bands[i], results.getIntent().getIntExtra("rank", 0));
			assertEquals(i % 2 + 1, results.getIntent().getIntExtra("score", 0));
			assertEquals(Color.RED, ((TextView) results.findViewById(KAISETSU_ROWS[bands[i] - 1])).getCurrentTextColor());
		}
		// Recorded already, and nobody in the band: the count of 0 is sent as first place.
		pref().edit().putInt("point", 165).putInt("save20", 1).commit();
		assertEquals(1, ending().getIntent().getIntExtra("score", 0));
	}

	/**
	 * The results rows in band order, so band b's row is KAISETSU_ROWS[b - 1].
	 */
	static final int[] KAISETSU_ROWS = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6};

	@Test
	public void aFailedCountWarnsAndReturnsToTheTenthFloor() {
		offline();
		pref().edit().putInt("point", 120).commit();
		EpilogueActivity epilogue = open(EpilogueActivity.class);
		idle();
		assertEquals("ネットワークエラー発生！", message());
		ok();
		follow(epilogue, TenFloorActivity.class);
		assertTrue(epilogue.isFinishing());

		// Left before the count arrives: no warning follows.
		EpilogueActivity left = Robolectric.buildActivity(EpilogueActivity.class).create().get();
		left.onBackPressed();
		idleFor(60);
		assertTrue(dialog() instanceof ProgressDialog);
		assertNull(shadowOf(left).getNextStartedActivity());
	}
}
