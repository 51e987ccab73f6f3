/*
 * Turns a broadcast carrying a reminder id into a high-importance notification. It posts only when
 * the reminder's format says it is due today and its status is not 1. The reminder and its
 * notification settings come from the database. On Android O and later a channel is created per
 * custom sound. The notification opens or dismisses into the personal or shared reminder screen,
 * may show the reminder's image, and its id is appended to the todayreminders preferences.
 * SnoozeService cancels a posted notification by id, and saveMap/loadMap keep an alarm map as JSON
 * in the same preferences file.
 */
package com.torvoto.ipromptu.reminder;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.a.ad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

//This class handles the incoming broadcast message for a reminder.
public class ReminderBroadCastReceiver extends BroadcastReceiver {

    /**
     * The action that SnoozeService checks before it cancels anything.
     */
    public static final String SNOOZE = "Snooze";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // The id arrives as an int extra, but the database helpers take it as a string.
        int reminderId = extras.getInt("ReminderMasterId");

        try {
            Bundle reminder = MyClassDBHelper.getReminderBundle(context, String.valueOf(reminderId));
            if (reminder != null) {
                String reminderFormat = reminder.getString("ReminderFormat");
                String reminderTime = reminder.getString("ReminderTime");
                String reminderTxt = reminder.getString("ReminderTime");
                String image = reminder.getString("ReminderPhoto");
                // A card reminder (ReminderCard 1) shows its card image instead of its photo.
                if (reminder.getInt("ReminderCard") == 1) {
                    image = reminder.getString("carduri");
                }
                Cursor notifyRec = MyClassDBHelper.getNotification(context, String.valueOf(reminderId));
                String rawaudio = "";
                int notifyPlayOption = 0 ;
                // Only the first notification row is read. With no row, the audio path stays empty
                // and the play option stays 0.
                if (notifyRec != null && notifyRec.getCount() > 0) {
                    notifyRec.moveToFirst();
                    rawaudio = notifyRec.getString(notifyRec.getColumnIndex("NotificationAudio"));
                    notifyPlayOption = notifyRec.getInt(notifyRec.getColumnIndex("NotifyPlayOption"));
                }
                if (notifyRec != null) {
                    notifyRec.close();
                }
                String id = "";
                boolean on = false;
                // The due-today check runs only when a format is stored. An empty format leaves on
                // false, so nothing is posted.
                if (reminderFormat != null && reminderFormat.length() > 0 ) {
                        on = Util.isReminderTodayalarm(reminderFormat);
                }
                int reminderStatus = reminder.getInt("ReminderStatus");
                // Status 1 suppresses the notification even when the reminder is due today.
                if (on && reminderStatus != 1 ) {
                    GregorianCalendar gcStart = new GregorianCalendar();
                    StringBuffer sb = new StringBuffer();
                    sb.append(gcStart.get(Calendar.YEAR));
                    sb.append("-");
                    sb.append(Util.monthNumStr.get(gcStart.get(Calendar.MONTH)));
                    sb.append("-");
                    sb.append(gcStart.get(Calendar.DAY_OF_MONTH));
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    String alarmTxt = reminder.getString("ReminderTxt");
                    Uri voiceuri = null;

                    String audiid = "android.resource://" + "com.torvoto.ipromptu.reminder/" + 2131689472;

                    // A custom audio path wins. Otherwise a raw resource URI inside this package
                    // is used.
                    if (rawaudio != null && rawaudio.length() > 0) {
                        voiceuri = Uri.parse(rawaudio);
                    }else {
                       voiceuri = Uri.parse(audiid);
                    }


                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager mNotificationManager =
                               (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                               // A channel's sound cannot change after the channel is created.
                               // Each custom audio path therefore gets its own channel id,
                               // suffixed with its hash, while reminders without custom audio
                               // share the base id.
                               id = "reminder_channel_04";
                               if (rawaudio != null && rawaudio.length() > 0) {
                                   id = id + "_" + rawaudio.hashCode();
                               }
                               CharSequence name = context.getString(R.string.reminder_channel);
                               String description = context.getString(R.string.remidner_channel_desc);
                                int importance = NotificationManager.IMPORTANCE_HIGH;
                                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                                mChannel.setDescription(description);
                                mChannel.enableLights(true);
                                mChannel.setLightColor(Color.RED);
                                mChannel.enableVibration(true);
                                mChannel.setSound(voiceuri, audioAttributes);
                                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                                // Creating a channel whose id already exists is allowed, and the
                                // sound and vibration set when it was first created stay in
                                // effect.
                                mNotificationManager.createNotificationChannel(mChannel);
                    }
                    Intent intent1 = null;
                    Intent intent2 = null;
                    // A share value of 0 targets PersonalReminderView; any other value targets
                    // SharedReminderView, for both the show intent and the dismiss intent.
                    if (reminder != null && reminder.getInt("ReminderShare") == 0) {
                         intent1 = new Intent(context, PersonalReminderView.class);
                         intent2 = new Intent(context, PersonalReminderView.class);
                    } else {
                        intent1 = new Intent(context, SharedReminderView.class);
                        intent2 = new Intent(context, SharedReminderView.class);
                    }
                    // Timestamped actions make each intent distinct, so a PendingIntent from an
                    // earlier notification with the same request code is not reused.
                    intent1.setAction("Show reminder " + System.currentTimeMillis());
                    intent2.setAction("Dismiss reminder " + System.currentTimeMillis());
                    // Truncating the millisecond clock to an int gives an id that may be negative.
                    // It links this notification to the show intent, the dismiss intent and the
                    // snooze intent.
                    int nid = (int) System.currentTimeMillis();
                    // A second copy of the reminder bundle is loaded for the show intent. The
                    // dismiss intent reuses the first copy, marked with fromscreen set to
                    // notification.
                    Bundle bundle = MyClassDBHelper.getReminderBundle(context, String.valueOf(reminderId));
                    bundle.putInt("notifyid", nid);
                    intent1.putExtras(bundle);
                    reminder.putString("fromscreen", "notification");
                    intent2.putExtras(reminder);
                    intent2.putExtra("fromscreen", "notification");
                    intent2.putExtra("notifyid", nid);

                    // Sets the boolean "reminders" to true in the preferences file of the same
                    // name. commit writes it synchronously.
                    SharedPreferences shared = context.getApplicationContext().getSharedPreferences("reminders", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putBoolean("reminders", true);
                    editor.commit();
                    // The snooze intent carries the notification id so SnoozeService can cancel
                    // exactly this notification.
                    Intent snoozeIntent = new Intent(context, SnoozeService.class).setAction(SNOOZE);
                    snoozeIntent.putExtra("notifyid", nid);
                    // All three PendingIntents use the reminder id as their request code and
                    // FLAG_ONE_SHOT, so each can fire only once.
                    PendingIntent snoozePendingIntent = PendingIntent.getService(context, extras.getInt("ReminderMasterId"), snoozeIntent, PendingIntent.FLAG_ONE_SHOT);
                    PendingIntent pIntent1 = PendingIntent.getActivity(context, extras.getInt("ReminderMasterId"), intent1, PendingIntent.FLAG_ONE_SHOT);
                    PendingIntent pIntent2 = PendingIntent.getActivity(context, extras.getInt("ReminderMasterId"), intent2, PendingIntent.FLAG_ONE_SHOT);
                    ad.d notification = null;
                    // On O and later the channel id from above is passed in, so that channel's
                    // sound, lights and vibration apply.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notification = new ad.d(context, id);
                    }else {
                        notification = new ad.d(context);
                    }
                    notification.a(pIntent1);
                    notification.b((CharSequence) reminderTime);
                    notification.a((CharSequence) alarmTxt);
                    notification.a(true);
                    notification.a(R.drawable.ic_stat_icon);
                    notification.c(Color.parseColor("#095cd1"));
                    notification.d(1);
                    notification.a("reminder");
                    notification.b(1);
                    notification.a(Color.GREEN, 300, 1000);
                    Bitmap bitmap = null ;
                    // The image path is decoded into a bitmap and attached to the notification
                    // only when it is non-empty.
                    if (image != null && image.length() > 0) {
                        if (image != null && image.length() > 0) {
                            // Read only the image bounds first to decide whether it must be scaled down
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(new File(image).getAbsolutePath(), options);
                            int imageHeight = options.outHeight;
                            int imageWidth = options.outWidth;
                            // Images whose width plus height exceeds 2000 pixels go through
                            // Util.decodePhoto. For example, 1600x1200 sums to 2800 and goes
                            // there, while 800x600 sums to 1400 and is decoded directly.
                            if ((imageHeight + imageWidth) > 2000) {
                                Bitmap b = Util.decodePhoto(image, context, imageWidth);
                                if (b != null) {
                                    // Scaling to the bitmap's own width and height keeps its size.
                                    // If the call returns null, the decoded bitmap is used as is.
                                    bitmap =  Bitmap.createScaledBitmap(b, b.getWidth(), b.getHeight(), true);
                                    if (bitmap == null)
                                        bitmap = b;
                                }
                            }else{
                                bitmap = BitmapFactory.decodeFile(image);
                            }
                        }
                        notification.a(new ad.b().a(bitmap));
                    }
                    notification.a(R.drawable.ic_notify_close, "Dismiss", pIntent2);
                    // The same sound choice as the channel. It takes effect on versions before O,
                    // which have no channels.
                    if (rawaudio != null && rawaudio.length() > 0) {
                        notification.a(Uri.parse(rawaudio));
                    }else {
                        notification.a(Uri.parse(audiid));
                    }
                    Notification notify = notification.a();
                    if (notifyPlayOption == 1) {
                       notify.flags = notify.flags | Notification.FLAG_INSISTENT ;  //Play on loop.
                    }
                                //Now notify!
                    notificationManager.notify(nid, notify);
                    // Appends the id to a comma-separated list: empty becomes ",12", then
                    // ",12,15". The same id appears again each time that reminder fires.
                    SharedPreferences shared1 = context.getApplicationContext().getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
                    String reminderIds = shared1.getString("reminderIds", "");
                    SharedPreferences.Editor editor1 = shared1.edit();
                    editor1.putString("reminderIds",  reminderIds + "," + String.valueOf(reminderId));
                    editor1.commit();
                }
            }
        }catch (Exception ex){
            // Any failure, such as missing extras or a database error, is only printed, and the
            // remaining steps are abandoned.
            ex.printStackTrace();
        }

    }

    /**
     * Runs on the IntentService worker thread and cancels the notification whose id came in the
     * intent. A missing id defaults to 0.
     */
    public static class SnoozeService extends IntentService {

        public SnoozeService() {
            super(SnoozeService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            if (intent.getAction().equals(SNOOZE)) {
                int notifyId =  intent.getIntExtra("notifyid", 0 );
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
        }
    }
    /**
     * Gson needs this captured generic type to rebuild the map with Integer keys and AlarmId
     * lists, rather than raw maps.
     */
    private static final Type MAP_TYPE = new TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();
    private static final String MAP = "map";

    /**
     * Serializes the whole map as JSON under "alarms" in the todayreminders file that also holds
     * reminderIds. Each save replaces the previous map.
     */
    public static void saveMap(Map<Integer, ArrayList<AlarmId>> sessionMap,Context ctx){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sessionMap);
        editor.putString("alarms", json);
        editor.commit();
    }

    /**
     * Returns null when no map has been saved, because Gson turns a null string into null, so
     * callers must check for it.
     */
    public  Map<Integer, ArrayList<AlarmId>> loadMap(Context ctx){
        Map<Integer,ArrayList<AlarmId>> outputMap = null;
        SharedPreferences pSharedPref = ctx.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        String jsonString = pSharedPref.getString("alarms", null);
        Gson gson = new Gson();
        outputMap = gson.fromJson(jsonString, MAP_TYPE);
        return outputMap;
    }
}
