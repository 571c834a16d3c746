/*
 * Builds string keys for intent extras and stored data: fixed public names for the category
 * extras, and per-category keys formed by appending an underscore and the category ID to a private
 * prefix.
 */
package com.app.word.Utils;

public class IntentKeys {

    // BURADA SADECE SABIT KEYLER TUTULACAK.
    // DINAMIK ARRAYLAR TUTULMAYACAK.
    public static String CATEGORY_ICON = "categoryIcon";
    public static String CATEGORY_NAME = "categoryName";
    public static String CATEGORY_ID = "categoryID";
    /**
     * The prefixes are private, so per-category keys can only be built through the getters below,
     * which keeps the prefix_ID format in one place.
     */
    private static String MCTR = "mctr";
    private static String MCEN = "mcen";

    private static String MC_Correct_EN = "mc_correcten";
    private static String MC_Correct_TR = "mc_correcttr";

    private static String HangmanKey = "hangmankey";
    private static String HangmanCorrect = "hangmancorrect";

    private static String WriteKey = "writekey";
    private static String WriteCorrect = "writercorrect";

    private static String SpeakKey = "speakkey";

    /**
     * Example: getMCTR(12) returns "mctr_12" and a negative ID gives "mctr_-4"; within one prefix,
     * distinct IDs always give distinct keys.
     */
    public static String getMCTR(int categoryID){
        return MCTR + "_" + String.valueOf(categoryID);
    }

    public static String getMCEN(int categoryID){
        return MCEN + "_" + String.valueOf(categoryID);
    }

    public static String getMC_Correct_EN(int categoryID){
        return MC_Correct_EN + "_" + String.valueOf(categoryID);
    }

    public static String getMC_Correct_TR(int categoryID){
        return MC_Correct_TR + "_" + String.valueOf(categoryID);
    }

    public static String getHangmanKey(int categoryID){
        return HangmanKey + "_" + String.valueOf(categoryID);
    }

    public static String getHangmanCorrect(int categoryID){
        return HangmanCorrect + "_" + String.valueOf(categoryID);
    }

    public static String getWriteKey(int categoryID){
        return WriteKey + "_" + String.valueOf(categoryID);
    }

    public static String getWriteCorrect(int categoryID){
        return WriteCorrect + "_" + String.valueOf(categoryID);
    }

    public static String getSpeakKey(int categoryID){
        return SpeakKey + "_" + String.valueOf(categoryID);
    }
}
