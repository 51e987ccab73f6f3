/*
 * Receives push messages and turns each one into local reminder data plus a system notification.
 * onMessageReceived reads string fields from the map returned by the message's a() and takes one
 * of two paths. When remindermessage is non-empty, the message is saved against the reminder found
 * by sharereminderid and announced through sendMessageUpdateNotification. Otherwise the reminder
 * format is parsed, the category is found or created, and the shared reminder is either updated in
 * place (its share id is already stored) or inserted as a pending invitation and announced through
 * sendInviteNotification.
 */
package com.torvoto.ipromptu.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.a.ad;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.a_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public class FirebaseMessageService extends FirebaseMessagingService{

    /**
     * Inclusive lower bound of generateRandomNumber.
     */
    int min = 1;
    /**
     * Inclusive upper bound of generateRandomNumber, so results lie between 1 and 35.
     */
    int max = 35;

    private int generateRandomNumber()
    {
        // Math.random() lies in [0,1), so the product lies in [0,35) and truncates to 0..34 before
        // adding min. For example, 0.5 gives 17.5, then 17, then 18. The result is used as an
        // index into CategoryManager.colors when a new category is created.
        int randomNum = min + (int)(Math.random() * ((max - min) + 1));
        return randomNum;
    }

    /**
     * Posts a notification for a newly inserted shared reminder. Tapping it opens
     * SharedReminderView with the local master id, so remindermasterid must be the id returned by
     * the insert in onMessageReceived.
     */
    private void sendInviteNotification(long remindermasterid, String owner, String reminder)
    {
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Stays empty below Android O, where the builder is created without a channel id.
        String channelId = "";



        // Notification channels exist only from Android O. Calling createNotificationChannel again
        // with the same id leaves the existing channel's importance and sound settings as they
        // are, so repeating this on every message is harmless.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            channelId = "reminder_channel_04";
            // The channel name and description come from string resources, so the user sees them
            // translated in system settings.
            String channelName = getApplicationContext().getString(R.string.reminder_channel);
            String channelDesc = getApplicationContext().getString(R.string.remidner_channel_desc);
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            mChannel.setDescription(channelDesc);
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Values alternate between off and on durations in milliseconds, starting with a 100
            // ms delay.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Intent resultIntent = new Intent(getApplicationContext(), SharedReminderView.class);
        // The timestamp makes each Intent's action different. Because PendingIntent matching
        // compares actions, each notification then gets its own PendingIntent instead of reusing
        // or overwriting an earlier one's extras.
        resultIntent.setAction("Show reminder "+System.currentTimeMillis());
        Bundle bdl = new Bundle();
        // The id travels as a String, so SharedReminderView must read it with getString. The
        // fromnotification extra marks the launch as coming from this invite.
        bdl.putString("ReminderMasterId", String.valueOf(remindermasterid));
        bdl.putString("fromnotification", "notification");
        resultIntent.putExtras(bdl);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), (int)Math.random(), resultIntent, PendingIntent.FLAG_ONE_SHOT);



        ad.d mBuilder;

        // On Android O and later the builder must name the channel created above, or the
        // notification is not shown.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mBuilder = new ad.d(getApplicationContext(), channelId);
        }
        else
        {
            mBuilder = new ad.d(getApplicationContext());
        }

        // Build the notification that opens the shared reminder
        mBuilder.a(resultPendingIntent);
        mBuilder.b((CharSequence) reminder);
        mBuilder.a((CharSequence) ("Task Assigned by "+owner));
        mBuilder.a(true);

        mBuilder.a(R.drawable.ic_stat_icon);
        mBuilder.c(Color.parseColor("#095cd1"));
        mBuilder.d(1);
        mBuilder.a("reminder");
        mBuilder.b(1);
        mBuilder.a(Color.GREEN, 300, 1000);

        Notification notification = mBuilder.a();
        // A random id from 0 to Integer.MAX_VALUE - 1 makes it unlikely that a new notification
        // replaces one that is still showing.
        mNotificationManager.notify((int) (Math.random() * Integer.MAX_VALUE), notification);

    }

    /**
     * Same channel and builder setup as sendInviteNotification. The Intent's extras carry the
     * sender, the message text and the share id instead of a master id, and the
     * messagenotification marker tells SharedReminderView which kind of launch this is.
     */
    private void sendMessageUpdateNotification(String remindermasterid, String owner, String message, String sharereminderid)
    {
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "";


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            channelId = "reminder_channel_04";
            String channelName = getApplicationContext().getString(R.string.reminder_channel);
            String channelDesc = getApplicationContext().getString(R.string.remidner_channel_desc);
            int importance = NotificationManager.IMPORTANCE_HIGH;


            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

            mChannel.setDescription(channelDesc);
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Intent resultIntent = new Intent(getApplicationContext(), SharedReminderView.class);
        resultIntent.setAction("Show reminder "+System.currentTimeMillis());
        Bundle bdl = new Bundle();
        bdl.putString("senderemailid", owner);
        bdl.putString("remindermessage", message);
        bdl.putString("sharereminderid", sharereminderid);
        bdl.putString("messagenotification", "notification");
        resultIntent.putExtras(bdl);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), (int)Math.random(), resultIntent, PendingIntent.FLAG_ONE_SHOT);



        ad.d mBuilder;

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mBuilder = new ad.d(getApplicationContext(), channelId);
        }
        else
        {
            mBuilder = new ad.d(getApplicationContext());
        }

        // Build the notification that opens the shared reminder message
        mBuilder.a(resultPendingIntent);
        mBuilder.b((CharSequence) message);
        mBuilder.a((CharSequence) ("Message from "+owner));
        mBuilder.a(true);

        mBuilder.a(R.drawable.ic_stat_icon);
        mBuilder.c(Color.parseColor("#095cd1"));
        mBuilder.d(1);
        mBuilder.a("reminder");
        mBuilder.b(1);
        mBuilder.a(Color.GREEN, 300, 1000);

        Notification notification = mBuilder.a();
        // The random id lets several incoming messages stay visible side by side.
        mNotificationManager.notify((int) (Math.random() * Integer.MAX_VALUE), notification);

    }

    /**
     * Called for each incoming push message. Every field is read by key and is null when the
     * sender did not include that key.
     */
    @Override
    public void onMessageReceived(a_2 remoteMessage){
        // Logs the payload only when the map has entries.
        if (remoteMessage.a().size() > 0) {
            Log.d("Message Service >>>", "Message data payload: " + remoteMessage.a());
        }

        String reminderTxt = remoteMessage.a().get("reminder");
        String reminderformat = remoteMessage.a().get("reminderformat");
        String alarmScrVal = remoteMessage.a().get("alarmscrvalue");
        String reminderTime = remoteMessage.a().get("remindertime");
        String snoozefrequency = remoteMessage.a().get("snoozefrequency");
        String snoozeinterval = remoteMessage.a().get("snoozeinterval");
        String reminderEndYear = remoteMessage.a().get("reminderendyear");
        String reminderEndMonth = remoteMessage.a().get("reminderendmonth");
        String reminderEndDate = remoteMessage.a().get("reminderenddate");
        String ownerName = remoteMessage.a().get("sharedby");
        String shareReminderId = remoteMessage.a().get("sharereminderid");
        String userStatus = remoteMessage.a().get("userstatus");
        String senderEmailId = remoteMessage.a().get("senderemailid");
        String sreminderMessage = remoteMessage.a().get("remindermessage");
        String category = remoteMessage.a().get("category");

        // A non-empty remindermessage always marks a chat-style update to an existing shared
        // reminder. Such a message never creates a reminder, even if the other fields are present.
        if(sreminderMessage != null && sreminderMessage.length() > 0)
        {
            /**Update Message to Sender
             * 1. Get ReminderMasterId from shareReminderId
             * 2. Save message to local SharedReminder Table using ReminderMasterId
             * 3. Notify the user of the message
            **/

            Cursor remMasterCursor = MyClassDBHelper.getReminderMasterId(getApplicationContext(), shareReminderId);
            // When no stored reminder has this share id, the message is neither saved nor
            // notified.
            if(remMasterCursor != null && remMasterCursor.getCount() > 0)
            {
                remMasterCursor.moveToFirst();
                while(!remMasterCursor.isAfterLast())
                {
                    // The ReminderMasterId column of the cursor row gives the local reminder that
                    // the message belongs to.
                    long remindermasterid = remMasterCursor.getLong(remMasterCursor.getColumnIndex("ReminderMasterId"));
                    MyClassDBHelper.updateShareReminder(getApplicationContext(), String.valueOf(remindermasterid), senderEmailId, sreminderMessage);

                    sendMessageUpdateNotification(String.valueOf(remindermasterid), senderEmailId, sreminderMessage, shareReminderId);

                    // The loop body runs once, so only the first matching row is updated and
                    // notified.
                    break;
                }
            }
            // The cursor is closed whether or not any rows matched.
            if(remMasterCursor != null)
            {
                remMasterCursor.close();
            }




        }
        else
        {

            // Each part keeps an empty string when the format has no token with its code.
            String weekdates = "";
            String months = "";
            String weeks = "";
            String weeknos = "";
            String everyday = "";
            // reminderformat holds ';'-separated tokens. StringTokenizer skips empty tokens, so
            // ";;" between tokens causes no extra iterations.
            StringTokenizer st = new StringTokenizer(reminderformat, ";");
            while (st.hasMoreTokens()) {
                String temp = st.nextToken();
                // The first character of each token is a one-digit code and must be a digit, or
                // Integer.valueOf throws NumberFormatException. Codes other than 1, 2, 4, 6 and 8
                // are ignored.
                int tempval = Integer.valueOf(temp.substring(0, 1));
                temp.substring(Math.min(2, temp.length()));
                if (tempval == 2)
                {
                    // The value is everything after the first ':'. For example, "2:5,12" gives
                    // weekdates "5,12". Without a ':', indexOf returns -1, so the whole token is
                    // kept.
                    weekdates = temp.substring(temp.indexOf(":") + 1);
                }
                if (tempval == 1)
                {
                    months = temp.substring(temp.indexOf(":") + 1);
                }
                if (tempval == 4)
                {
                    weeks = temp.substring(temp.indexOf(":") + 1);
                }
                if (tempval == 8)
                {
                    weeknos = temp.substring(temp.indexOf(":") + 1);
                }
                if (tempval == 6)
                {
                    everyday = temp.substring(temp.indexOf(":") + 1);
                }
            }

            // Column values for the master row. They are used by both the update and the insert
            // paths below.
            ContentValues remMaster = new ContentValues();
            remMaster.put("Alarmscrval", alarmScrVal);
            remMaster.put("ReminderFormat", reminderformat);
            remMaster.put("ReminderTxt", reminderTxt);
            remMaster.put("ReminderTime", reminderTime);
            remMaster.put("ReminderEndYear", reminderEndYear);
            remMaster.put("ReminderEndMonth", reminderEndMonth);
            remMaster.put("ReminderEndDate", reminderEndDate);
            remMaster.put("ReminderSharedBy", ownerName);
            remMaster.put("ReminderShareId", shareReminderId);
            // Shared reminders carry no location, so Address is empty and latitude and longitude
            // are set to 0.
            remMaster.put("Address", "");
            // The set date is the device's current local date at the time the message is received,
            // not a date from the payload.
            java.util.GregorianCalendar gc = new GregorianCalendar();
            int year = gc.get(Calendar.YEAR);
            int month = gc.get(Calendar.MONTH);
            int date = gc.get(Calendar.DATE);
            remMaster.put("ReminderSetYear", year);
            // Calendar.MONTH is zero-based, so January (0) is stored as 1.
            remMaster.put("ReminderSetMonth", month+1);
            remMaster.put("ReminderSetDate", date);
            long categoryId = MyClassDBHelper.getCategoryId(getApplicationContext(), category);
            // A result of 0 is treated as "no such category", so a category with this name is
            // created first.
            if (categoryId == 0)
            {
                // Picks one entry of CategoryManager.colors at an index from 1 to 35 and parses it
                // as a color string.
                String strcolor = CategoryManager.colors.get(generateRandomNumber());
                int color = Color.parseColor(strcolor);
                categoryId = MyClassDBHelper.insertCategory(category, getApplicationContext(), color);
            }
            // The category id is stored under the "_id" key of the master values.
            remMaster.put("_id", categoryId);
            remMaster.put("ReminderLatitude", 0);
            remMaster.put("ReminderLongitude", 0);

            ContentValues remDetail = new ContentValues();
            remDetail.put("Dates", weekdates);
            remDetail.put("Months", months);
            remDetail.put("Weeks", weeks);
            remDetail.put("Weeknos", weeknos);
            remDetail.put("Everyday", everyday);

            // Stores the parsed dates, months and weeks in shared preferences through
            // ReminderBuilder before the database is written.
            ReminderBuilder.setMonthsInSharedPref(getApplicationContext(), weekdates, months, weeks);

            ContentValues notification = new ContentValues();
            notification.put("SnoozeFrequency", snoozefrequency);
            notification.put("SnoozeInterval", snoozeinterval);

            // Shared reminders have no event card, so the card values are empty placeholders and
            // the card message list is empty.
            ContentValues specialEventCard = new ContentValues();
            ArrayList<String> eventCardMessageList = new ArrayList<String>();
            specialEventCard.put("carduri", "");
            specialEventCard.put("cardimageuri", "");
            specialEventCard.put("imagexpos", 1);
            specialEventCard.put("imageypos", 1);

            // The map keys name the parts that updateClassConnectReminder and
            // insertClassConnectReminder read.
            HashMap<String, Object> remDetailsMap = new HashMap<String, Object>();
            remDetailsMap.put("ReminderMaster", remMaster);
            remDetailsMap.put("ReminderDetail", remDetail);
            remDetailsMap.put("SpecialEventCard", specialEventCard);
            remDetailsMap.put("Notification", notification);
            remDetailsMap.put("SpecialEventCardMessage", eventCardMessageList);

            // Set only when an existing row with this share id is updated, so a repeated share of
            // the same id updates the reminder instead of inserting a duplicate.
            boolean taskFound = false;
            Cursor remMasterCursor = MyClassDBHelper.getReminderMasterId(getApplicationContext(), shareReminderId);
            if(remMasterCursor != null && remMasterCursor.getCount() > 0)
            {
                remMasterCursor.moveToFirst();
                while(!remMasterCursor.isAfterLast())
                {
                    long remmastid = remMasterCursor.getLong(remMasterCursor.getColumnIndex("ReminderMasterId"));
                    // The detail id is needed alongside the master id so the update can reach both
                    // rows.
                    long reminderdetailid = remMasterCursor.getLong(remMasterCursor.getColumnIndex("ReminderDetailId"));

                    MyClassDBHelper.updateClassConnectReminder(getApplicationContext(), remDetailsMap, remmastid, reminderdetailid);
                    taskFound = true;

                    // Only the first matching reminder is updated.
                    break;
                }
            }
            if(remMasterCursor != null)
            {
                remMasterCursor.close();
            }

            // These defaults apply only to new rows: no audio or photo, share state 2, photo not
            // synced, not yet accepted, and the message "Invitation Pending".
            if(!taskFound) {
                remMaster.put("ReminderAudio", "");
                remMaster.put("ReminderPhoto", "");
                remMaster.put("ReminderShare", 2);
                remMaster.put("photosynced", 0);
                remMaster.put("ReminderSharedAccept", 0);
                remMaster.put("ReminderShareMessage", "Invitation Pending");

                ArrayList<String> photoList = new ArrayList<String>();
                // The returned local master id is passed to sendInviteNotification so the
                // notification opens this reminder.
                long lremindermasterid = MyClassDBHelper.insertClassConnectReminder(getApplicationContext(), remDetailsMap, photoList, userStatus);

                /**Update local unseen reminder count in sharedpref**/
                if(ownerName != null && ownerName.length() > 0 && shareReminderId != null && shareReminderId.length() > 0) {
                    // The "newrem" counter in the "newsharedreminders" preferences goes up by one
                    // for each insert that has both an owner and a share id. When either is
                    // missing, the invite is still notified but not counted.
                    SharedPreferences shprefs = getApplicationContext().getSharedPreferences("newsharedreminders", 0);
                    SharedPreferences.Editor shpEditor = shprefs.edit();
                    int newremindercount = shprefs.getInt("newrem", 0);
                    shpEditor.putInt("newrem", newremindercount + 1);
                    shpEditor.commit();
                }

                /**Notify the user of the new shared task, opening SharedReminderView
                 * with the new ReminderMasterId
                 */

                sendInviteNotification(lremindermasterid, ownerName, reminderTxt);

            }
        }

    }
}
