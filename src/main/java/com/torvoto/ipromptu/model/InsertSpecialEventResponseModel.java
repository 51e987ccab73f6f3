/*
 * A class with no members, so an instance holds nothing.
 */
package com.torvoto.ipromptu.model;

public class InsertSpecialEventResponseModel {}
