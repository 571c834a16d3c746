/*
 * Opens the word-meaning screen for category 1 on the sample database and checks its five rows. It
 * checks the first row's word pair and that the first two rows have different backgrounds. Tapping
 * the first row must create and start one MediaPlayer for the raw cat sound, while tapping the
 * second must create none.
 */
package com.fenvidor.app;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WordMeaningTest {

    @Test
    public void listsTheWordsWithMeaningsAndATapPlaysAWordsSound() throws Exception {
        // The lang extra is put with a null value.
        WordMeaningActivity screen = TestData.open(WordMeaningActivity.class, 1, null);
        ListView list = (ListView) screen.findViewById(R.id.list_view_word_meaning_activity);
        assertEquals(5, list.getAdapter().getCount());
        android.view.View first = list.getAdapter().getView(0, null, list);
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("kedi", ((TextView) first.findViewById(R.id.local_word_txt)).getText().toString());
        assertEquals("cat", ((TextView) first.findViewById(R.id.foreign_word_txt)).getText().toString());
        // Neighbouring rows must differ in colour. Both backgrounds must be ColorDrawables, or the
        // casts fail.
        assertNotEquals(((ColorDrawable) first.getBackground()).getColor(), ((ColorDrawable) second.getBackground()).getColor());

        // The host's part: media info for the raw sound, as a device would have it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.fenvidor.app/" + R.raw.cat),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer that the shadow creates is recorded, so the count shows whether a tap
        // asked for a sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        list.performItemClick(second, 1, 0);
        // The second row's tap must create no player.
        assertEquals(0, players.size());
        list.performItemClick(first, 0, 0);
        assertEquals(1, players.size());
        // The one player made by the first row's tap must already be playing. The media info
        // registered above gives the shadow a source it knows.
        assertTrue(players.get(0).isPlaying());
    }
}
