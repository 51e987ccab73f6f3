package com.torvoto.ipromptu.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;

public class MyClassDBHelperBk {

    public static void updateSpecialEvent(
            HashMap specialEventHashMap,
            Context context,
            long specialEventId) {

        SQLiteDatabase db =  new MyClassDb(context).getWritableDatabase();

        // All four keys must be present. A missing "SpecialEventCard", "SpecialEventDate" or
        // "SpecialEventCardMessage" entry ends in a NullPointerException below.
        ContentValues specialEventValues = (ContentValues) specialEventHashMap.get("SpecialEvent");
        ContentValues specialEventCardValues = (ContentValues) specialEventHashMap.get("SpecialEventCard");
        ContentValues specialEventDateValues = (ContentValues) specialEventHashMap.get("SpecialEventDate");


        db.update("SpecialEvent",specialEventValues,"SpecialEventId=?", new String[]{String.valueOf(specialEventId)});
        // These calls run after the SpecialEvent row is updated and before the inserts that add
        // new rows keyed by specialEventId.
        deleteSpecialEventCardImage( context,specialEventId);
        deleteSpecialEventCardMessage( context,specialEventId);
        deleteSpecialEventDate(context,specialEventId);

        // The put adds SpecialEventId to the caller's own ContentValues, so the map entries come
        // back holding the id.
        specialEventCardValues.put("SpecialEventId",specialEventId);
        db.insert("SpecialEventCard", null, specialEventCardValues);

        specialEventDateValues.put("SpecialEventId", specialEventId);
        db.insert("SpecialEventDate", null, specialEventDateValues);

        ArrayList specialEventCMessageArray = (ArrayList) specialEventHashMap.get("SpecialEventCardMessage");
        // An empty list inserts no message rows.
        for (int i = 0; i < specialEventCMessageArray.size(); i++) {
            ContentValues cv = (ContentValues) specialEventCMessageArray.get(i);
            cv.put("SpecialEventId", specialEventId);
            db.insert("SpecialEventCardMessage", null, cv);
        }
    }

    /**
     * This only inserts. No existing card or message row for this id is changed or removed here.
     */
    public static void updateSpecialEventCard(
            HashMap specialEventHashMap,
            Context context,
            long specialEventId) {

        SQLiteDatabase db =  new MyClassDb(context).getWritableDatabase();

        ContentValues specialEventCardValues = (ContentValues) specialEventHashMap.get("SpecialEventCard");

        specialEventCardValues.put("SpecialEventId",specialEventId);
        db.insert("SpecialEventCard", null, specialEventCardValues);

        ArrayList specialEventCMessageArray = (ArrayList) specialEventHashMap.get("SpecialEventCardMessage");
        for (int i = 0; i < specialEventCMessageArray.size(); i++) {
            ContentValues cv = (ContentValues) specialEventCMessageArray.get(i);
            cv.put("SpecialEventId", specialEventId);
            db.insert("SpecialEventCardMessage", null, cv);
        }
    }

    public static void updateSpecialEventCardImage(Context context, String cardImagePath, String cardPath, String specialEventId) {
        SQLiteDatabase db = new MyClassDb(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cardimageuri", cardImagePath);
        // Each matching card row is marked as synced (1).
        values.put("cardimagesynced", 1);
        values.put("carduri", cardPath);
        // Updating row where SpecialEventId equals to specialEventId
        db.update("SpecialEventCard", values, "SpecialEventId = ?",
                new String[] { String.valueOf(specialEventId) });
        db.close();
    }
}
