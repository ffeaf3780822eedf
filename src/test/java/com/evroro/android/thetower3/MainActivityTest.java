/*
 * Drives the title screen under Robolectric. The record button opens RecordActivity and keeps the
 * title open, and start opens SetsumeiActivity and closes the title. Continue either reports that
 * nothing is saved, or opens the floor that was shown last.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void titleStartsTheIntroAndOpensTheRecord() {
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.record);
		follow(main, RecordActivity.class);
		// The title stays open after the record screen starts, unlike after start.
		assertFalse(main.isFinishing());

		tap(main, R.id.start);
		follow(main, SetsumeiActivity.class);
		assertTrue(main.isFinishing());
	}

	@Test
	public void continueWithNothingSavedSaysSoAndStays() {
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.conti);
		assertEquals("セーブデータがありません。\n「はじめから」を選んでください。", message());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	@Test
	public void continueOpensTheFloorLastShown() {
		offline();
		Class<?>[] floors = {StartActivity.class, OneFloorActivity.class, TwoFloorActivity.class, ThreeFloorActivity.class,
				FourFloor_C_Activity.class, FiveFloorActivity.class, SixFloorActivity.class, SevenFloorActivity.class,
				EightFloorActivity.class, NineFloorActivity.class, TenFloorActivity.class};
		// Opening FourFloor_C_Activity makes continue open FourFloorActivity instead, so the
		// expected list differs from the opened one only at index 4.
		Class<?>[] continued = floors.clone();
		continued[4] = FourFloorActivity.class;
		for (int i = 0; i < floors.length; i++) {
			open(floors[i].asSubclass(Activity.class));
			// Opening a floor is what makes it the last one shown. A fresh title is opened each
			// round because the one before has finished.
			MainActivity main = open(MainActivity.class);
			tap(main, R.id.conti);
			follow(main, continued[i].asSubclass(Activity.class));
			assertTrue(main.isFinishing());
		}
	}
}
