/*
 * Plain data holder for a category: an ID and two name strings.
 */
package com.app.word.Entity;

public class Category {
public String CategoryID;
public String CategoryName;
public String CategoryNameTR;
}
