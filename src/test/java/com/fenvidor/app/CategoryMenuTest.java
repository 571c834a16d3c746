/*
 * Checks the category menu under Robolectric: each of its seven rows starts its own screen for the
 * chosen category, and its adapter shows seven labels in a fixed order. Screens are opened through
 * TestData with a category ID and an optional language.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.word.Utils.IntentKeys;
import com.fenvidor.app.Adapter.CategoryMenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryMenuTest {

    @Test
    public void theSevenRowsOpenTheirScreensForTheCategory() throws Exception {
        // Category 2 is used so that each started intent must carry the real ID and not a default
        // of 0 or 1.
        CategoryMenuActivity menu = TestData.open(CategoryMenuActivity.class, 2, null);
        int[] rows = {R.id.menu_words, R.id.menu_exercise1, R.id.menu_exercise2, R.id.menu_game,
            R.id.menu_writing, R.id.menu_pronunciation, R.id.menu_random};
        Class<?>[] screens = {WordMeaningActivity.class, MultipleChoiceActivity.class, MultipleChoiceActivity.class,
            HangmanActivity.class, WriteRepeatActivity.class, SpeakRepeatActivity.class, RandomRepeatActivity.class};
        // Only the two multiple-choice rows pass a "lang" extra, EN for the first and TR for the
        // second; for the other rows getStringExtra returns null.
        String[] langs = {null, "EN", "TR", null, null, null, null};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the oldest start off the queue, so each pass sees the
            // intent from its own click.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(2, intent.getIntExtra(IntentKeys.CATEGORY_ID, 0));
            assertEquals(langs[i], intent.getStringExtra("lang"));
        }
    }

    @Test
    public void theMenuAdapterShowsItsSevenLabels() throws Exception {
        CategoryMenuActivity menu = TestData.open(CategoryMenuActivity.class, 1, null);
        CategoryMenuAdapter adapter = new CategoryMenuAdapter(menu);
        // The adapter's order is not the row order tested above: random repeats comes second here.
        String[] labels = {"Kelimeler ve Anlamları", "Rastgele Tekrarlar", "Türkçeden Çoktan Seçmeli",
            "İngilizceden Çoktan Seçmeli", "Adam Asmaca", "Yazarak Tekrarla", "Konuşarak Tekrarla"};
        assertEquals(labels.length, adapter.getCount());
        for (int i = 0; i < labels.length; i++) {
            // With no convertView a new row is built; the FrameLayout is only the parent it is
            // inflated against.
            TextView row = (TextView) adapter.getView(i, null, new FrameLayout(menu));
            assertEquals(labels[i], row.getText().toString());
        }
    }
}
