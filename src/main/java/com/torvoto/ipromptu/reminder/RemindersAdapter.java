/*
 * Binds each ClassCalendar.ReminderItem to a reminder_row view, showing its text, time and
 * address, plus an audio button when it has an audio path and a photo panel when it has a photo
 * path. Rows are recycled through a ViewHolder kept in the row's tag, so every bind must reset the
 * visibility and listeners left by the previous item. All rows share one MediaPlayer, so a tap
 * while any clip plays only stops it, and the next tap releases that player and starts the tapped
 * row's audio.
 */
package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.e_2;

import java.io.IOException;
import java.util.ArrayList;

public class RemindersAdapter extends ArrayAdapter<ClassCalendar.ReminderItem> {
    private LayoutInflater mInflater;
    ArrayList<ClassCalendar.ReminderItem> reminders;
    Context context;
    MediaPlayer mMediaPlayer;

    public RemindersAdapter(ArrayList<ClassCalendar.ReminderItem> list,Context context) {
        // The list is handed to ArrayAdapter, which getItem reads from in getView.
        super(context, R.layout.reminder_row, list);
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(context);
        reminders = list;
        this.context = context;
    }

    /**
     * Toggles shared playback: a playing clip is stopped; otherwise the previous player is
     * released and a new one is prepared synchronously from reminderAudio and started.
     */
    private void playAudio(final String reminderAudio) {

        if (reminderAudio != null) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ClassCalendar.ReminderItem item = getItem(position);

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            // Inflating with a null parent means the root layout params from reminder_row are not
            // applied.
            convertView = mInflater.inflate(R.layout.reminder_row, null);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.reminder = (AppCompatTextView) convertView.findViewById(R.id.reminder);
            holder.reminderLocation = (AppCompatTextView) convertView.findViewById(R.id.reminderLoc);
            holder.reminderTime = (AppCompatTextView) convertView.findViewById(R.id.reminderTime);
            holder.card = (ImageView) convertView.findViewById(R.id.card);
            holder.audio = (ImageButton) convertView.findViewById(R.id.remaudio);

            convertView.setTag(holder);
        }

        else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        holder.reminder.setText(item.getReminderTxt());
        holder.reminderTime.setText(item.getReminderTime());
        holder.reminderLocation.setText(item.getAddress());

        // Recycled rows keep the previous item's listener and visibility, so the else branch
        // clears both.
        if (item.getReminderAudio() != null && item.getReminderAudio().length() > 0) {
            holder.audio.setVisibility(View.VISIBLE);
            holder.audio.setTag(item.getReminderAudio());
            // Captured as final so the listener plays this item's path.
            final String audioStr = item.getReminderAudio();
            holder.audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playAudio(audioStr);
                }
            });
        } else {
            holder.audio.setVisibility(View.GONE);
            holder.audio.setOnClickListener(null);
        }

        String photo = item.getReminderPhoto();
        // The card's parent must be a RelativeLayout; it is shown or hidden along with the photo,
        // so rows without a photo collapse that panel.
        if(photo != null && photo.length() > 0){
            e_2.b(getContext()).a(photo).a(150,150).a().a(holder.card);
            ((RelativeLayout) holder.card.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) holder.card.getParent()).setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Child views found once per inflated row and reused on every rebind through the row's tag.
     */
    static class ViewHolder {
        AppCompatTextView reminderTime;
        AppCompatTextView reminder, reminderLocation;
        ImageButton audio;
        ImageView card;
    }
}
