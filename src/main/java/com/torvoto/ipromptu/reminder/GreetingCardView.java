/*
 * A plain Serializable record of package-private fields with no behaviour; callers read and write
 * them directly.
 */
package com.torvoto.ipromptu.reminder;

import java.io.Serializable;

public class GreetingCardView implements Serializable {
    int id;
    String message;
    int type;
    String font;
    float fontsize;
    int color;
    boolean bold;
    boolean italic;
    int x, y;
}
