/*
 * Callbacks reporting checked users by names, or by names, emails and ids, with a name- or
 * email-keyed integer map.
 */
package com.torvoto.ipromptu.reminder;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnUserSetListener {
	public void onUserSet(ArrayList<String> checkedNames, HashMap<String, Integer> userIdsByName);
	public void onUserSet(ArrayList<String> checkedNames, ArrayList<String> checkedEmailAddrs, ArrayList<String> checkedUserIds, HashMap<String, Integer> userIdsByEmail);
}
