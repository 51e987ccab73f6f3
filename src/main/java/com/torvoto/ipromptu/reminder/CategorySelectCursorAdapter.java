package com.torvoto.ipromptu.reminder;

/**
 * Category list for the card screens, which only declare a field of this type.
 */
public class CategorySelectCursorAdapter {
}
