/*
 * Records microphone audio to a 3GP file and hands the file's path to the host activity through
 * OnAudioListener. When its view is created it checks audio and write permissions and requests any
 * that are not granted. It then wires a record button that toggles recording and a stop button
 * that ends any recording, passes the path and dismisses. The record button calls createFile
 * before it builds each new recorder, and the path lands in the static mFileName that the stop
 * button reads. mRecorder and mStartRecording are shared by both listeners, stopRecording and
 * onStop, and onStop releases any live recorder when the screen stops.
 */
package com.torvoto.ipromptu.reminder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.a.i;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class AudioRecordTest extends i {
    private static final String LOG_TAG = "AudioRecordTest";
    /**
     * Static, so the path is shared by every instance. It stays null until createFile runs, and
     * the stop button passes whatever it holds, null included.
     */
    private static String mFileName = null;

    private MediaRecorder mRecorder = null;

    private MediaPlayer mPlayer = null;



    // Requesting permission to RECORD_AUDIO
    private boolean permissionToRecordAccepted = false;
    private String [] permissions = {Manifest.permission.RECORD_AUDIO};
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;


    ImageView progressImg;
    View audioView;
    int progress;
    boolean playing = true;
    AnimationDrawable frameAnimation;
    /**
     * Set true only after prepare and start both succeed in the record listener, and cleared by
     * both buttons' stop paths and by onStop; the record button reads it to choose between
     * starting and stopping.
     */
    boolean mStartRecording=false;
    private OnAudioListener onAudioListener;

    /**
     * Compares the result for RECORD_AUDIO with PERMISSION_GRANTED, so any other answer counts as
     * not granted.
     */
    private boolean checkAudioPermissions(){

        return (android.support.v4.b.b.a(getActivity(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);

    }

    private boolean checkWritePermissions(){

        return (android.support.v4.b.b.a(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }

    private void onRecord(boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 32:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
            case REQUEST_RECORD_AUDIO_PERMISSION:
                // No break here: control falls into default, so a denied audio permission
                // dismisses at once, and any other request code also dismisses while
                // permissionToRecordAccepted is still false.
                permissionToRecordAccepted  = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            default:
                if (!permissionToRecordAccepted ) getDialog().dismiss();
                break;
        }

    }

    /**
     * Shows a snackbar whose OK action starts the request when a_2.a returns true for
     * READ_EXTERNAL_STORAGE, and starts the request directly otherwise.
     */
    private void requestAudioContentPermissions() {
         if (android.support.v4.a.a_2.a(getActivity(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.i(" Permission", "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startContentPermissionRequest();

                        }
                    });



        } else {
            Log.i("Location Permission", "Requesting permission");
            startContentPermissionRequest();
        }
    }
    /**
     * Same flow as the audio request, but it tests WRITE_EXTERNAL_STORAGE and starts the write
     * request.
     */
    private void requestWritePermissions() {
        if (android.support.v4.a.a_2.a(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.i(" Permission", "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startWritePermissionRequest();
                        }
                    });

        } else {
            Log.i("Location Permission", "Requesting permission");
            startWritePermissionRequest();
        }
    }
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        // Anchored to the activity's android.R.id.content view, so getActivity must be non-null
        // when this runs; both texts come from string resources.
        Snackbar.a(getActivity().findViewById(android.R.id.content),
                getString(mainTextStringId),-2)
                .a(getString(actionStringId), listener).b();
    }
    /**
     * Audio requests use REQUEST_RECORD_AUDIO_PERMISSION and write requests 32. The host activity
     * gets the result, so the codes must not be ones it answers itself.
     */
    private void startContentPermissionRequest() {
        // Asks only while the permission is not yet granted, so a tap on the rationale after a
        // grant sends no second request.
        if (android.support.v4.b.b.a(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
           android.support.v4.a.a_2.a(getActivity(),
                   new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO_PERMISSION);
        }
    }
    private void startWritePermissionRequest() {
        if (android.support.v4.b.b.a(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
             android.support.v4.a.a_2.a(getActivity(),new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE}
                      , 32);

        }
    }
    /**
     * Builds a new output path each call under the public Music directory, for example
     * Audio12345.3gp, or in the app's files directory when storage is not mounted. mkdir creates
     * only the last folder level.
     */
    private void createFile(){
        String state = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(state)){
            Log.d("Audio ", " mounted sdcard");

            // A subfolder of the shared public Music directory, so recordings sit outside the
            // app's private storage.
            File appDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "iPromptU Remindersbk");
            if(!appDirectory.exists())
                appDirectory.mkdir();

            Calendar.getInstance().getTime().getHours();
            Calendar.getInstance().getTime().getMinutes();
            Calendar.getInstance().getTime().getYear();
            Calendar.getInstance().getTime().getDate();

            // The .3gp extension matches the THREE_GPP output format set on the recorder. The
            // millisecond timestamp keeps names distinct between recordings.
            String filename = "Audio"+System.currentTimeMillis()+".3gp";

            try{
                File file = new File(appDirectory, filename);
                mFileName = file.getPath();
                Log.d("Audio Path", mFileName);
            }catch(Exception e){
                Log.d("Error", e.toString());
                e.printStackTrace();
            }
        }else{
            Log.d("Audio ", " not mounted sdcard");

            // Falls back to the app's private files directory, which needs no storage permission;
            // the name pattern matches the external branch.
            File file = new File(getContext().getFilesDir(), "Audio"+System.currentTimeMillis()+".3gp");
            mFileName = file.getPath();
        }
    }
    /**
     * Builds and configures a recorder only when none exists, setting the source before the format
     * and the encoder after the format as MediaRecorder requires, then prepares and starts it with
     * the current mFileName.
     */
    private void startRecording() {
        if(mRecorder==null) {
            mRecorder = new MediaRecorder();

            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mRecorder.setOutputFile(mFileName);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        }
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
        }

        mRecorder.start();
    }

    /**
     * Requires a non-null mRecorder, since it dereferences it directly; callers guard with
     * mStartRecording. After it returns mRecorder is null, so the next record tap builds a new
     * recorder and a new file.
     */
    private void stopRecording() {
        playing=false;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no audio was captured yet. The recorder is still released.
            e.printStackTrace();
        }
        mRecorder.release();
        mRecorder = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioView = inflater.inflate(R.layout.audioprogress, container, false);
        // The host activity must implement OnAudioListener, otherwise this cast throws
        // ClassCastException while the view is created.
        this.onAudioListener = (OnAudioListener) getActivity();

        // Both checks run on each view creation, so a first launch can issue an audio request and
        // a write request back to back.
        if (!checkAudioPermissions()) {
            requestAudioContentPermissions();
        }
        if (!checkWritePermissions()) {
            requestWritePermissions();
        }

        final ImageButton record = (ImageButton) audioView.findViewById(R.id.record);
        ImageButton stop = (ImageButton) audioView.findViewById(R.id.stop);
        progressImg = (ImageView) audioView.findViewById(R.id.progressani);
        progressImg.setBackgroundResource(R.drawable.progressanim);
        frameAnimation = (AnimationDrawable) progressImg.getBackground();
        // Ends a running recording, hands the current path to the host activity, then closes the
        // dialog.
        final View.OnClickListener stopListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStartRecording) {
                    mStartRecording = false;
                    stopRecording();
                }
                // Reports mFileName even when nothing was recorded here: it is null if no instance
                // ever called createFile, or else the last path any instance created, since the
                // field is static.
                onAudioListener.onSaveAudioUrl(mFileName);
                getDialog().dismiss();
            }
        };
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shown and animated on every tap, including the tap that stops a recording; this
                // listener never hides it again.
                progressImg.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
                progressImg.startAnimation(animation);
                // createFile runs only when a new recorder is built, so each recording gets its
                // own path. Example: record, tap record again to stop, record again, then stop
                // sends the second file's path, not the first.
                if(mRecorder==null) {
                    createFile();
                    mRecorder = new MediaRecorder();

                    mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    mRecorder.setOutputFile(mFileName);
                    mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                }
                // The record button toggles between starting and stopping a recording
                if(!mStartRecording)
                {
                    // If prepare or start throws IOException, mStartRecording stays false and the
                    // failed recorder is released, so the next tap starts again with a new one.
                    try {
                        mRecorder.prepare();
                        mRecorder.start();
                        mStartRecording = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        mRecorder.release();
                        mRecorder = null;
                    }
                }
                else {
                    // Cleared first so the toggle reads as stopped. stopRecording stops, releases
                    // and nulls the recorder, so no native recorder is left behind.
                    mStartRecording = false;
                    stopRecording();
                }
            }
        });

       stop.setOnClickListener(stopListener);

        return audioView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases any live recorder and clears mStartRecording, so the next record tap builds a
        // fresh recorder and path instead of reusing a released one.
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
            mStartRecording = false;
        }

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

}
