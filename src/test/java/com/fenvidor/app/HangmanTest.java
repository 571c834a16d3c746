/*
 * Plays hangman on category 1 through the on-screen keyboard. The Turkish word is shown and its
 * English form is guessed. The tests check the masked answer, the gallows image, the score, a
 * loss, and that progress saved by Next survives a rebuilt screen.
 */
package com.fenvidor.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HangmanTest {

    /**
     * The 26 letter keys are laid out seven to a row over four rows, so the last row holds five
     * keys.
     */
    private static final int[] ROWS = {R.id.hangman_keyboard_row_1, R.id.hangman_keyboard_row_2,
        R.id.hangman_keyboard_row_3, R.id.hangman_keyboard_row_4};

    private static void press(HangmanActivity screen, String letters) {
        for (char letter : letters.toCharArray()) {
            // Maps an upper-case letter to its key. 'O' is 14: row 14 / 7 = 2 (the third row),
            // child 14 % 7 = 0. 'Z' is 25: row 3, child 4.
            int i = letter - 'A';
            ((LinearLayout) screen.findViewById(ROWS[i / 7])).getChildAt(i % 7).performClick();
        }
    }

    private static int gallows(HangmanActivity screen) {
        // Gives the drawable resource the gallows image was made from, which is hangman_0 up to
        // hangman_6 by the number of misses.
        return shadowOf(((ImageView) screen.findViewById(R.id.hangman_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void lettersRevealEveryPlaceOrAdvanceTheGallowsUntilTheWordIsWonOrLost() throws Exception {
        HangmanActivity screen = TestData.open(HangmanActivity.class, 1, null);
        int keys = 0;
        for (int row : ROWS)
            keys += ((LinearLayout) screen.findViewById(row)).getChildCount();
        assertEquals(26, keys);
        assertEquals("köpek", TestData.text(screen, R.id.hangman_local_txt));
        assertEquals("1 - 5", TestData.text(screen, R.id.hangman_question_no_txt));
        // Each hidden letter shows as "* ", so the three letters of "dog" give three masks, each
        // followed by a space.
        assertEquals("* * * ", TestData.text(screen, R.id.hangman_answer_txt));

        press(screen, "O");
        assertEquals("* O * ", TestData.text(screen, R.id.hangman_answer_txt));
        // After Z is pressed twice the gallows is only at its first stage, so a repeated wrong
        // letter does not count as a second miss.
        press(screen, "ZZ");
        assertEquals(R.drawable.hangman_1, gallows(screen));
        press(screen, "DG");
        // The last letters complete the word. This wins it: the score rises to 1, the answer turns
        // green and Next is enabled.
        assertEquals("D O G ", TestData.text(screen, R.id.hangman_answer_txt));
        assertEquals("Doğru : 1", TestData.text(screen, R.id.hangman_success_txt));
        assertEquals(screen.getResources().getColor(R.color.FI_GREEN), ((TextView) screen.findViewById(R.id.hangman_answer_txt)).getCurrentTextColor());
        assertTrue(screen.findViewById(R.id.img_next_hangman).isEnabled());

        screen.findViewById(R.id.img_next_hangman).performClick();
        assertEquals("kedi", TestData.text(screen, R.id.hangman_local_txt));
        assertEquals(R.drawable.hangman_0, gallows(screen));
        // None of these six letters is in "cat", so the gallows reaches hangman_6. The word is
        // then shown in red without masks, the first key (A) is disabled and the score stays at 1.
        press(screen, "BDEFGH");
        assertEquals(R.drawable.hangman_6, gallows(screen));
        assertEquals("cat", TestData.text(screen, R.id.hangman_answer_txt));
        assertEquals(screen.getResources().getColor(R.color.FI_RED), ((TextView) screen.findViewById(R.id.hangman_answer_txt)).getCurrentTextColor());
        assertFalse(((LinearLayout) screen.findViewById(R.id.hangman_keyboard_row_1)).getChildAt(0).isEnabled());
        assertEquals("Doğru : 1", TestData.text(screen, R.id.hangman_success_txt));
    }

    @Test
    public void progressResumesAndNextAfterTheLastWordEndsTheTest() throws Exception {
        HangmanActivity screen = TestData.open(HangmanActivity.class, 1, null);
        screen.findViewById(R.id.img_solve_hangman).performClick();
        assertEquals("dog", TestData.text(screen, R.id.hangman_answer_txt));
        screen.findViewById(R.id.img_next_hangman).performClick();

        // A new activity built from the same intent reads the saved position, so it opens on the
        // second word.
        HangmanActivity resumed = Robolectric.buildActivity(HangmanActivity.class, screen.getIntent()).setup().get();
        assertEquals("kedi", TestData.text(resumed, R.id.hangman_local_txt));
        assertEquals("2 - 5", TestData.text(resumed, R.id.hangman_question_no_txt));
        resumed.findViewById(R.id.img_solve_hangman).performClick();
        resumed.findViewById(R.id.img_next_hangman).performClick();
        // In the third word a space is shown as spaces and not as a mask: six masked letters, a
        // gap, then three, as in "guinea pig".
        assertEquals("* * * * * *   * * * ", TestData.text(resumed, R.id.hangman_answer_txt));
        // Words 3 to 5 are solved and passed. Next on the fifth word shows the end toast and
        // closes the screen.
        for (int word = 3; word <= 5; word++) {
            resumed.findViewById(R.id.img_solve_hangman).performClick();
            resumed.findViewById(R.id.img_next_hangman).performClick();
        }
        assertEquals("Test Bitti.", ShadowToast.getTextOfLatestToast());
        assertTrue(resumed.isFinishing());
    }
}
