/*
 * Plain data holder for a vocabulary word; every field, the counters included, is stored as a
 * String.
 */
package com.app.word.Entity;

public class Word {
public String WordID;
public String CategoryID;
public String Word;
public String Description;
public String Meaning;
public String QuestionMeaning;
public String RandomNo;
public String HangmanNo;
public String WriteInNo;
public String VoiceFileName;
}
