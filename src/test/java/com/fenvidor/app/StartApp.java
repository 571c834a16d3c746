/*
 * Runs one first launch of the splash screen under Robolectric against an empty temporary device
 * folder. The JVM's HTTP proxy points at a local port, so the app's download goes to whatever
 * server listens there. It then prints the latest toast, or each category row the main screen
 * shows.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvidor.app.SqLite.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: plays Android's part for one first start against the stubs/ server on
 * -Dstub.port (default 8080), then prints what the main screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Config.DB_PATH is a static field that the app shares. The path is joined to
        // Config.DB_NAME by plain concatenation, as in the print below, so the trailing slash is
        // needed.
        Config.DB_PATH = Files.createTempDirectory("device").toString() + "/";
        System.setProperty("http.proxyHost", "127.0.0.1");
        // If -Dstub.port is unset, the proxy port falls back to 8080.
        System.setProperty("http.proxyPort", System.getProperty("stub.port", "8080"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() returns before the download's AsyncTasks are done. Waiting here, and running
        // what they post to the main thread, makes the check below see the outcome.
        TestData.finishBackgroundWork();
        if (!splash.isFinishing()) {
            System.out.println("No main screen; the launcher says: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building the main screen from the intent that the splash started passes on any extras it
        // carried.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = (ListView) main.findViewById(R.id.list_view_categories);
        System.out.println("Downloaded " + Config.DB_PATH + Config.DB_NAME + "; the main screen lists:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView inflates a fresh row for each position.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.main_menu_txt);
            System.out.println("  " + row.getText());
        }
    }
}
