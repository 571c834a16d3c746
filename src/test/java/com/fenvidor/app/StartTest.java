/*
 * Robolectric tests of the first start and the main menu. firstStart lets a local HttpServer give
 * one fixed answer while the splash starts on an empty folder, waits for background work, then
 * stops the server. The tests check that a good answer opens the main screen with the sample
 * categories, and that a bad one leaves the splash open with a toast. mainScreen skips the
 * download: TestData.launch puts a ready database in place first.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.word.Utils.IntentKeys;
import com.fenvidor.app.SqLite.Config;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A launcher start on an empty device folder, with the database server answering status and body. */
    private SplashActivity firstStart(int status, byte[] body) throws Exception {
        // serve also sets the JVM proxy to the server's free port, so it must run before the
        // splash starts its download.
        HttpServer server = TestData.serve(status, body);
        // The databases/ subfolder is not created here, so the start meets a folder that does not
        // exist yet.
        Config.DB_PATH = Files.createTempDirectory("device").toString() + "/databases/";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestData.finishBackgroundWork();
            return splash;
        } finally {
            // stop(0) runs in finally even if setup or waiting fails. By this point
            // finishBackgroundWork has already seen the tasks through.
            server.stop(0);
        }
    }

    /**
     * Without an intent, the screen starts as a plain launch after launch() has checked that the
     * splash opened it.
     */
    private MainActivity mainScreen() throws Exception {
        TestData.launch();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartDownloadsTheDatabaseAndTheMainScreenListsItsCategories() throws Exception {
        File built = TestData.buildDatabase(Files.createTempDirectory("server").toFile());
        // The server sends the bytes of a real database built from db/learnwords.sql, with status
        // 200.
        SplashActivity splash = firstStart(200, Files.readAllBytes(built.toPath()));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = (ListView) main.findViewById(R.id.list_view_categories);
        // The adapter must show exactly these three names, in this order.
        String[] names = {"Hayvanlar", "Renkler", "Meyveler"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(names[i], row.getText().toString());
        }
    }

    @Test
    public void aFailedOrTooSmallDownloadSaysSoAndOpensNothing() throws Exception {
        // Two failing answers, each with 100 zero bytes as the body: status 404, and status 200
        // with a body that is too small. Both must give the same toast and start nothing.
        for (int status : new int[] {404, 200}) {
            // Clearing the toasts makes the text read below belong to this round, not to the one
            // before.
            ShadowToast.reset();
            SplashActivity splash = firstStart(status, new byte[100]);
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals("Kelimeler indirilemedi, internet bağlantınızı kontrol edin", ShadowToast.getTextOfLatestToast());
        }
        // After both rounds, the file at the last DB_PATH must not exceed 10240 bytes.
        // File.length() is 0 for a missing file, so having no file also passes.
        assertFalse(new File(Config.DB_PATH + Config.DB_NAME).length() > 10 * 1024);
    }

    @Test
    public void aCategoryTapOpensItsMenuAndTheShareButtonTheShareScreen() throws Exception {
        MainActivity main = mainScreen();
        ListView list = (ListView) main.findViewById(R.id.list_view_categories);
        // Position 1 is the second row.
        list.performItemClick(null, 1, 0);
        Intent menu = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryMenuActivity.class.getName(), menu.getComponent().getClassName());
        // Here the row at position 1 must carry category ID 2 and the name from the sample data.
        assertEquals(2, menu.getIntExtra(IntentKeys.CATEGORY_ID, 0));
        assertEquals("Renkler", menu.getStringExtra(IntentKeys.CATEGORY_NAME));

        main.findViewById(R.id.btn_share).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
