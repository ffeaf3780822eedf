/*
 * Exercises the fifth and seventh floors, whose puzzles need touch gestures and timed changes
 * rather than plain taps. The helpers send raw touches, read a view's background resource and read
 * the fifth-floor door's bottom margin. armedFifthFloor prepares the door with three double taps
 * so that a later press held on the screen raises it. Tests wait with until, or sleep and then
 * idle, so that the floors' timed steps finish before anything is checked.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.FloorsTest.BOXES;
import static com.evroro.android.thetower3.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovingFloorsTest {

	/**
	 * Gives the resource id the background was created from, or 0 when the view has none, so tests
	 * can compare it with R.drawable values.
	 */
	static int drawable(View view) {
		Drawable background = view.getBackground();
		return background == null ? 0 : shadowOf(background).getCreatedFromResId();
	}

	/**
	 * The second press comes 100 ms after the first release; starting at time 0 the events fall at
	 * 0, 50, 150 and 200.
	 */
	static void doubleTap(View view, long time) {
		touch(view, MotionEvent.ACTION_DOWN, time, 10, 10);
		touch(view, MotionEvent.ACTION_UP, time + 50, 10, 10);
		touch(view, MotionEvent.ACTION_DOWN, time + 150, 10, 10);
		touch(view, MotionEvent.ACTION_UP, time + 200, 10, 10);
	}

	static int doorMargin(FiveFloorActivity five) {
		return ((RelativeLayout.LayoutParams) five.findViewById(R.id.imageView2).getLayoutParams()).bottomMargin;
	}

	/**
	 * Three double taps on the door, starting at 0, 1000 and 2000 ms. Without them a press on the
	 * screen leaves mTimer null, as the drop test checks.
	 */
	private FiveFloorActivity armedFifthFloor() {
		FiveFloorActivity five = open(FiveFloorActivity.class);
		for (int i = 0; i < 3; i++) {
			doubleTap(five.findViewById(R.id.imageView2), 1000 * i);
		}
		return five;
	}

	@Test
	public void fifthFloorDoorRisesWhileHeldAndTheExitLeadsOn() throws Exception {
		FiveFloorActivity five = open(FiveFloorActivity.class);
		tap(five, R.id.imageView3);
		Ango5Activity clue = follow(five, Ango5Activity.class);
		assertFalse(five.isFinishing());
		clue.onBackPressed();
		assertTrue(clue.isFinishing());
		assertNull(shadowOf(clue).getNextStartedActivity());

		five = armedFifthFloor();
		// With the door armed, a press held on the screen raises the door until the exit
		// (imageView6) becomes clickable at margin 276.
		five.onTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_DOWN, 300, 300, 0));
		FiveFloorActivity floor = five;
		until(() -> floor.findViewById(R.id.imageView6).hasOnClickListeners());
		assertEquals(276, doorMargin(five));
		assertTrue(text(five, R.id.textview1).startsWith("現在のTowerポイント："));
		assertTrue(five.findViewById(R.id.imageView3).hasOnClickListeners());
		assertEquals(R.drawable.button1, drawable(five.findViewById(R.id.imageView4)));
		tap(five, R.id.imageView6);
		assertEquals("15ポイント獲得した！", message());
		ok();
		follow(five, SixFloorActivity.class);
	}

	@Test
	public void fifthFloorDoorDropsWhenLetGoEarly() throws Exception {
		FiveFloorActivity five = open(FiveFloorActivity.class);
		five.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
		// The sleep gives the floor time to act on the press before idle runs what it posted.
		Thread.sleep(300);
		idle();
		assertNull(five.mTimer);

		five = armedFifthFloor();
		five.onTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_DOWN, 300, 300, 0));
		FiveFloorActivity floor = five;
		until(() -> doorMargin(floor) > 100);
		// Letting go once the door is above margin 100 makes it fall back to 71 and leaves the
		// exit unclickable.
		five.onTouchEvent(MotionEvent.obtain(0, 8000, MotionEvent.ACTION_UP, 300, 300, 0));
		Thread.sleep(300);
		idle();
		assertEquals(71, doorMargin(five));
		assertFalse(five.findViewById(R.id.imageView6).hasOnClickListeners());
	}

	@Test
	public void seventhFloorLightsRopeAndDieLeadToThePaperAndTheEighthFloor() throws Exception {
		SevenFloorActivity seven = open(SevenFloorActivity.class);
		tap(seven, R.id.imageView7);
		tap(seven, R.id.imageView9);
		// After imageView7 and imageView9 the rope spot is still not clickable; tapping imageView8
		// then shows the rope.
		assertFalse(seven.findViewById(R.id.imageView5).hasOnClickListeners());
		tap(seven, R.id.imageView8);
		assertEquals(R.drawable.nawa, drawable(seven.findViewById(R.id.imageView5)));
		tap(seven, R.id.imageView5);
		assertEquals("ロープを手に入れた！", message());
		ok();

		View die = seven.findViewById(R.id.imageView4);
		// Drags the die 150 px to the right in 60 ms; the paper (kami_c) then appears at
		// imageView6 and becomes clickable.
		touch(die, MotionEvent.ACTION_DOWN, 0, 10, 10);
		touch(die, MotionEvent.ACTION_MOVE, 20, 60, 10);
		touch(die, MotionEvent.ACTION_MOVE, 40, 110, 10);
		touch(die, MotionEvent.ACTION_UP, 60, 160, 10);
		until(() -> seven.findViewById(R.id.imageView6) != null && seven.findViewById(R.id.imageView6).hasOnClickListeners());
		assertEquals(R.drawable.kami_c, drawable(seven.findViewById(R.id.imageView6)));
		tap(seven, R.id.imageView6);
		Ango6Activity puzzle = follow(seven, Ango6Activity.class);
		type(puzzle, BOXES, "７");
		tap(puzzle, R.id.button1);
		ok();
		// A correct answer reopens the seventh floor as a new activity, whose door gives 15 points
		// and leads to the eighth floor.
		SevenFloorActivity opened = follow(puzzle, SevenFloorActivity.class);
		tap(opened, R.id.imageView2);
		assertEquals("15ポイント獲得した！", message());
		ok();
		follow(opened, EightFloorActivity.class);
	}
}
