package com.fenvidor.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.app.word.Utils.AdapterCache;
import com.app.word.Utils.IntentKeys;
import com.fenvidor.app.SqLite.Config;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Builds the sample database from db/learnwords.sql and starts screens as the app joins them. */
class TestData {

    /** Writes learnwords.db from db/learnwords.sql into dir. */
    static File buildDatabase(File dir) throws Exception {
        File file = new File(dir, Config.DB_NAME);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        String sql = new String(Files.readAllBytes(Paths.get("db/learnwords.sql")), StandardCharsets.UTF_8);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
            if (!statement.trim().isEmpty())
                db.execSQL(statement);
        }
        db.close();
        return file;
    }

    /** A first start with the database in place: the launcher initialises it and opens the main screen. */
    static void launch() throws Exception {
        File dir = Files.createTempDirectory("db").toFile();
        buildDatabase(dir);
        Config.DB_PATH = dir.getPath() + "/";
        AdapterCache.words = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    static <T extends Activity> T open(Class<T> screen, int categoryID, String lang) throws Exception {
        return start(screen, categoryID, lang).get();
    }

    /** As open, keeping the screen's lifecycle at hand. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, int categoryID, String lang) throws Exception {
        launch();
        Intent intent = new Intent().putExtra(IntentKeys.CATEGORY_ID, categoryID).putExtra("lang", lang);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * A server on this machine that the app's fixed URLs reach through the JVM's proxy setting. It
     * answers every request with status and body, or, where body is null, with the URL asked for.
     */
    static HttpServer serve(final int status, final byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = body != null ? body : exchange.getRequestURI().toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The delete menu, confirmed with "Evet": returns the screen's restart. */
    static <T extends Activity> T deleteProgress(T screen) {
        shadowOf(screen).clickMenuItem(R.id.delete_button);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        return (T) Robolectric.buildActivity(screen.getClass(), restart).setup().get();
    }

    /** Waits for the app's AsyncTasks, which run one after another, then runs what they hand the main thread. */
    static void finishBackgroundWork() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
