/*
 * Drives the tenth floor, whose paper opens LastActivity and whose menu opens each earlier puzzle
 * in review. Accelerometer readings count as shakes only after the first puzzle has been looked
 * back at, and twenty swings turn the door into the exit. Tapping the exit while offline shows
 * WARNING. Once online it adds 10 points, sets point_flag and opens EpilogueActivity, and a later
 * exit adds no more points.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.Game.*;
import static com.evroro.android.thetower3.MovingFloorsTest.drawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class TenFloorTest {

	static final String WARNING = "まもなく脱出だ！\nしかし、圏外のようだ。\nエンディングで何人目の\n脱出者であるか記録をする。\nオンラインになるまで\nしばし待て。";

	/**
	 * The application's SensorManager, which both the accelerometer setup and every reading go
	 * through.
	 */
	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

	/** One accelerometer reading, as the phone held in the hand gives it. */
	private void reading(float x, float y) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// z stays at 9.8, so only x and y change between readings.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 9.8f}).build());
	}

	/** Looks back from the tenth floor's menu at the puzzle of the given item. */
	private static <T extends Activity> T lookBack(TenFloorActivity ten, int item, Class<T> puzzle) {
		// menu3 opens a list dialog, and item is the puzzle's index in that list, with 0 being
		// AngoActivity.
		shadowOf(ten).clickMenuItem(R.id.menu3);
		shadowOf(dialog()).clickOnItem(item);
		idle();
		return follow(ten, puzzle);
	}

	private TenFloorActivity shakenOpen() {
		// The accelerometer is added before the floor opens, so it exists when the floor looks for
		// it.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		TenFloorActivity ten = open(TenFloorActivity.class);
		lookBack(ten, 0, AngoActivity.class);
		// Twenty-one readings with x alternating 0, 12, 0 and so on give twenty swings along x,
		// which is enough for the exit.
		for (int i = 0; i < 21; i++) {
			reading(i % 2 * 12, 0);
		}
		return ten;
	}

	private static void tapDoor(Activity ten) {
		View door = ten.findViewById(R.id.imageView2);
		touch(door, MotionEvent.ACTION_DOWN, 0, 10, 10);
		touch(door, MotionEvent.ACTION_UP, 50, 10, 10);
		idle();
	}

	@Test
	public void paperOpensTheRiddleAndTheMenuEachPuzzleInReview() {
		offline();
		TenFloorActivity ten = open(TenFloorActivity.class);
		tap(ten, R.id.imageView3);
		follow(ten, LastActivity.class);
		assertFalse(ten.isFinishing());
		Class<?>[] puzzles = {AngoActivity.class, Ango2Activity.class, KanjiCrossActivity.class, Ango3Activity.class,
				Ango4Activity.class, Ango5Activity.class, ArunashiActivity.class, Ango6Activity.class, Ango7Activity.class,
				Ango8Activity.class};
		for (int i = 0; i < puzzles.length; i++) {
			Activity puzzle = lookBack(ten, i, puzzles[i].asSubclass(Activity.class));
			// Every puzzle opened from the menu carries hurikaeri = 1.
			assertEquals(1, puzzle.getIntent().getIntExtra("hurikaeri", 0));
		}
		assertEquals(1, pref().getInt("hantei_last", 0));
	}

	@Test
	public void shakesCountOnlyAfterTheSeabedLookBackAndBothSwingsCount() {
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		TenFloorActivity ten = open(TenFloorActivity.class);
		// Before the look-back, forty swinging readings still leave the plain door.
		for (int i = 0; i < 40; i++) {
			reading(i % 2 * 12, i % 2 * 12);
		}
		assertEquals(R.drawable.door, drawable(ten.findViewById(R.id.imageView2)));

		lookBack(ten, 0, AngoActivity.class);
		// From (12, 12): nine readings swing along both x and y (two each), one along x only: 19.
		for (int i = 0; i < 9; i++) {
			reading(i % 2 * 12, i % 2 * 12);
		}
		reading(12, 0);
		assertEquals(R.drawable.door, drawable(ten.findViewById(R.id.imageView2)));
		// One along y: 20.
		reading(12, 12);
		assertEquals(R.drawable.door_exit, drawable(ten.findViewById(R.id.imageView2)));
	}

	@Test
	public void exitWarnsOfflineThenGivesThePointsOnceAndOpensTheEnding() throws Exception {
		offline();
		// Starting from 100 points, the exit's 10 make 110.
		pref().edit().putInt("point", 100).putInt("hint_flag", 1).commit();
		TenFloorActivity ten = shakenOpen();
		tapDoor(ten);
		assertEquals(WARNING, message());
		ok();
		unreachable();
		tapDoor(ten);
		assertEquals(WARNING, message());
		ok();
		assertNull(shadowOf(ten).getNextStartedActivity());

		online();
		tapDoor(ten);
		assertEquals("10ポイント獲得した！", message());
		ok();
		follow(ten, EpilogueActivity.class);
		assertEquals(110, pref().getInt("point", 0));
		assertEquals(1, pref().getInt("point_flag", 0));

		ten = shakenOpen();
		tapDoor(ten);
		// With point_flag already 1, a second exit opens the ending and the points stay at 110.
		follow(ten, EpilogueActivity.class);
		assertEquals(110, pref().getInt("point", 0));
	}
}
