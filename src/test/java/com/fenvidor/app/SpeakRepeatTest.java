/*
 * Tests the speak-and-repeat screen on category 1. Next walks the five words and ends the test,
 * and the saved position resumes. A recording lasts three seconds and turns on Compare, which
 * plays the word's clip and then the recording through Robolectric's media player shadow.
 */
package com.fenvidor.app;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakRepeatTest {

    @Test
    public void nextWalksTheWordsAndTheSavedPositionResumesUntilDeleted() throws Exception {
        SpeakRepeatActivity screen = TestData.open(SpeakRepeatActivity.class, 1, null);
        assertEquals("kedi", TestData.text(screen, R.id.random_repeat_local_txt));
        // Unlike random repeat, the word and its meaning are both shown at once.
        assertEquals("cat", TestData.text(screen, R.id.random_repeat_foreign_txt));
        screen.findViewById(R.id.img_next_speak).performClick();
        assertEquals("köpek", TestData.text(screen, R.id.random_repeat_local_txt));

        // One press of Next saved position 2, so the rebuilt screen opens on "dog".
        SpeakRepeatActivity resumed = Robolectric.buildActivity(SpeakRepeatActivity.class, screen.getIntent()).setup().get();
        assertEquals("2-5", TestData.text(resumed, R.id.speak_question_no_txt));
        assertEquals("dog", TestData.text(resumed, R.id.random_repeat_foreign_txt));

        SpeakRepeatActivity restarted = TestData.deleteProgress(resumed);
        assertEquals("1-5", TestData.text(restarted, R.id.speak_question_no_txt));
        // Four presses take the screen from word 1 to word 5.
        for (int word = 2; word <= 5; word++)
            restarted.findViewById(R.id.img_next_speak).performClick();
        assertEquals("5-5", TestData.text(restarted, R.id.speak_question_no_txt));
        // Next on the last word ends the test: the toast is shown and the screen closes.
        restarted.findViewById(R.id.img_next_speak).performClick();
        assertEquals("Test Bitti.", ShadowToast.getTextOfLatestToast());
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void aRecordingEndsAfterThreeSecondsAndCompareThenPlaysTheClipAndTheRecording() throws Exception {
        SpeakRepeatActivity screen = TestData.open(SpeakRepeatActivity.class, 1, null);
        // Compare stays disabled until a recording exists.
        assertFalse(screen.findViewById(R.id.random_repeat_compare_button).isEnabled());
        screen.findViewById(R.id.random_repeat_repeat_button).performClick();
        assertEquals("Kaydediliyor...", TestData.text(screen, R.id.random_repeat_local_txt));
        // The recording lasts 3000 ms: it is still running at 2900 ms, and 100 ms more ends it,
        // brings the word back and turns Compare on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("Kaydediliyor...", TestData.text(screen, R.id.random_repeat_local_txt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("kedi", TestData.text(screen, R.id.random_repeat_local_txt));
        assertTrue(screen.findViewById(R.id.random_repeat_compare_button).isEnabled());

        // The host's part: media info for the clip and the recording, as a device would have them.
        String recording = Environment.getExternalStorageDirectory().getAbsolutePath() + "/word_app_tmp.3gp";
        // The shadow player needs media info for each data source it is given. This one lasts 300
        // ms and has no preparation delay.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(300, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.fenvidor.app/" + R.raw.cat), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), info);
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created player is added in order, so index 0 is the first player made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        screen.findViewById(R.id.random_repeat_compare_button).performClick();
        // Within 1500 ms the clip's player is made first and the recording's player second, and by
        // then the recording is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(2, players.size());
        assertEquals(R.raw.cat, players.get(0).getSourceResId());
        assertEquals(DataSource.toDataSource(recording), players.get(1).getDataSource());
        assertTrue(players.get(1).isReallyPlaying());
    }
}
