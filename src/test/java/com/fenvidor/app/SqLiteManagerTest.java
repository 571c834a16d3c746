/*
 * Runs SqLiteManager's insert, update, delete and query calls on the app's database, and checks
 * the exact messages thrown when a delete matches nothing or SQLite refuses an insert.
 */
package com.fenvidor.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.word.Entity.Category;
import com.app.word.Entity.Word;
import com.fenvidor.app.SqLite.SqLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SqLiteManagerTest {

    /**
     * Execute returns the cursor at [0] and its database at [1]; both are closed here. The result
     * is the first column of the first row, or null when there are no rows.
     */
    private static String first(SqLiteManager manager, String query) {
        Object[] result = manager.Execute(query);
        Cursor cursor = (Cursor) result[0];
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        ((SQLiteDatabase) result[1]).close();
        return value;
    }

    /**
     * Passes only if the call throws an Exception with exactly this message. The AssertionError
     * from fail is not an Exception, so it is not caught and the test fails.
     */
    private static void assertFails(String message, ThrowingCall call) {
        try {
            call.run();
            fail(message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    private interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    public void insertUpdateDeleteAndExecuteOnTheAppsDatabase() throws Exception {
        TestData.launch();
        SqLiteManager manager = SqLiteManager.GetInstance(RuntimeEnvironment.getApplication());
        Category category = new Category();
        category.CategoryID = "4";
        category.CategoryName = "Numbers";
        category.CategoryNameTR = "Sayılar";
        manager.ExecuteInsert(category, "Category");
        assertEquals("Sayılar", first(manager, "SELECT CategoryNameTR FROM Category WHERE CategoryID = 4"));

        category.CategoryNameTR = "Rakamlar";
        manager.ExecuteUpdate(category, "Category", "CategoryID = 4");
        assertEquals("Rakamlar", first(manager, "SELECT CategoryNameTR FROM Category WHERE CategoryID = 4"));

        Word word = new Word();
        word.WordID = "1";
        word.CategoryID = "4";
        word.Word = "bir";
        // WordID is named as a column to leave out, so the stored row gets 10 and not the 1 set on
        // the object.
        manager.ExecuteInsert(word, "Words", new String[] {"WordID"});
        assertEquals("10", first(manager, "SELECT WordID FROM Words WHERE Word = 'bir'"));

        manager.ExecuteDelete("Words", "CategoryID = 4");
        // The two delete forms: a whole where clause above, a column and a value here.
        manager.ExecuteDelete("Category", "CategoryID", "4");
        // With category 4 removed, three categories are left.
        assertEquals("3", first(manager, "SELECT COUNT(*) FROM Category"));
        assertEquals(null, first(manager, "SELECT Word FROM Words WHERE CategoryID = 4"));
    }

    @Test
    public void aDeleteThatMatchesNothingAndAnInsertThatSQLiteRefusesThrow() throws Exception {
        TestData.launch();
        final SqLiteManager manager = SqLiteManager.GetInstance(RuntimeEnvironment.getApplication());
        // Both delete forms throw when no row matches: category 9 does not exist and category 3
        // has no words.
        assertFails("an error occured on delete", () -> manager.ExecuteDelete("Category", "CategoryID", "9"));
        assertFails("an error occured on delete", () -> manager.ExecuteDelete("Words", "CategoryID = 3"));
        final Category existing = new Category();
        existing.CategoryID = "1";
        // A Category with the ID 1, which is already stored, is refused, both with no column list
        // and with an empty one.
        assertFails("an error occured on insert", () -> manager.ExecuteInsert(existing, "Category"));
        assertFails("an error occured on insert", () -> manager.ExecuteInsert(existing, "Category", new String[0]));
    }
}
