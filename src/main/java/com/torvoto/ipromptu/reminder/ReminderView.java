/*
 * Shows one reminder's details from the intent extras and lets the user play its attached audio,
 * edit it or delete it, then returns a result to the screen that opened it. onCreate binds the
 * views and clears the notification that opened the screen. When opened from an alarm
 * notification, it also cancels that reminder's stored alarms before getReminder fills the views
 * from the bundle. Editing goes through CalendarReminderBuilder with request code 1, and
 * onActivityResult then reloads the bundle from MyClassDBHelper and calls getReminder again. One
 * MediaPlayer field is shared by both play buttons and is released on close and in onStop. Alarm
 * ids per reminder are kept as Gson JSON in the todayreminders preferences, written by saveMap and
 * read by loadMap.
 */
package com.torvoto.ipromptu.reminder;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.as;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.f;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public class ReminderView extends e implements as.b, f.c {

    TextView reminderTxt;
    AppCompatTextView remDateTxt,remEdndDateTxt,alarmTimeTxt,alarmLocationTxt,notifyTxt,snzFreqTxt,snzTxt;
    RelativeLayout timeLayout,locLayout;
    /**
     * Raw values copied from the bundle by getReminder; remAudio and remPhoto are paths handed to
     * setAudioContent and setPhotoContent.
     */
    String remTxt,remTime,remAudio,remPhoto;
    /**
     * Starts as the launching intent's extras and is replaced by the MyClassDBHelper bundle after
     * an edit; the fab hands whichever is current to the editor.
     */
    Bundle bundle;
    ProgressDialog mProgressDialog,dialog;
    /**
     * Read from the bundle but not shown; Bundle.getDouble yields 0.0 when the key is absent.
     */
    Double latitude,longitude;
    /**
     * Single player shared by playAudio and the notification-audio listener, so starting one clip
     * releases the previous one; it is released and nulled on close and in onStop.
     */
    MediaPlayer mMediaPlayer;
    String remAddress,remVal;
    AppCompatCheckBox playOption;
    /**
     * String ids from the bundle; delete parses both with Integer.parseInt, so they must be
     * numeric.
     */
    String remMasterId,remDetailId;
    int createCard;
    boolean update = false;//returned to the caller so it can refresh after a reminder is edited
    String awsReminderId;
    /**
     * 0 until getReminder runs, then 1 for a location reminder (non-empty address) or 2 for a time
     * reminder.
     */
    int remType = 0;
    String photoPath = "";
    private AdView mAdView;
    /**
     * Gson needs this captured generic type to rebuild Map<Integer, ArrayList<AlarmId>> from JSON,
     * turning the string object keys back into Integer and the list elements into AlarmId.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result intent carries the update flag; without one the previous value stays, and
        // the close button later passes it back to the caller.
        if (data != null) {

            update = data.getExtras().getBoolean("update");

        }

        // Request code 1 is the edit launched by the fab, so the saved reminder is re-read and the
        // views show the edited values.
        if(requestCode == 1) {
            ImageButton notifyAudio = (ImageButton) findViewById(R.id.notifyaudio);
            bundle = MyClassDBHelper.getReminderBundle(ReminderView.this, remMasterId);
            getReminder(bundle);

        }
        else {
            // Any other request code is treated as a sent card and confirmed with a styled
            // Snackbar on the coordinator layout.
            Snackbar snack = Snackbar.a((CoordinatorLayout) findViewById(R.id.coordinatorLayout), "Card Sent", 0);
            snack.e(Color.RED);
            View view = snack.a();


            view.setBackgroundColor(Color.DKGRAY);
            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.YELLOW);
            snack.b();
        }


    }

    /**
     * Toggles playback of the reminder's own audio: a tap while playing stops it; otherwise the
     * old player is released and a new one is prepared synchronously from the path stored in the
     * remaudio button's tag by setAudioContent, then started.
     */
    private void playAudio() {
        ImageButton remAudio = (ImageButton) findViewById(R.id.remaudio);
        String reminderAudio = (String) remAudio.getTag();


        // No tag means setAudioContent never ran, so the tap does nothing.
        if (reminderAudio != null) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            else {
                // A stopped MediaPlayer cannot start again without being prepared, so it is
                // released and rebuilt.
                if (mMediaPlayer != null)
                    mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(reminderAudio);

                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        Handler handler = new Handler();
                        Runnable r = new Runnable() {

                            @Override
                            public void run() {
                                if (mMediaPlayer != null)
                                    mMediaPlayer.stop();
                            }
                        };


                        mMediaPlayer.prepare();

                        mMediaPlayer.start();


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the reminder's fields out of the bundle into fields and views, so every view it
     * touches must already be bound, which is why onCreate calls it last. It then reads the first
     * notification row for the reminder to show its sound button, snooze interval, snooze
     * frequency and play option.
     */
    private void getReminder(Bundle bundle){
        remTxt = bundle.getString("ReminderTxt");
        remTime = bundle.getString("ReminderTime");
        remAudio = bundle.getString("ReminderAudio");
        remPhoto = bundle.getString("ReminderPhoto");
        Log.d("Rem Photo ",String.valueOf(remPhoto));
        createCard = bundle.getInt("ReminderCard");
        remAddress = bundle.getString("Address");
        latitude = bundle.getDouble("ReminderLatitude");
        longitude = bundle.getDouble("ReminderLongitude");

        // A non-empty address makes this a location reminder, so the location row replaces the
        // time row.
        if(remAddress != null && remAddress.length() > 0){
            timeLayout.setVisibility(View.GONE);
            locLayout.setVisibility(View.VISIBLE);
            alarmLocationTxt.setVisibility(View.VISIBLE);

            alarmLocationTxt.setText(remAddress);
            remType = 1;
        }
        else {
            timeLayout.setVisibility(View.VISIBLE);
            locLayout.setVisibility(View.GONE);
            alarmTimeTxt.setText(remTime);
            remType = 2;
        }


        remVal = bundle.getString("Alarmscrval");
        remMasterId = bundle.getString("ReminderMasterId");
        remDetailId = bundle.getString("ReminderDetailId");
        remVal = bundle.getString("Alarmscrval");
        // Looked up from MyClassDBHelper by the master id rather than read from the bundle.
        awsReminderId = MyClassDBHelper.getAWSReminderId(this, remMasterId);

        int photosynced = bundle.getInt("photosynced");
        String photoS3uri = bundle.getString("photoS3uri");
        reminderTxt.setText(remTxt);
        ImageButton remaudio = (ImageButton) findViewById(R.id.remaudio);

        // Blank or whitespace-only paths hide the button; otherwise setAudioContent shows it and
        // stores the path for playAudio.
        if(remAudio != null && remAudio.trim().length() > 0 ) {
            setAudioContent(remAudio,null);
        }
        else
            remaudio.setVisibility(View.GONE);

        if(remPhoto != null && remPhoto.length() > 0)
            setPhotoContent(remPhoto);

        if(createCard == 1){
        }
        String reminderEndDate = bundle.getString("ReminderEndDate");
        String reminderEndMonth = bundle.getString("ReminderEndMonth");
        String reminderEndYear = bundle.getString("ReminderEndYear");

        // Null and empty end dates both read as no end; otherwise the three parts are joined with
        // hyphens, e.g. "d", "m" and "y" become "d-m-y".
        if(reminderEndDate != null && reminderEndDate.length() == 0){
            remEdndDateTxt.setText("Remind Me ForEver");
        }
        else if(reminderEndDate != null){
            String reminderEndTxt = reminderEndDate + "-" + reminderEndMonth + "-" + reminderEndYear;
            remEdndDateTxt.setText(reminderEndTxt);
        }
        else
            remEdndDateTxt.setText("Remind Me ForEver");

        // remDateTxt shows the Alarmscrval value, not the time or the end date.
        remDateTxt.setText(remVal);

        String reminderMasterId = bundle.getString("ReminderMasterId");
        String notificationAudio = "";
        String snoozeInterval = "";
        String snoozeFreq = "";
        // Only the first row counts; with a null or empty cursor the sound button keeps its layout
        // state and the snooze views keep their layout text.
        Cursor cursor = MyClassDBHelper.getNotification(this, reminderMasterId);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            notificationAudio = cursor.getString(cursor.getColumnIndex("NotificationAudio"));
            if (notificationAudio != null && notificationAudio.length() > 0) {
                ImageButton notifyAudio = (ImageButton) findViewById(R.id.notifyaudio);
                // Same toggle as playAudio, but the path comes from this button's tag, and the
                // posted runnable also stops playback about 5 seconds after the tap if it is still
                // playing.
                notifyAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String audio = (String) view.getTag();

                        try {
                            if (audio != null) {
                                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                    mMediaPlayer.stop();
                                } else {
                                    if (mMediaPlayer != null)
                                        mMediaPlayer.release();
                                    mMediaPlayer = new MediaPlayer();
                                    try {
                                        try {
                                            mMediaPlayer.setDataSource(audio);
                                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            Handler handler = new Handler();
                                            Runnable r = new Runnable() {
                                                public void run() {
                                                    if (mMediaPlayer != null && mMediaPlayer.isPlaying())
                                                        mMediaPlayer.stop();
                                                }
                                            };
                                            handler.postDelayed(r, 5000);
                                            mMediaPlayer.prepare();
                                            mMediaPlayer.start();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
                notifyAudio.setVisibility(View.VISIBLE);
                // The click listener plays whatever is in this tag, so the button only works once
                // the tag is set.
                notifyAudio.setTag(notificationAudio);
            }
            // Snooze values are shown as plain integers, e.g. an interval of 10 and a frequency of
            // 3 display as "10" and "3".
            int interval = cursor.getInt(cursor.getColumnIndex("SnoozeInterval"));
            int freq = cursor.getInt(cursor.getColumnIndex("SnoozeFrequency"));
            snoozeInterval = String.valueOf(interval);

            snoozeFreq = String.valueOf(freq);
            int playOptionVal = cursor.getInt(cursor.getColumnIndex("NotifyPlayOption"));

            // The checkbox is checked when the value is 1 and unchecked otherwise.
            playOption.setChecked(playOptionVal == 1);
            snzTxt.setText(snoozeInterval);
            snzFreqTxt.setText(snoozeFreq);
        }
        // Closed on both paths once the values are copied, so the cursor is not left open.
        if (cursor != null)
            cursor.close();
    }

    /**
     * hide() keeps the dialog instance for reuse, and showProgressDialog creates it only once.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * Lazily builds one indeterminate dialog with the loading string and shows the same instance
     * on later calls.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();

    }

    /**
     * Empty, so connection failures are ignored.
     */
    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.reminderview);
        alarmTimeTxt = (AppCompatTextView) findViewById(R.id.alarmtimetxt);
        timeLayout = (RelativeLayout) findViewById(R.id.timelayout);
        locLayout = (RelativeLayout) findViewById(R.id.loclayout);
        alarmLocationTxt = (AppCompatTextView) findViewById(R.id.alarmloctxt);
        notifyTxt = (AppCompatTextView) findViewById(R.id.notifytxt);
        playOption = (AppCompatCheckBox) findViewById(R.id.playoption);
        // The checkbox only mirrors NotifyPlayOption from the database, so taps are blocked.
        playOption.setClickable(false);

        // These extras are the reminder bundle that getReminder reads at the end of onCreate.
        this.bundle = getIntent().getExtras();
        String fromScreen = getIntent().getStringExtra("fromscreen");

        // Opened from a location notification: dismiss it using the id under the notifyId key,
        // which defaults to 0.
        if(fromScreen != null && fromScreen.equals("locationnotification")){
            int notifyId = getIntent().getIntExtra("notifyId",0);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(notifyId);
        }

        // Opened from an alarm notification: dismiss it (key notifyid), then cancel every alarm
        // stored for this reminder and save an empty list. ReminderMasterId must parse as an int,
        // and loadMap must hold a list for it.
        if(fromScreen != null && fromScreen.equals("notification")){
            String reminderId = bundle.getString("ReminderMasterId");
            int notifyId = getIntent().getIntExtra("notifyid",0);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(notifyId);

            Map<Integer, ArrayList<AlarmId>> map = loadMap(this);

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            ArrayList<AlarmId> alarms = map.get(Integer.parseInt(reminderId));

            // Cancel all of today's pending alarms for this reminder
            for (int i=0; i < alarms.size(); i++){
                AlarmId alarm = alarms.get(i);
                // The rebuilt intent must match the scheduled one in component, action and request
                // code (alarm.alarmId) for getBroadcast to return the same PendingIntent; extras
                // play no part in that match.
                Intent broadCast = new Intent(this, ReminderBroadCastReceiver.class);
                broadCast.setAction(alarm.action);
                Bundle bundle = new Bundle();
                bundle.putInt("ReminderMasterId", Integer.parseInt(this.bundle.getString("ReminderMasterId")));
                bundle.putString("ReminderTxt", this.bundle.getString("ReminderTxt"));
                bundle.putString("ReminderTime",this.bundle.getString("ReminderTime"));
                bundle.putString("NotificationAudio",  this.bundle.getString("NotificationAudio"));
                broadCast.putExtras(bundle);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarm.alarmId,broadCast,
                        PendingIntent.FLAG_ONE_SHOT);
                // Cancelling both the PendingIntent and the alarm removes the scheduled broadcast
                // and voids the token for any other holder.
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
            }

            // The emptied list is written back under the same key, so later readers find no alarms
            // left for this reminder.
            alarms.clear();
            map.put(Integer.parseInt(reminderId),alarms);
            saveMap(map,this);
        }

        // From Android 8.0 (API 26) the notification sound and play-option controls are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((RelativeLayout) findViewById(R.id.notificationlayout)).setVisibility(View.GONE);
            ((AppCompatCheckBox) findViewById(R.id.playoption)).setVisibility(View.GONE);
        }

        final android.support.design.widget.FloatingActionButton fab = (android.support.design.widget.FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 1 makes onActivityResult reload the reminder after editing; the
                // current bundle seeds the editor.
                Intent intent = new Intent(ReminderView.this, CalendarReminderBuilder.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });

        ImageButton close = (ImageButton) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 returns the update flag set in onActivityResult and the reminder
                // id; the shared player is released before the screen finishes.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("updateType",0);
                bundle.putInt("result",1);
                bundle.putBoolean("update",update);
                bundle.putString("reminderId",remMasterId);
                intent.putExtras(bundle);
                setResult(1,intent);
                if(mMediaPlayer != null){
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                finish();
            }
        });

        Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSans-Regular.ttf");
        Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        notifyTxt.setTypeface(typeface);
        ImageButton settings = (ImageButton) findViewById(R.id.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        // Bound before the getReminder call below, which writes to all of these views.
        remEdndDateTxt = (AppCompatTextView) findViewById(R.id.remenddate);
        remDateTxt = (AppCompatTextView) findViewById(R.id.remday);
        reminderTxt = (TextView) findViewById(R.id.remText);

        snzTxt = (AppCompatTextView) findViewById(R.id.snoozeint);
        snzFreqTxt = (AppCompatTextView) findViewById(R.id.snoozefreq);

        reminderTxt.setTypeface(typeface);
        remDateTxt.setTypeface(typeface);

        // Last step, because it fills every view bound above.
        getReminder(this.bundle);
    }

    /**
     * Inflates remindermenu against the anchor view and registers this screen, so onMenuItemClick
     * receives the choice.
     */
    public void showPopup(View v) {
        as popup = new as(this, v);
        MenuInflater inflater = popup.b();
        inflater.inflate(R.menu.remindermenu, popup.a());
        popup.a(this); //registering popup with OnMenuItemClickListener
        popup.c();
    }


    /**
     * Acts only on the delete item but returns true for every item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getItemId() == R.id.delete) {
            // Both ids must be numeric strings, or parseInt throws.
            MyClassDBHelper.deleteClassConnectReminder(this, Integer.parseInt(remMasterId), Integer.parseInt(remDetailId));

            StringBuffer ids = new StringBuffer();
            SharedPreferences sharedPref = getSharedPreferences("dismissedreminders", Context.MODE_PRIVATE);
            String reminderIds = sharedPref.getString("reminderIds", "");
            // Rebuilds the comma-separated list without remMasterId, e.g. "3,7,12" with id "7"
            // becomes "3,12"; StringTokenizer skips empty tokens, so stray commas disappear.
            StringTokenizer st = new StringTokenizer(reminderIds, ",");

            // Drop the deleted reminder from the dismissed list
            while (st.hasMoreTokens()) {
                String tok = st.nextToken();

                if (!tok.equals(remMasterId)) {
                    if (ids.length() > 0)
                        ids.append(",");
                    ids.append(tok);
                }
            }
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("reminderIds", ids.toString());
            // commit() writes synchronously before the screen finishes.
            editor.commit();

            SharedPreferences sharedPreferences = getSharedPreferences("storagetype", Context.MODE_PRIVATE);
            String editorKey = sharedPreferences.getString("type", "");

            Bundle bundle = new Bundle();

                // Result code 3 returns deletereminder=true and the deleted id to the caller.
                Intent intent = new Intent();
                bundle = new Bundle();
                bundle.putBoolean("deletereminder", true);
                bundle.putString("deletereminderid", remMasterId);
                intent.putExtras(bundle);
                setResult(3, intent);

            // finishAfterTransition exists only from Lollipop (API 21).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                finishAfterTransition();
            else
                finish();

        }

        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here stops playback once the screen is no longer visible, and the null makes
        // the next tap build a fresh player.
        if(mMediaPlayer != null){
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }

    /**
     * Shows the audio button and stores path in its tag, which playAudio reads on each tap; a null
     * path leaves the button untouched.
     */
    protected void setAudioContent(String path,Uri uri){

        if (path != null) {

            final ImageButton audio = (ImageButton) findViewById(R.id.remaudio);
            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio();
                }
            });

            audio.setTag(path);
            audio.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Shows the photo panel and decodes path into the phototag image; the path is stored as the
     * image's tag even when decoding yields no bitmap.
     */
    protected void setPhotoContent(String path){

        if (path != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            ImageView imgView = (ImageView) findViewById(R.id.phototag);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

            RelativeLayout actiondrawer = (RelativeLayout) findViewById(R.id.photolayout);
            actiondrawer.setVisibility(View.VISIBLE);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            String photo = path;

            if (photo != null && photo.length() > 0) {
                options = new BitmapFactory.Options();

                // Read only the image bounds to get its width
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
                // outWidth and outHeight; an unreadable file leaves them at -1.
                BitmapFactory.decodeFile(new File(photo).getAbsolutePath(), options);
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                // The full width is passed to Util.decodePhoto, and a null result skips the
                // display.
                Bitmap bitmap = Util.decodePhoto(photo, this, imageWidth);

                if (bitmap != null) {

                    Bitmap b = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(),
                    bitmap.getHeight(), true);
                    if (b != null) {

                        imgView.setImageBitmap(b);
                        imgView.setVisibility(View.VISIBLE);
                    }

                }

            }
            imgView.setTag(path);
        }
    }

    /**
     * Serializes the whole map to JSON under alarms in todayreminders, replacing the previous
     * value; commit() writes synchronously.
     */
    public static void saveMap(Map<Integer, ArrayList<AlarmId>> inputMap, Context context){
        SharedPreferences pSharedPref = context.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pSharedPref.edit();
        editor.putString("alarms", new com.google.gson.Gson().toJson(inputMap));
        editor.commit();
    }

    /**
     * Reverses saveMap through MAP_TYPE; with nothing saved the stored string is null, and Gson
     * then returns null.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context){
        SharedPreferences pSharedPref = context.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        String jsonString = pSharedPref.getString("alarms", null);
        Map<Integer, ArrayList<AlarmId>> outputMap = new com.google.gson.Gson().fromJson(jsonString, MAP_TYPE);
        return outputMap;
    }
}
