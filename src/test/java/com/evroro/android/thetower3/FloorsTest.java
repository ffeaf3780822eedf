/*
 * Climbs the tower through Robolectric with Game's helpers. The tests cover the seabed's first
 * online start and its net flag, each typed puzzle from its floor to the next floor, the points a
 * door gives, and the two-step Back. openDoor builds the same intent AngoActivity sends on a right
 * answer, with the hantei extra set to 1, so a floor opens already solved and its door
 * (imageView2) can be tapped straight away.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloorsTest {

	/**
	 * The same box IDs in the same order as AngoActivity, so row i of a puzzle's answer lines up
	 * with BOXES[i]. type fills only as many boxes as it is given texts.
	 */
	static final int[] BOXES = {R.id.EditText1, R.id.EditText2, R.id.EditText3, R.id.EditText4, R.id.EditText5};

	static Activity openDoor(Class<? extends Activity> floor, String hantei) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), floor);
		intent.putExtra(hantei, 1);
		return open(floor, intent);
	}

	@Test
	public void seabedRecordsOneChallengerOnTheFirstOnlineStart() throws Exception {
		online();
		StartActivity seabed = open(StartActivity.class);
		idle();
		assertEquals("現在のTowerポイント：0", text(seabed, R.id.textview1));
		// The first online start records one challenger (save = 1). The second open at the next
		// step leaves the count at 1, as the record screen then shows.
		assertEquals(1, pref().getInt("save", 0));
		open(StartActivity.class);
		idle();
		assertEquals("全挑戦者\n1人！", text(open(RecordActivity.class), R.id.text1));
		assertEquals(0, pref().getInt("net_f1", 0));
	}

	@Test
	public void seabedOfflineOrWithNothingFetchedSetsTheNetFlag() throws Exception {
		offline();
		open(StartActivity.class);
		assertEquals(1, pref().getInt("net_f1", 0));
		pref().edit().clear().commit();
		// Connected, but the fetch through the closed proxy fails, so net_f1 is set just as when
		// offline, and no challenger is recorded.
		unreachable();
		open(StartActivity.class);
		assertEquals(1, pref().getInt("net_f1", 0));
		assertEquals(0, pref().getInt("save", 0));
	}

	@Test
	public void eachPuzzleOpensItsFloorsDoorAndTheDoorTheNextFloor() {
		offline();
		// Each row holds the floor, its puzzle, the hantei key, the texts to type and the floor
		// beyond the door. The seabed's third box accepts the full-width "１" as well as "1", so
		// all three boxes match and flag reaches answer.length, which is 3.
		Object[][] climb = {
				{StartActivity.class, AngoActivity.class, "hantei", new String[] {"1", "0", "１"}, OneFloorActivity.class},
				{OneFloorActivity.class, Ango2Activity.class, "hantei1", new String[] {"１３"}, TwoFloorActivity.class},
				{ThreeFloorActivity.class, Ango3Activity.class, "hantei3", new String[] {"土"}, FourFloorActivity.class},
				{SixFloorActivity.class, ArunashiActivity.class, "hantei5", new String[] {"どうぶつ"}, SevenFloorActivity.class},
				{EightFloorActivity.class, Ango7Activity.class, "hantei7", new String[] {"西"}, NineFloorActivity.class},
				{NineFloorActivity.class, Ango8Activity.class, "hantei8", new String[] {"シ"}, TenFloorActivity.class}};
		for (int i = 0; i < climb.length; i++) {
			Class<? extends Activity> floor = ((Class<?>) climb[i][0]).asSubclass(Activity.class);
			String[] answer = (String[]) climb[i][3];
			Activity room = open(floor);
			tap(room, R.id.imageView3);
			Activity puzzle = follow(room, ((Class<?>) climb[i][1]).asSubclass(Activity.class));
			// A single "x" in the first box is wrong in every puzzle, so "不正解" must come first.
			type(puzzle, BOXES, "x");
			tap(puzzle, R.id.button1);
			assertEquals("不正解", message());
			ok();
			type(puzzle, BOXES, answer);
			tap(puzzle, R.id.button1);
			assertEquals("正解\n\n通るがよい", message());
			ok();
			Activity opened = follow(puzzle, floor);
			assertEquals(1, opened.getIntent().getIntExtra((String) climb[i][2], 0));
			tap(opened, R.id.imageView2);
			assertEquals("15ポイント獲得した！", message());
			ok();
			follow(opened, ((Class<?>) climb[i][4]).asSubclass(Activity.class));
			// Offline no hint is ever taken, so each door gives 15 points. The seabed sets 15 and
			// each later door adds 15, giving 15, 30, … 90.
			assertEquals(15 * (i + 1), pref().getInt("point", 0));
		}
	}

	@Test
	public void doorPointsFallByFivePerHintAndResetTheHints() {
		offline();
		String[] said = {"15ポイント獲得した！", "10ポイント獲得した！", "5ポイント獲得した！", "ポイントを獲得できなかった。"};
		// Each hint taken lowers the door's points by 5. Starting from 20 points: 0 hints gives
		// 35, 1 gives 30, 2 gives 25 and 3 gives 20. hint_flag goes back to 0 every time.
		for (int hints = 0; hints <= 3; hints++) {
			pref().edit().putInt("point", 20).putInt("hint_flag", hints).commit();
			Activity floor = openDoor(EightFloorActivity.class, "hantei7");
			tap(floor, R.id.imageView2);
			assertEquals(said[hints], message());
			ok();
			assertEquals(20 + 15 - 5 * hints, pref().getInt("point", 0));
			assertEquals(0, pref().getInt("hint_flag", -1));
		}
		// The seabed starts the count: it sets the points rather than adding to them.
		pref().edit().putInt("point", 40).putInt("hint_flag", 2).commit();
		tap(openDoor(StartActivity.class, "hantei"), R.id.imageView2);
		ok();
		// 40 points with two hints taken becomes 15 - 10 = 5, not 45.
		assertEquals(5, pref().getInt("point", 0));
	}

	@Test
	public void backAsksOnceThenLeaves() {
		offline();
		Class<?>[] screens = {SetsumeiActivity.class, PrologueActivity.class, StartActivity.class, OneFloorActivity.class,
				TwoFloorActivity.class, KanjiCrossActivity.class, ThreeFloorActivity.class, FourFloorActivity.class,
				FourFloor_B_Activity.class, FourFloor_C_Activity.class, FourFloor_D_Activity.class, FourFloor_E_Activity.class,
				FiveFloorActivity.class, SixFloorActivity.class, SevenFloorActivity.class, EightFloorActivity.class,
				NineFloorActivity.class, TenFloorActivity.class};
		for (Class<?> screen : screens) {
			Activity activity = open(screen.asSubclass(Activity.class));
			activity.onBackPressed();
			assertEquals("もう一度Backキーをタップすると終了します。途中データは自動保存されます。", message());
			// The first Back only shows the warning, so the screen stays open.
			assertFalse(activity.isFinishing());
			AlertDialog asked = dialog();
			ok();
			activity.onBackPressed();
			assertTrue(screen.getName(), activity.isFinishing());
			// The second Back closes the screen without showing a new dialog, so the latest dialog
			// is still the first one.
			assertSame(screen.getName(), asked, dialog());
		}
	}
}
