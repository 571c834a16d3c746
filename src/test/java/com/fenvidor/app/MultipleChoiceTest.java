/*
 * Tests the multiple-choice screen on category 1. Both languages are covered, as are picking and
 * unpicking a choice, scoring, saved progress and its deletion, and what a pick does when the
 * screen is left and opened again.
 */
package com.fenvidor.app;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvidor.app.Adapter.MultipleChoiceAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceTest {

    /**
     * The adapter is read from the list on every call instead of being kept, since each question
     * can give a different correctIndex.
     */
    private static MultipleChoiceAdapter adapter(MultipleChoiceActivity screen) {
        return (MultipleChoiceAdapter) ((ListView) screen.findViewById(R.id.list_view_multiple_choice_activity)).getAdapter();
    }

    /**
     * performItemClick with no view goes through the same listener as a real tap on that row.
     */
    private static void tap(MultipleChoiceActivity screen, int position) {
        ((ListView) screen.findViewById(R.id.list_view_multiple_choice_activity)).performItemClick(null, position, 0);
    }

    @Test
    public void englishAsksTheWordAndTurkishItsMeaningWithTheRightChoiceAtCorrectIndex() throws Exception {
        // EN asks the English word and has the Turkish meaning among the choices; TR does the
        // opposite. Category 1 starts with cat/kedi.
        String[][] expected = {{"EN", "cat", "kedi"}, {"TR", "kedi", "cat"}};
        for (String[] lang : expected) {
            MultipleChoiceActivity screen = TestData.open(MultipleChoiceActivity.class, 1, lang[0]);
            assertEquals(lang[1], TestData.text(screen, R.id.multiple_choice_question_txt));
            assertEquals("1-3", TestData.text(screen, R.id.multiple_choice_question_no_txt));
            MultipleChoiceAdapter choices = adapter(screen);
            assertEquals(5, choices.getCount());
            assertEquals(lang[2], choices.getItem(choices.correctIndex));
        }
    }

    @Test
    public void selectAnswerNextAndProgressThatResumesUntilDeleted() throws Exception {
        MultipleChoiceActivity screen = TestData.open(MultipleChoiceActivity.class, 1, "EN");
        View answer = screen.findViewById(R.id.btn_answer);
        ImageView next = (ImageView) screen.findViewById(R.id.img_next);
        int right = adapter(screen).correctIndex;
        // Any index other than the right one: 0, or 1 when the right answer is at 0.
        int wrong = right == 0 ? 1 : 0;

        // A first tap picks the row and shows the answer button; a second tap on the same row
        // unpicks it and hides the button again.
        tap(screen, wrong);
        assertEquals(View.VISIBLE, answer.getVisibility());
        tap(screen, wrong);
        assertEquals(View.GONE, answer.getVisibility());

        tap(screen, right);
        answer.performClick();
        assertEquals("Doğru : 1", TestData.text(screen, R.id.multiple_choice_success_txt));
        // The row for the right answer is drawn again to read its background, which has turned
        // FI_GREEN.
        TextView row = (TextView) adapter(screen).getView(right, null, null).findViewById(R.id.multiple_choice_answer);
        assertEquals(screen.getResources().getColor(R.color.FI_GREEN), ((ColorDrawable) row.getBackground()).getColor());
        assertTrue(next.isEnabled());

        next.performClick();
        assertEquals("dog", TestData.text(screen, R.id.multiple_choice_question_txt));
        right = adapter(screen).correctIndex;
        // A wrong pick on the second question leaves the score at 1 and shows the unhappy image.
        tap(screen, right == 0 ? 1 : 0);
        answer.performClick();
        assertEquals("Doğru : 1", TestData.text(screen, R.id.multiple_choice_success_txt));
        ImageView result = (ImageView) screen.findViewById(R.id.img_result);
        assertEquals(R.drawable.unhappyman, shadowOf(result.getDrawable()).getCreatedFromResId());

        // The second question was answered but Next was not pressed. The rebuilt screen still
        // opens on the third question with the score kept at 1.
        MultipleChoiceActivity resumed = Robolectric.buildActivity(MultipleChoiceActivity.class, screen.getIntent()).setup().get();
        assertEquals("3-3", TestData.text(resumed, R.id.multiple_choice_question_no_txt));
        assertEquals("horse", TestData.text(resumed, R.id.multiple_choice_question_txt));
        assertEquals("Doğru : 1", TestData.text(resumed, R.id.multiple_choice_success_txt));

        // deleteProgress returns a screen started with no saved progress: back to question 1 and a
        // score of 0.
        MultipleChoiceActivity restarted = TestData.deleteProgress(resumed);
        assertEquals("1-3", TestData.text(restarted, R.id.multiple_choice_question_no_txt));
        assertEquals("Doğru : 0", TestData.text(restarted, R.id.multiple_choice_success_txt));
    }

    @Test
    public void leavingAndComingBackShowsAFreshQuestionThatCountsOnlyWhatIsPickedOnScreen() throws Exception {
        // The controller is kept so the test can take the activity through stop and restart.
        ActivityController<MultipleChoiceActivity> controller = TestData.start(MultipleChoiceActivity.class, 1, "EN");
        MultipleChoiceActivity screen = controller.get();
        ListView list = (ListView) screen.findViewById(R.id.list_view_multiple_choice_activity);
        View answer = screen.findViewById(R.id.btn_answer);
        View result = screen.findViewById(R.id.img_result);
        View next = screen.findViewById(R.id.img_next);

        tap(screen, adapter(screen).correctIndex);
        // A pick made before leaving is dropped: the answer button is hidden, and a click on it
        // shows no result and adds no point.
        controller.pause().stop().restart().resume();
        assertEquals(View.GONE, answer.getVisibility());
        answer.performClick();
        assertEquals(View.GONE, result.getVisibility());
        assertEquals("Doğru : 0", TestData.text(screen, R.id.multiple_choice_success_txt));

        tap(screen, adapter(screen).correctIndex);
        answer.performClick();
        // Leaving after an answer brings back the next question ready for a choice: the list is
        // enabled, no result is shown and Next is off.
        controller.pause().stop().restart().resume();
        assertEquals("2-3", TestData.text(screen, R.id.multiple_choice_question_no_txt));
        assertTrue(list.isEnabled());
        assertEquals(View.GONE, result.getVisibility());
        assertFalse(next.isEnabled());
        tap(screen, adapter(screen).correctIndex);
        answer.performClick();
        // Two points: the first is from the answer given at the line above, the second from this
        // one. The pick lost at the earlier stop added nothing.
        assertEquals("Doğru : 2", TestData.text(screen, R.id.multiple_choice_success_txt));
        assertTrue(next.isEnabled());
    }
}
