/*
 * Holds the custom C2D_MESSAGE permission name as a constant under Manifest.permission.
 */
package com.torvoto.ipromptu;

public final class Manifest {
  public static final class permission {
    /**
     * Permission to C2D_MESSAGE
     */
    public static final String C2D_MESSAGE="com.torvoto.ipromptu.reminder.permission.C2D_MESSAGE";
  }
}
