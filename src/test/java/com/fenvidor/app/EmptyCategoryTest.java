/*
 * Opens each exercise screen on category 3, which has no words, and expects the same toast and an
 * activity that is finishing.
 */
package com.fenvidor.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmptyCategoryTest {

    @Test
    public void everyExerciseScreenSaysSoAndCloses() throws Exception {
        Class<?>[] screens = {MultipleChoiceActivity.class, HangmanActivity.class, WriteRepeatActivity.class,
            SpeakRepeatActivity.class, RandomRepeatActivity.class};
        for (Class<?> screen : screens) {
            // The toast is reset each time, so a toast left by the screen before cannot pass the
            // check for this one.
            ShadowToast.reset();
            Activity activity = TestData.open(screen.asSubclass(Activity.class), 3, "TR");
            assertEquals("Kategoride hiç kelime bulunamadı", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }
}
