/*
 * Walks the hint menu on every puzzle screen, starting from hint_flag 0. Hints 2 and 3 give a
 * warning. Hint 1 asks for confirmation, and Cancel leaves the flag as it was. Each OK then raises
 * hint_flag by one and shows that hint, which later opens again without being confirmed.
 */
package com.evroro.android.thetower3;

import static com.evroro.android.thetower3.Game.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintsTest {

	/** Opens the menu's hints and picks hint n (0 to 2); returns the dialog's title. */
	private static String hint(Activity screen, int n) {
		// menu1 opens the list of three hints. clickOnItem picks one, and idle lets the dialog it
		// opens show before its title is read.
		shadowOf(screen).clickMenuItem(R.id.menu1);
		shadowOf(dialog()).clickOnItem(n);
		idle();
		return shadowOf(dialog()).getTitle().toString();
	}

	@Test
	public void hintsComeInOrderEachConfirmedOnce() {
		Class<?>[] screens = {AngoActivity.class, Ango2Activity.class, KanjiCrossActivity.class, Ango3Activity.class,
				Ango4Activity.class, Ango5Activity.class, ArunashiActivity.class, Ango6Activity.class, Ango7Activity.class,
				Ango8Activity.class, LastActivity.class};
		for (Class<?> screen : screens) {
			pref().edit().putInt("hint_flag", 0).commit();
			Activity puzzle = open(screen.asSubclass(Activity.class));
			// Indexed by n, so hint 2 gives hint_notice1 and hint 3 gives hint_notice2. Slot 0 is
			// never read.
			String[] notice = {null, puzzle.getString(R.string.hint_notice1), puzzle.getString(R.string.hint_notice2)};
			String[] confirm = {puzzle.getString(R.string.hint1_comfirm), puzzle.getString(R.string.hint2_comfirm),
					puzzle.getString(R.string.hint3_comfirm)};

			for (int n : new int[] {1, 2}) {
				assertEquals("警告", hint(puzzle, n));
				assertEquals(notice[n], message());
			}
			hint(puzzle, 0);
			assertEquals(confirm[0], message());
			dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			assertEquals(0, pref().getInt("hint_flag", -1));

			// Trace for n = 0: the flag 0 equals n, so a confirmation appears. OK stores 1 and
			// calls hint(0) again, and now 1 > 0 shows the hint text. Picking it once more shows
			// the same text.
			for (int n = 0; n < 3; n++) {
				assertEquals("ヒント" + "１２３".charAt(n), hint(puzzle, n));
				assertEquals(confirm[n], message());
				ok();
				assertEquals(screen.getName(), n + 1, pref().getInt("hint_flag", 0));
				String shown = message();
				assertEquals("ヒント" + "１２３".charAt(n), hint(puzzle, n));
				assertEquals(shown, message());
			}
			hint(puzzle, 0);
			// Taking a hint that is already taken leaves the flag at 3.
			assertEquals(3, pref().getInt("hint_flag", 0));
		}
	}
}
