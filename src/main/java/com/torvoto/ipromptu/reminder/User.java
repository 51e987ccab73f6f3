package com.torvoto.ipromptu.reminder;

/**
 * The signed-in user as stored in the User table.
 */
public class User {
    String username;
    String emailid;
}
