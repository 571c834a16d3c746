/*
 * Plain data holder for a multiple-choice question: word, correct answer, four wrong answers,
 * voice file.
 */
package com.app.word.Entity;

public class OptionalQuestion {
public String MultiselectQuestionID;
public String CategoryID;
public String Word;
public String Correct;
public String Wrong1;
public String Wrong2;
public String Wrong3;
public String Wrong4;
public String VoiceFileName;
}
