/*
 * Static, process-wide slots for a category list and for word lists keyed by integer; both start
 * null.
 */
package com.app.word.Utils;

import com.app.word.Entity.Category;
import com.app.word.Entity.Word;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterCache {

    public static ArrayList<Category> categories;
    public static HashMap<Integer,ArrayList<Word>> words;
}
