/*
 * Checks that random repeat hides each meaning until Answer is pressed and shows each of category
 * 1's five words once in a round of five.
 */
package com.fenvidor.app;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RandomRepeatTest {

    @Test
    public void answerShowsTheMeaningAndNextShowsEveryWordOnceARound() throws Exception {
        RandomRepeatActivity screen = TestData.open(RandomRepeatActivity.class, 1, null);
        TextView word = (TextView) screen.findViewById(R.id.random_repeat_local_txt);
        TextView meaning = (TextView) screen.findViewById(R.id.random_repeat_foreign_txt);
        View answer = screen.findViewById(R.id.random_repeat_answer_button);
        View next = screen.findViewById(R.id.img_next_speak);
        // The meaning is hidden before the first Answer.
        assertEquals(View.GONE, meaning.getVisibility());

        Map<String, String> meanings = new HashMap<>();
        meanings.put("kedi", "cat");
        meanings.put("köpek", "dog");
        meanings.put("at", "horse");
        meanings.put("kobay", "guinea pig");
        meanings.put("deniz aslanı", "sea-lion");
        Set<String> round = new HashSet<>();
        // The round has five steps over five words, and the set only ends up equal to all five
        // keys if no word is shown twice.
        for (int i = 0; i < 5; i++) {
            if (i > 0)
                next.performClick();
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertEquals(View.GONE, meaning.getVisibility());
            round.add(word.getText().toString());
            answer.performClick();
            assertEquals(View.VISIBLE, meaning.getVisibility());
            assertEquals(View.GONE, answer.getVisibility());
            // The meaning shown must belong to the word on screen, not just be one of the five.
            assertEquals(meanings.get(word.getText().toString()), meaning.getText().toString());
        }
        assertEquals(meanings.keySet(), round);
    }
}
