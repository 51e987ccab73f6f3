/*
 * Shows one stored reminder and lets the user complete, edit, delete or dismiss it. onCreate reads
 * a master id from the launching intent, loads the full reminder bundle for that id through
 * MyClassDBHelper, and getReminder fills the screen from that bundle. The same getReminder runs
 * again from onActivityResult after the editor reports a change. Each exit path hands the caller a
 * result code (1 for complete or cancel, 3 for delete) plus a bundle of extras. The fields bundle,
 * remMasterId and mMediaPlayer are shared across the click listeners and lifecycle methods. The
 * static saveMap and the loadMap method round-trip a map of alarm ids as JSON in the
 * "todayreminders" preferences.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.as;
import android.transition.Explode;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.e_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.f;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public class PersonalReminderView extends e implements as.b,f.c{

    /**
     * Starts as the launching intent's extras, then is replaced in onCreate by the bundle loaded
     * from the database. It is replaced again whenever an edit returns updateType 2. The edit
     * button forwards whatever this holds at click time.
     */
    Bundle bundle;

    String remTxt,remTime,remAudio,remPhoto,remVal,remMasterId,remDetailId,imagePath,remAddress;
    TextView reminderTxt;
    AppCompatTextView alarmTimeTxt;
    AppCompatTextView alarmLocationTxt;
    RelativeLayout timeLayout,locLayout;


    AppCompatTextView remDateTxt,remEdndDateTxt;
    AppCompatTextView snzFreqTxt;
    /**
     * Set by getReminder: 1 when the reminder has an address, 2 when it is time-based. It stays 0
     * until then.
     */
    int remType = 0;
    /**
     * Copied from the editor's result in onActivityResult and returned to the caller by the cancel
     * button. A value of 2 triggers a reload of the reminder.
     */
    int updateType = 0;
    boolean update = false;
    AppCompatTextView category;
    MediaPlayer mMediaPlayer;
    ProgressDialog mProgressDialog;

    ProgressDialog dialog;
    String photoPath = "";

    /**
     * Holds the "ReminderCard" value. When it is 1, getReminder shows the card image looked up by
     * master id instead of hiding the photo area.
     */
    int createCard;
    private AdView mAdView;

    Double latitude,longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features, including the content-transition request below, must be requested
        // before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.personalreminderview);

        final Typeface typeface = Typeface.createFromAsset(getAssets(),"OpenSans-Regular.ttf");

        alarmTimeTxt = (AppCompatTextView)findViewById(R.id.alarmtimetxt);
        timeLayout = (RelativeLayout)findViewById(R.id.timelayout);
        locLayout = (RelativeLayout)findViewById(R.id.loclayout);

        alarmLocationTxt = (AppCompatTextView)findViewById(R.id.alarmloctxt);
        category = (AppCompatTextView)findViewById(R.id.category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().a((CharSequence)null);

        bundle = getIntent().getExtras();

        String fromScreen =  getIntent().getStringExtra("fromscreen");
        // The two notification sources use differently cased extra keys, "notifyId" here and
        // "notifyid" below. A missing key cancels notification id 0.
        if (fromScreen != null && fromScreen.equals("locationnotification")) {
            int notifyId = getIntent().getIntExtra("notifyId",0);
            NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.cancel(notifyId);
        }
        if (fromScreen != null && fromScreen.equals("notification")) {
            int notifyId = getIntent().getIntExtra("notifyid",0);
            NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.cancel(notifyId);
        }

        remEdndDateTxt = (AppCompatTextView)findViewById(R.id.remenddate);
        remDateTxt = (AppCompatTextView)findViewById(R.id.remday);

        reminderTxt = (TextView)findViewById(R.id.remText);
        reminderTxt.setTypeface(typeface);

        remDateTxt.setTypeface(typeface);
        alarmTimeTxt.setTypeface(typeface);
        alarmLocationTxt.setTypeface(typeface);
        remEdndDateTxt.setTypeface(typeface);

        RelativeLayout taskCompleteLayout =(RelativeLayout)findViewById(R.id.taskcomplete);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.b(taskCompleteLayout);
        bottomSheetBehavior.b(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetBehavior.a(false);

        // Keep the sheet expanded whenever the user tries to drag it
        bottomSheetBehavior.a(new BottomSheetBehavior.a_2() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if(newState==BottomSheetBehavior.STATE_DRAGGING)
                    bottomSheetBehavior.b(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        ImageView photoTag = (ImageView)findViewById(R.id.phototag);
        photoTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(createCard == 1) {

                }
            }
        });

        Button completeButton = (Button)findViewById(R.id.complete);
        completeButton.setTypeface(typeface);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                // Writes status 1 for this master id. onCreate checks that same status to hide the
                // complete sheet and the edit button when the reminder is reopened.
                MyClassDBHelper.updateReminderStatus(getApplicationContext(), remMasterId,1);
                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                // This local variable shadows the field, so completion always reports updateType
                // 0. Cancel reports the field value set by onActivityResult.
                int updateType = 0;
                bundle.putInt("updateType",updateType);
                bundle.putInt("result", 1);
                bundle.putInt("displayType",getIntent().getExtras().getInt("displayType"));
                bundle.putInt("displayMonth",getIntent().getExtras().getInt("displayMonth"));
                bundle.putBoolean("update", update);
                bundle.putString("reminderId", remMasterId);
                returnIntent.putExtras(bundle);
                // Result code 1 is shared with the cancel button. The caller tells the two apart
                // only through the bundle's extras.
                setResult(1, returnIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        ImageButton editButton = (ImageButton)findViewById(R.id.editrem);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mode 3 plus the current bundle field is what the editor receives. Its result
                // comes back through onActivityResult with request code 1.
                Intent putRemainder = new Intent(PersonalReminderView.this, CalendarReminderBuilder.class);
                putRemainder.putExtra("mode",3);
                putRemainder.putExtras(bundle);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivityForResult(putRemainder, 1,ActivityOptions.makeSceneTransitionAnimation(PersonalReminderView.this).toBundle());
                } else {
                    startActivityForResult(putRemainder, 1);
                }
            }
        });

        ImageButton deleteButton = (AppCompatImageButton)findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids are parsed as ints here, so remMasterId and remDetailId must hold
                // numeric strings by the time this button is tapped.
                MyClassDBHelper.deleteClassConnectReminder(PersonalReminderView.this, Integer.parseInt(remMasterId), Integer.parseInt(remDetailId));

                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("deletereminder",true);
                bundle.putString("deletereminderid",remMasterId);
                // updateType 3 with result code 3 marks a deletion to the caller. The same code is
                // used by the menu delete path, but that path omits the display extras.
                bundle.putInt("updateType",3);
                bundle.putInt("displayMonth",getIntent().getExtras().getInt("displayMonth"));
                bundle.putInt("displayType",getIntent().getExtras().getInt("displayType"));
                returnIntent.putExtras(bundle);
                setResult(3,returnIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        ImageButton cancelButton = (ImageButton)findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }

                Intent returnIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("updateType",updateType);
                bundle.putInt("result", 1);
                bundle.putInt("displayMonth",getIntent().getExtras().getInt("displayMonth"));
                bundle.putInt("displayType",getIntent().getExtras().getInt("displayType"));
                bundle.putBoolean("update",update);
                bundle.putString("reminderId", remMasterId);
                returnIntent.putExtras(bundle);
                setResult(1,returnIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        LinearLayout playAudioLayout = (LinearLayout)findViewById(R.id.playaudiolayout);
        // Every direct child of the layout gets the same listener, so tapping any of them toggles
        // playback through playAudio.
        for (int i = 0; i < playAudioLayout.getChildCount();i++) {
            View v = playAudioLayout.getChildAt(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playAudio();
                }
            });
        }

        // The master id has to be read from the intent extras before the next line replaces bundle
        // with the database copy.
        remMasterId = bundle.getString("ReminderMasterId");

        bundle = MyClassDBHelper.getReminderBundle(PersonalReminderView.this, remMasterId);

        // A status of 1 means completed, which is the value the complete button writes.
        int status = bundle.getInt("ReminderStatus");
        if (status == 1) {
            taskCompleteLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);

            // Sets the paint flags to exactly the strike-through flag, so any other flags on the
            // text view are dropped.
            reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        getReminder(bundle);
    }

    /**
     * Overwrites the whole "alarms" entry with the JSON of the map. commit writes synchronously
     * before returning. Gson writes the Integer keys as JSON strings, which loadMap turns back
     * into Integers through MAP_TYPE.
     */
    public static void saveMap(Map<Integer, ArrayList<AlarmId>> inputMap,Context context){
        SharedPreferences pSharedPref = context.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pSharedPref.edit();
        com.google.gson.Gson gson = new com.google.gson.Gson();

        String json = gson.toJson(inputMap);

        editor.putString("alarms", json);
        editor.commit();
    }

    /**
     * The TypeToken keeps the generic Map<Integer, ArrayList<AlarmId>> type that erasure would
     * otherwise lose, so Gson can rebuild typed keys and lists.
     */
    private final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();

    /**
     * Returns null when nothing has been saved under "alarms", because the lookup then yields null
     * and there is no JSON to parse.
     */
    public Map<Integer, ArrayList<AlarmId>> loadMap(Context context){
        SharedPreferences pSharedPref = context.getSharedPreferences(
                "todayreminders", Context.MODE_PRIVATE);
        String jsonString = pSharedPref.getString("alarms", null);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return (Map) gson.fromJson(jsonString, MAP_TYPE);
    }

    public void showPopup(View v) {
        as popup = new as(this, v);
        // The inflated resource is R.menu.remindermenu. onMenuItemClick acts only on the item with
        // id R.id.delete.
        popup.b().inflate(R.menu.remindermenu, popup.a());
        popup.a(this);
        popup.c();
    }

    /**
     * Works as a toggle. If a player is running, it is stopped. Otherwise any old player is
     * released and a new one is prepared synchronously and started. After a stop, isPlaying is
     * false, so the next tap builds a fresh player. A null tag, meaning no audio was set by
     * setAudioContent, does nothing.
     */
    private void playAudio() {
        ImageButton remaudio = (ImageButton)findViewById(R.id.remaudio);
        String audioPath = (String) remaudio.getTag();
        if (audioPath != null) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(audioPath);

                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.stop();
                                }
                            }
                        };

                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On an I/O failure the half-built player is released and cleared, so a
                        // later tap starts from scratch. Other exceptions are only printed and
                        // leave the player in place.
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                        Toast.makeText(PersonalReminderView.this, "Unable to play audio", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the reminder's fields out of the bundle and toggles the time, location, audio and
     * photo sections. It is safe to call repeatedly, which onActivityResult relies on after an
     * edit.
     */
    private void getReminder(Bundle bundle) {
        remTxt = bundle.getString("ReminderTxt");
        remTime = bundle.getString("ReminderTime");
        remAudio = bundle.getString("ReminderAudio");
        remPhoto = bundle.getString("ReminderPhoto");
        createCard = bundle.getInt("ReminderCard");
        // The master id is refreshed from the loaded bundle, so later deletes and status writes
        // use the database copy's id.
        remMasterId = bundle.getString("ReminderMasterId");

        Cursor catCursor = MyClassDBHelper.getReminderCategory(getApplicationContext(), remMasterId);
        if(catCursor!=null && catCursor.getCount()>0) {
            catCursor.moveToFirst();
            String categoryName = catCursor.getString(catCursor.getColumnIndex("Category"));
            int catColor = catCursor.getInt(catCursor.getColumnIndex("CategoryColor"));
            category.setText(categoryName);
        }
        // The cursor is closed whether or not it had rows. Only the first row's category name is
        // shown.
        if (catCursor != null) {
            catCursor.close();
        }

        remAddress = bundle.getString("Address");
        latitude = bundle.getDouble("ReminderLatitude");
        longitude = bundle.getDouble("ReminderLongitude");


        // A non-empty address selects the location layout (remType 1). A null or empty address
        // falls back to the time layout (remType 2). Only one of the two layouts is left visible.
        if (remAddress != null && remAddress.length()>0) {
            timeLayout.setVisibility(View.GONE);
            locLayout.setVisibility(View.VISIBLE);
            alarmLocationTxt.setVisibility(View.VISIBLE);
            alarmLocationTxt.setText(remAddress);
            remType = 1;
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            locLayout.setVisibility(View.GONE);
            alarmTimeTxt.setText(remTime);
            remType = 2;
        }

        remVal = bundle.getString("Alarmscrval");
        remDetailId = bundle.getString("ReminderDetailId");

        reminderTxt.setText(remTxt);

        // A path made only of whitespace counts as no audio, so the audio section is hidden.
        if (remAudio != null && remAudio.trim().length() > 0) {
            setAudioContent(remAudio, null);
        } else {
            RelativeLayout audiolayout = (RelativeLayout) findViewById(R.id.audiolayout);
            audiolayout.setVisibility(View.GONE);
        }

        ImageView photoTag = (ImageView) findViewById(R.id.phototag);
        if (remPhoto != null && remPhoto.length() > 0) {
            setPhotoContentGlide(remPhoto);
        }


        // For a card reminder, the card's "carduri" image is loaded after any personal photo. It
        // replaces both the picture shown and imagePath.
        if (createCard == 1) {
            Cursor cardCursor = MyClassDBHelper.getSpecialEventCardInfo(PersonalReminderView.this, String.valueOf(remMasterId));
            if (cardCursor != null && cardCursor.getCount() > 0) {
                cardCursor.moveToFirst();
                setPhotoContentGlide(cardCursor.getString(cardCursor.getColumnIndex("carduri")));
            }
            if (cardCursor != null) {
                cardCursor.close();
            }
        } else if (createCard == 0 && (remPhoto == null || remPhoto.length()==0)) {
            photoTag.setVisibility(View.GONE);
        }

        String endDate = bundle.getString("ReminderEndDate");
        String endMon = bundle.getString("ReminderEndMonth");
        String endYer = bundle.getString("ReminderEndYear");

        String remdaytxt = remVal;

        // An end day present in the bundle produces day-month-year joined by hyphens. The month
        // and year are used as they are, even if null. A null or empty end day shows
        // "Never-Ending".
        if(endDate!=null && endDate.length()>0) {
            String remEndDateTxt = endDate+"-"+endMon+"-"+endYer;
            remEdndDateTxt.setText(remEndDateTxt);
        } else{
            remEdndDateTxt.setText("Never-Ending");
        }

        remDateTxt.setText(remdaytxt);
    }

    /**
     * Only audioPath is used. The path is stored as the button's tag, which is where playAudio
     * reads it back.
     */
    protected void setAudioContent(String audioPath, Uri audioUri) {
        if (audioPath != null) {
            ImageButton remaudio = (ImageButton)findViewById(R.id.remaudio);
            remaudio.setTag(audioPath);
            RelativeLayout audiolayout = (RelativeLayout)findViewById(R.id.audiolayout);
            audiolayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * hide keeps the dialog object, so showProgressDialog can reuse the same instance without
     * building a new one.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    /**
     * The dialog is created lazily on first use and then reused for later shows.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(PersonalReminderView.this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    /**
     * A non-null but empty path still makes the photo area visible without loading anything.
     * imagePath records only paths that were actually loaded.
     */
    protected void setPhotoContentGlide(String photoPath) {

        if (photoPath != null) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            RelativeLayout photoTagLayout = (RelativeLayout) findViewById(R.id.photolayout);
            photoTagLayout.setVisibility(View.VISIBLE);

            ImageView photoTag = (ImageView) findViewById(R.id.phototag);
            photoTag.setVisibility(View.VISIBLE);

            if (photoPath != null && photoPath.length() > 0) {

                e_2.b(getApplicationContext())
                        .a(photoPath)
                        .b().a(photoTag);
                this.imagePath = photoPath;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            // Deleting from the menu also removes this id from the stored list of dismissed
            // reminders, which the delete button does not do.
            MyClassDBHelper.deleteClassConnectReminder(PersonalReminderView.this, Integer.parseInt(remMasterId), Integer.parseInt(remDetailId));

            StringBuffer concatenate = new StringBuffer();

            // Drop this reminder from the stored list of dismissed reminder ids
            SharedPreferences sharedpref = getSharedPreferences("dismissedreminders", MODE_PRIVATE);
            String ids = sharedpref.getString("reminderIds", "");
            // StringTokenizer skips empty tokens, so stray commas vanish. For example, "4,,9,4"
            // with remMasterId "4" becomes "9".
            StringTokenizer st = new StringTokenizer(ids, ",");
            while (st.hasMoreTokens()) {
                String id = st.nextToken();
                if (!id.equals(remMasterId)) {
                    if (concatenate.length() > 0) {
                        concatenate.append(",");
                    }
                    concatenate.append(id);
                }
            }
            SharedPreferences.Editor editor = sharedpref.edit();
            editor.putString("reminderIds", concatenate.toString());
            editor.commit();

                SharedPreferences sharedPref = getSharedPreferences("storagetype", MODE_PRIVATE);

                String storage = sharedPref.getString("type", "");

                Bundle pBundle = new Bundle();

                Intent returnIntent  = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("deletereminder",true);
                bundle.putString("deletereminderid",remMasterId);
                returnIntent.putExtras(bundle);
                setResult(3,returnIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no data comes back, update and updateType keep their earlier values, and the check
        // below still uses them. The request and result codes are not examined.
        if (data != null) {
            update = data.getExtras().getBoolean("update");
            updateType = data.getExtras().getInt("updateType");
        }
        // updateType 2 means the reminder was changed, so the screen is rebuilt from a fresh
        // database bundle. That fresh bundle also becomes what the next edit tap forwards.
        if (updateType == 2) {
            bundle = MyClassDBHelper.getReminderBundle(PersonalReminderView.this,remMasterId);
            getReminder(bundle);

            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout);
            Snackbar snackbar = Snackbar.a(coordinatorLayout, "Reminder Updated in Calendar", Snackbar.LENGTH_LONG);
            snackbar.e(Color.RED);
            View snackbarView = snackbar.a();
            snackbarView.setBackgroundColor(Color.DKGRAY);
            TextView snackbarText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            snackbarText.setTextColor(Color.YELLOW);
            snackbar.b();
        }

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.a_2 connectionResult) {
    }

    @Override
    public void onStop(){
        super.onStop();
        if(mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
