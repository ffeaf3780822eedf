/*
 * Covers the puzzle screens on the second and fourth floors, and the review mode that the extra
 * hurikaeri = 1 turns on. Answers typed into a puzzle are still there when the screen is left and
 * opened again, so a later visit can correct a single box. The fourth floor's five rooms lead to
 * one another by arrows, and each room's spots open clue texts in Ango4Activity. A right answer
 * returns to a room whose door gives the points for the floor.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.FloorsTest.BOXES;
import static com.evroro.android.thetower3.Game.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzlesTest {

	/**
	 * The thirteen crossword cells, in the order that values are typed into them.
	 */
	static final int[] CELLS = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5,
			R.id.editText6, R.id.editText7, R.id.editText8, R.id.editText9, R.id.editText10, R.id.editText11,
			R.id.editText12, R.id.editText13};

	@Test
	public void crosswordOpensTheSecondFloorDoorAndKeepsItsCells() {
		offline();
		TwoFloorActivity floor = open(TwoFloorActivity.class);
		tap(floor, R.id.imageView3);
		KanjiCrossActivity cross = follow(floor, KanjiCrossActivity.class);
		tap(cross, R.id.button1);
		assertTrue(message().startsWith("漢字は左から右、上から下に2字熟語にすべてなる。"));
		ok();
		// Only twelve values are given for the thirteen cells, and this set is judged wrong.
		type(cross, CELLS, "希", "年", "日", "面", "計", "絵", "名", "像", "家", "花", "外", "芸");
		tap(cross, R.id.button2);
		assertEquals("不正解", message());
		ok();
		// All thirteen cells are filled, but this set is still wrong. Leaving and reopening then
		// shows the typed values again, from the first cell (多) to the last (川).
		type(cross, CELLS, "多", "年", "毎", "面", "点", "印", "名", "響", "質", "門", "傑", "当", "川");
		tap(cross, R.id.button2);
		assertEquals("不正解", message());
		ok();
		leave(cross);

		cross = open(KanjiCrossActivity.class);
		assertEquals("多", text(cross, R.id.editText1));
		assertEquals("川", text(cross, R.id.editText13));
		// Changing only the last cell to 事 makes the grid right. The answer then returns to a new
		// TwoFloorActivity, whose door leads to the third floor.
		type(cross, new int[] {R.id.editText13}, "事");
		tap(cross, R.id.button2);
		assertEquals("正解\n\n通るがよい", message());
		ok();
		TwoFloorActivity opened = follow(cross, TwoFloorActivity.class);
		tap(opened, R.id.imageView2);
		ok();
		follow(opened, ThreeFloorActivity.class);
	}

	@Test
	public void crosswordInReviewHidesItsButtons() {
		Intent review = new Intent(RuntimeEnvironment.getApplication(), KanjiCrossActivity.class).putExtra("hurikaeri", 1);
		KanjiCrossActivity cross = open(KanjiCrossActivity.class, review);
		// Review hides both the rule button (button1) and the answer button (button2).
		assertEquals(View.INVISIBLE, cross.findViewById(R.id.button1).getVisibility());
		assertEquals(View.INVISIBLE, cross.findViewById(R.id.button2).getVisibility());
	}

	@Test
	public void fourthFloorRoomsLeadToEachOtherByTheirArrows() {
		// Each row holds the room opened, the arrow tapped and the room expected next. In this
		// table D is entered only by imageView5 and E only by imageView4.
		Object[][] arrows = {
				{FourFloorActivity.class, R.id.imageView4, FourFloor_B_Activity.class},
				{FourFloorActivity.class, R.id.imageView5, FourFloor_C_Activity.class},
				{FourFloor_B_Activity.class, R.id.imageView4, FourFloor_D_Activity.class},
				{FourFloor_B_Activity.class, R.id.imageView5, FourFloorActivity.class},
				{FourFloor_C_Activity.class, R.id.imageView4, FourFloorActivity.class},
				{FourFloor_C_Activity.class, R.id.imageView5, FourFloor_E_Activity.class},
				{FourFloor_D_Activity.class, R.id.imageView5, FourFloor_B_Activity.class},
				{FourFloor_E_Activity.class, R.id.imageView4, FourFloor_C_Activity.class}};
		for (Object[] arrow : arrows) {
			Activity room = open(((Class<?>) arrow[0]).asSubclass(Activity.class));
			tap(room, (Integer) arrow[1]);
			follow(room, ((Class<?>) arrow[2]).asSubclass(Activity.class));
			// Each move finishes the room it leaves. Every room saves the same floor value 7,
			// which continue opens as FourFloorActivity.
			assertTrue(room.isFinishing());
			assertEquals(7, pref().getInt("floor", 0));
		}
	}

	@Test
	public void fourthFloorOpenDoorInEveryRoomLeadsToTheDoorThatGivesThePoints() {
		Class<?>[] rooms = {FourFloor_B_Activity.class, FourFloor_C_Activity.class, FourFloor_D_Activity.class, FourFloor_E_Activity.class};
		for (Class<?> room : rooms) {
			// Each side room is opened through FloorsTest.openDoor with the key hantei4. Its door
			// (imageView2) then leads to FourFloorActivity, whose own door is clickable.
			Activity opened = FloorsTest.openDoor(room.asSubclass(Activity.class), "hantei4");
			tap(opened, R.id.imageView2);
			FourFloorActivity door = follow(opened, FourFloorActivity.class);
			assertTrue(opened.isFinishing());
			assertTrue(door.findViewById(R.id.imageView2).hasOnClickListeners());
		}
	}

	@Test
	public void fourthFloorSpotsOpenTheirCluesAndBackReturnsToTheRoom() {
		// Each row is a room, the spot tapped in it and the clue text Ango4Activity shows for that
		// spot.
		Object[][] spots = {
				{FourFloorActivity.class, R.id.imageView6, "幸福の数字（ラッキー○○○）が２つある"},
				{FourFloor_B_Activity.class, R.id.imageView3, "どこかに0が入る"},
				{FourFloor_B_Activity.class, R.id.imageView6, "トップになりきれない\n数字がある"},
				{FourFloor_C_Activity.class, R.id.imageView3, "1ケタ目と5ケタ目は同じ"},
				{FourFloor_C_Activity.class, R.id.imageView6, "ゴジラ松井に関係する\n数字がある（巨人、メジャー初期）"},
				{FourFloor_D_Activity.class, R.id.imageView3, "5以上が3つ"},
				{FourFloor_D_Activity.class, R.id.imageView6, "トップになりきれなかった\nので真ん中に"},
				{FourFloor_E_Activity.class, R.id.imageView3, "全部たすと21"},
				{FourFloor_E_Activity.class, R.id.imageView7, "運が必要なときもある"}};
		for (Object[] spot : spots) {
			Class<? extends Activity> room = ((Class<?>) spot[0]).asSubclass(Activity.class);
			Activity from = open(room);
			tap(from, (Integer) spot[1]);
			Ango4Activity clue = follow(from, Ango4Activity.class);
			assertEquals(spot[2], text(clue, R.id.textview1));
			clue.onBackPressed();
			// Back from a clue opens the room it came from again, whichever of the five that was,
			// and finishes the clue.
			follow(clue, room);
			assertTrue(clue.isFinishing());
		}
	}

	@Test
	public void fourthFloorAnswerOpensTheDoorToTheFifthFloorAndKeepsItsBoxes() {
		FourFloorActivity room = open(FourFloorActivity.class);
		tap(room, R.id.imageView3);
		Ango4Activity form = follow(room, Ango4Activity.class);
		// These five box values are wrong. They survive going back to the room and leaving the
		// form.
		type(form, BOXES, "７", "0", "2", "5", "1");
		tap(form, R.id.button1);
		assertEquals("不正解", message());
		ok();
		form.onBackPressed();
		room = follow(form, FourFloorActivity.class);
		leave(form);

		tap(room, R.id.imageView3);
		form = follow(room, Ango4Activity.class);
		assertEquals("７", text(form, R.id.EditText1));
		assertEquals("1", text(form, R.id.EditText5));
		// Changing only the fifth box from 1 to ７ gives the right answer.
		type(form, new int[] {R.id.EditText5}, "７");
		tap(form, R.id.button1);
		assertEquals("正解\n\n通るがよい", message());
		ok();
		FourFloorActivity opened = follow(form, FourFloorActivity.class);
		tap(opened, R.id.imageView2);
		assertEquals("15ポイント獲得した！", message());
		ok();
		follow(opened, FiveFloorActivity.class);
	}

	@Test
	public void reviewAlwaysAnswersWrongAndBackReturnsBeneath() {
		Intent review = new Intent(RuntimeEnvironment.getApplication(), Ango2Activity.class).putExtra("hurikaeri", 1);
		Ango2Activity puzzle = open(Ango2Activity.class, review);
		// In review the answer 13 is judged wrong. Back then closes the puzzle without starting a
		// floor, and hantei_last reads 0.
		type(puzzle, BOXES, "13");
		tap(puzzle, R.id.button1);
		assertEquals("不正解", message());
		ok();
		puzzle.onBackPressed();
		assertNull(shadowOf(puzzle).getNextStartedActivity());
		assertTrue(puzzle.isFinishing());
		assertEquals(0, pref().getInt("hantei_last", 0));

		// Outside review, back from Ango2Activity opens OneFloorActivity, and hantei_last is still
		// absent.
		Ango2Activity played = open(Ango2Activity.class);
		played.onBackPressed();
		follow(played, OneFloorActivity.class);
		assertFalse(pref().contains("hantei_last"));
	}
}
