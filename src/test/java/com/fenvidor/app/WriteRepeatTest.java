/*
 * Tests the writing-practice screen on the sample database. The answer field shows a mask of one
 * "* " per letter, and each typed letter turns its star into O when right or X when wrong. Once
 * the typed length reaches the answer's, the answer is checked: it is shown in green or red, and
 * the correct count goes up for a right answer. Spaces and a closing non-letter are put in for the
 * user, and the question reached survives rebuilding the screen.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import com.app.word.Utils.IntentKeys;
import com.fenvidor.app.SqLite.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WriteRepeatTest {

    /**
     * Appending one letter at a time means any text-change listener on the field sees one change
     * per letter, as with real typing.
     */
    private static void type(WriteRepeatActivity screen, String letters) {
        EditText edit = (EditText) screen.findViewById(R.id.write_repeat_edit_text);
        for (char letter : letters.toCharArray())
            edit.append(String.valueOf(letter));
    }

    @Test
    public void typingMarksTheMaskAndTheFullLengthChecksTheAnswer() throws Exception {
        WriteRepeatActivity screen = TestData.open(WriteRepeatActivity.class, 1, null);
        assertEquals("at", TestData.text(screen, R.id.write_repeat_local_txt));
        assertEquals("1-5", TestData.text(screen, R.id.write_question_no_txt));
        // For "horse" the mask holds five star-and-space pairs.
        assertEquals("* * * * * ", TestData.text(screen, R.id.write_repeat_answer_txt));

        type(screen, "hx");
        // The h matches, so it becomes O; the x does not, so it becomes X. Untyped places stay as
        // stars.
        assertEquals("O X * * * ", TestData.text(screen, R.id.write_repeat_answer_txt));
        ((EditText) screen.findViewById(R.id.write_repeat_edit_text)).getText().delete(1, 2);
        // After the wrong letter is deleted, its place goes back to a star.
        assertEquals("O * * * * ", TestData.text(screen, R.id.write_repeat_answer_txt));
        // Next stays off until an answer has been checked.
        assertFalse(screen.findViewById(R.id.img_next_write).isEnabled());

        type(screen, "orse");
        // The kept h plus "orse" reaches the full length of 5, so the mask gives way to the answer
        // itself.
        assertEquals("horse", TestData.text(screen, R.id.write_repeat_answer_txt));
        assertEquals("Doğru : 1", TestData.text(screen, R.id.write_success_txt));
        assertEquals(screen.getResources().getColor(R.color.FI_GREEN), ((TextView) screen.findViewById(R.id.write_repeat_answer_txt)).getCurrentTextColor());
        assertTrue(screen.findViewById(R.id.img_next_write).isEnabled());
    }

    @Test
    public void aSpaceIsPutInAfterTheLetterBeforeItAWrongAnswerIsRedAndProgressResumes() throws Exception {
        WriteRepeatActivity screen = TestData.open(WriteRepeatActivity.class, 1, null);
        type(screen, "horse");
        screen.findViewById(R.id.img_next_write).performClick();
        assertEquals("kobay", TestData.text(screen, R.id.write_repeat_local_txt));
        // "guinea pig" has ten places: six star pairs for "guinea", then the space itself and its
        // separator (two spaces), then three pairs for "pig".
        assertEquals("* * * * * *   * * * ", TestData.text(screen, R.id.write_repeat_answer_txt));

        type(screen, "guinea");
        // Because the answer's next place is a space, typing the sixth letter also adds the space.
        assertEquals("guinea ", TestData.text(screen, R.id.write_repeat_edit_text));
        type(screen, "pix");
        // "guinea pix" reaches ten characters, so the check runs. The right answer is shown in
        // red, and the count stays at the 1 from the first word.
        assertEquals("guinea pig", TestData.text(screen, R.id.write_repeat_answer_txt));
        assertEquals("Doğru : 1", TestData.text(screen, R.id.write_success_txt));
        assertEquals(screen.getResources().getColor(R.color.FI_RED), ((TextView) screen.findViewById(R.id.write_repeat_answer_txt)).getCurrentTextColor());

        // A fresh screen from the same intent must resume at the second question, so progress
        // outlives the activity instance.
        WriteRepeatActivity resumed = Robolectric.buildActivity(WriteRepeatActivity.class, screen.getIntent()).setup().get();
        assertEquals("kobay", TestData.text(resumed, R.id.write_repeat_local_txt));
        assertEquals("2-5", TestData.text(resumed, R.id.write_question_no_txt));
    }

    @Test
    public void aLastNonLetterIsPutInAndTheCheckedAnswerStaysShown() throws Exception {
        // launch puts the sample database in place and sets DB_PATH, so the insert below changes
        // the file the screen will read.
        TestData.launch();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Config.DB_PATH + Config.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        // The ten values must follow the column order of the Words table. The foreign word "Mr."
        // ends in a non-letter.
        db.execSQL("INSERT INTO Words VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {10, 3, "Bay", "Hitap", "Mr.", "Mr.", 1, 1, 1, ""});
        db.close();
        WriteRepeatActivity screen = Robolectric.buildActivity(WriteRepeatActivity.class, new Intent().putExtra(IntentKeys.CATEGORY_ID, 3)).setup().get();
        // Letters show as star pairs, while the closing period is shown as itself.
        assertEquals("* * . ", TestData.text(screen, R.id.write_repeat_answer_txt));

        type(screen, "mr");
        // Typing the two letters also puts in the period, which reaches the full length of 3.
        assertEquals("mr.", TestData.text(screen, R.id.write_repeat_edit_text));
        assertEquals("Mr.", TestData.text(screen, R.id.write_repeat_answer_txt));
        // The answer counts as correct even though the m was typed in lower case.
        assertEquals("Doğru : 1", TestData.text(screen, R.id.write_success_txt));
    }
}
