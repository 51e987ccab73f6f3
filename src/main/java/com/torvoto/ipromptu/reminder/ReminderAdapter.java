/*
 * Binds a list of reminders into RecyclerView rows. Each row can show a title, the reminder text
 * tinted by its category color, a card or photo thumbnail, a time or address line, an end-date
 * line marked when it falls today, and an audio button. Tapping a row opens the personal or shared
 * reminder screen through the hosting fragment, depending on the reminder's share flag. The
 * adapter holds the caller's list by reference, and removeItem and restoreItem change it in place.
 * One MediaPlayer is shared by every row.
 */
package com.torvoto.ipromptu.reminder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.j;
import android.support.v4.a.o;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.a.a.e_2;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ReminderAdapter extends RecyclerView.a_2<ReminderAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference. removeItem and restoreItem mutate it, so the caller
     * sees those changes. Any other change to it needs a matching notify call on the adapter.
     */
    private ArrayList<ClassCalendar.ReminderItem> mDataset;
    Context context;
    o fragmentManager;
    j fragment;
    Typeface typeface;
    /**
     * The single player shared by all rows. playAudio is the only code that creates, stops and
     * releases it.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Passed unchanged to the detail screen in the click bundle, under the keys displayType and
     * displayMonth.
     */
    int displayType;
    int displayMonth;

    /**
     * Acts as a toggle on the shared player. A null path does nothing, and exceptions from loading
     * are only printed.
     */
    private void playAudio(String path) {
        if (path != null ) {
            // A tap while anything is playing only stops and releases the player. It does not
            // start the tapped clip, so a second tap is needed to play it.
            if ((mMediaPlayer != null && mMediaPlayer.isPlaying())) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else {
                // An idle or finished player is released before it is replaced, so its native
                // resources are freed.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                try {
                    try {
                        mMediaPlayer.setDataSource(path);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        final Handler handler = new Handler();
                        Runnable stopMediaPlayer = new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.stop();
                                }
                            }
                        };
                        // prepare() is synchronous and runs on the calling thread. If the source
                        // fails to load, the catch blocks leave a created player that never
                        // started.
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Remembers the RecyclerView this adapter was last attached to.
        mRecyclerView = recyclerView;
    }

    RecyclerView mRecyclerView;
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry is skipped, so the recycled row keeps whatever a previous bind put in its
        // views.
        if (mDataset.get(position) == null)
            return ;

       // The title's parent must be a RelativeLayout in reminder_row for this cast to succeed. It
       // is tagged with the reminder id further down.
       RelativeLayout layout = (RelativeLayout) holder.title.getParent();
       final ClassCalendar.ReminderItem reminderItem = mDataset.get(position);
       // The title is made visible only when it is non-empty. Nothing here hides it otherwise.
       if (reminderItem.getTitle() != null && reminderItem.getTitle().length() > 0){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(reminderItem.getTitle());
       }
       // The click bundle carries the display settings plus the reminder id that the detail screen
       // uses to load the reminder.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args = new Bundle();
                    args.putInt("displayType", displayType);
                    args.putInt("displayMonth", displayMonth);
                    args.putString("ReminderMasterId", reminderItem.getReminderId());
                    // Share 0 opens PersonalReminderView with request code 1. Any other value
                    // opens SharedReminderView with request code 2, so the fragment's result
                    // handler can tell the two apart.
                    if (reminderItem.getShare() == 0) {
                        Intent intent = new Intent(view.getContext(), PersonalReminderView.class);
                        intent.putExtras(args);
                        // Started through the fragment so the result is delivered to it. The cast
                        // requires the row's context to be an Activity for the scene transition.
                        fragment.startActivityForResult(intent, 1,
                                ActivityOptions.makeSceneTransitionAnimation((Activity) view.getContext()).toBundle());
                    } else {
                        Intent intent = new Intent(view.getContext(), SharedReminderView.class);
                        intent.putExtras(args);
                        fragment.startActivityForResult(intent, 2,
                                ActivityOptions.makeSceneTransitionAnimation((Activity) view.getContext()).toBundle());
                    }
                }
       });
       final ClassCalendar.ReminderItem reminder = mDataset.get(position);
       layout.setTag(reminder.getReminderId());
       // Statuses 1 and 2 get strike-through text. Any other status clears just that flag, which
       // undoes strike-through left by a recycled row.
       if (reminder.getStatus() == 1 || reminder.getStatus() == 2){
           holder.reminderTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
       } else {
           holder.reminderTxt.setPaintFlags(holder.reminderTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
       }
        String path = "";
       // createCard 1 uses the card URI and 0 uses the reminder photo. Any other value leaves path
       // empty, which hides the image.
       if (reminder.getCreateCard() == 1 ){
            path= reminder.getCardUri();
       }
       else  if (reminder.getCreateCard() == 0 ) {
           path = reminder.getReminderPhoto();
       }

        if (path != null && path.length() > 0) {
                holder.cardImg.setVisibility(View.VISIBLE);
              // Cards are requested at 250x250 and photos at 150x150, each through its own call
              // chain.
              if (reminder.getCreateCard() == 1) {
                    Util.calculateImageSize(holder.title.getContext());
                    e_2.b(holder.title.getContext())
                                .a(path).a(250, 250)
                      .a(holder.cardImg);
                }else {
                       e_2.b(context).a(path).a(150,150).a().a(holder.cardImg);
                }
        } else {
                holder.cardImg.setVisibility(View.GONE);
        }

        // With audio present, the button's tag holds the path and a tap toggles playback through
        // the shared player.
        if (reminder.getReminderAudio() != null && reminder.getReminderAudio().length() > 0 ) {
            holder.audio.setTag(reminder.getReminderAudio()) ;
            holder.audio.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    playAudio(reminder.getReminderAudio());
                }
            });
            holder.audio.setVisibility(View.VISIBLE);
        } else {
            // Clearing the listener matters because rows are recycled. Otherwise a row without
            // audio could still play the clip of the reminder it showed before.
            holder.audio.setOnClickListener(null);
            holder.audio.setVisibility(View.GONE);
        }

        holder.reminderTxt.setText(reminder.getReminderTxt());
        holder.reminderTxt.setTypeface(typeface);
        // Time takes precedence: the address row is shown only when the time is empty. Neither row
        // is hidden here when both are empty.
        if (reminder.getReminderTime() != null && reminder.getReminderTime().length() > 0) {
            holder.reminderTime.setText(reminder.getReminderTime());
            LinearLayout lay = (LinearLayout)holder.reminderTime.getParent();
            lay.setVisibility(View.VISIBLE);
        }else if (reminder.getAddress() != null && reminder.getAddress().length() > 0) {
            LinearLayout lay = (LinearLayout)holder.location.getParent();
            lay.setVisibility(View.VISIBLE);
            holder.location.setText(reminder.getAddress());
        }
        // The first category row supplies the color. The whole reminder text is then replaced by a
        // span in that color.
        Cursor catColor = MyClassDBHelper.getReminderCategory(context, reminder.getReminderId());
        if (catColor != null ) {
            if (catColor.moveToFirst()){
                    int color = catColor.getInt(catColor.getColumnIndex("CategoryColor"));
                    String hexColor = String.format("#%06X", (0xFFFFFF & color));
                    SpannableStringBuilder txt = new SpannableStringBuilder();
                    txt.append(reminder.getReminderTxt());
                    // The span covers every character, from 0 to the text length, so the category
                    // color overrides the view's own text color.
                    txt.setSpan(
                            new ForegroundColorSpan(color),
                            0,
                            reminder.getReminderTxt().length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    );
                    holder.reminderTxt.setText(txt);
                    // A stored color of 0 is fully transparent as an ARGB int, so the plain text
                    // with a fixed fallback color is used instead.
                    if (color == 0) {
                        holder.reminderTxt.setText(reminder.getReminderTxt());
                        holder.reminderTxt.setTextColor(Color.parseColor("#607D8B"));
                    }
           }
            // An empty cursor skips the block, so the text set earlier stays as it was. The cursor
            // is still closed.
            catColor.close();
        }else {
            holder.reminderTxt.setTextColor(Color.parseColor("#607D8B"));
            holder.reminderTxt.setText(reminder.getReminderTxt());
        }

        // Built as date/month/year from the three end-date strings. It is shown only when the end
        // date part is non-empty.
        String dte = reminder.getReminderEndDate() + "/" + reminder.getReminderEndMonth() + "/" + reminder.getReminderEndYear();
        if (reminder.getReminderEndDate() == null || reminder.getReminderEndDate().length() == 0 ) {
            holder.enddateTxt.setText("Never-Ending");
        }else {
            holder.enddateTxt.setText(dte);
        }

        // Today is rebuilt as year-month-day, adding one to Calendar.MONTH because that field is
        // zero-based. The yyyy-MM-dd parser also accepts single-digit months and days.
        try {
            Calendar cd = new GregorianCalendar();
            int year = cd.get(Calendar.YEAR);
            int month = cd.get(Calendar.MONTH);
            int day = cd.get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat sdfdte = new SimpleDateFormat("yyyy-MM-dd");
            String ds = year + "-" + (month + 1) + "-" + day;
            // The item's date uses the current year, the item's month plus one, and its day, so
            // only a date in this year can match the end date.
            String cardDate = year + "-" + (reminderItem.month + 1) + "-" + reminderItem.date;
            Date dtObj2 = sdfdte.parse(ds);
            Date cardDateObj = sdfdte.parse(cardDate);



            Date endDateObj = null;
            if (reminder.getReminderEndYear() != null) {
                if (reminder.getReminderEndYear() != null && reminder.getReminderEndYear().length() !=0 ){
                    // The end month is used as stored, with no offset added.
                    String endDate = reminder.getReminderEndYear() + "-" + reminder.getReminderEndMonth() + "-" + reminder.getReminderEndDate();
                    endDateObj = sdfdte.parse(endDate);
                }
            }
            // An end date equal to today turns the line red and adds a leading icon. Otherwise the
            // colors captured in the ViewHolder are restored and the icons cleared, undoing
            // styling from a recycled row.
            if ( endDateObj != null && endDateObj.compareTo(dtObj2) == 0 ) {
                holder.enddateTxt.setTextColor(Color.parseColor("#EF5350"));
                holder.enddateTxt.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.reminder6), null, null, null);
            } else {
                holder.enddateTxt.setTextColor(holder.enddateColors);
                holder.enddateTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            // When the end date equals the item's date, the icon is set on the end side. This
            // replaces the drawables set just above.
            if (endDateObj != null && endDateObj.compareTo(cardDateObj) == 0){
                holder.enddateTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.reminder6), null);
            }
        } catch (ParseException parseException) {
            parseException.toString();
        }
    }

    /**
     * Looks up each row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.w {
        AppCompatTextView reminderTxt;
        AppCompatTextView reminderTime, location, enddateTxt, title ;
        ImageView cardImg;
        ImageButton audio;
        ColorStateList enddateColors;


        public ViewHolder(View v) {
            super(v);
            reminderTxt = (AppCompatTextView) v.findViewById(R.id.reminder);
            reminderTime = (AppCompatTextView) v.findViewById(R.id.reminderTime);
            location = (AppCompatTextView) v.findViewById(R.id.reminderLoc);
            cardImg = (ImageView) v.findViewById(R.id.card);
            enddateTxt = (AppCompatTextView) v.findViewById(R.id.enddate);
            // Captured before any binding changes the color, so onBindViewHolder can restore the
            // layout's original end-date colors.
            enddateColors = enddateTxt.getTextColors();
            audio = (ImageButton) v.findViewById(R.id.remaudio);
            title = (AppCompatTextView) v.findViewById(R.id.title);
        }
    }

    /**
     * Loads the font from assets once per adapter instead of once per row, then stores the host
     * references and the display settings.
     */
    public ReminderAdapter(ArrayList<ClassCalendar.ReminderItem> myDataset, Context ctx, o fm, j rel, int displayType, int month) {
        mDataset = myDataset;
        typeface = Typeface.createFromAsset(ctx.getAssets(), "robotoregular.ttf");
        context = ctx;
        fragmentManager = fm;
        fragment = rel;
        displayMonth = month;
        this.displayType = displayType;
    }
    // Create new views (invoked by the layout manager)
    @Override
    public ReminderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reminder_row, parent, false);
        // Each new holder wraps a freshly inflated reminder_row that is not yet attached to the
        // parent.
        ViewHolder vh  = new ViewHolder(v);
        return vh;
    }

    /**
     * Removes the item by position and notifies the view so the row animates out. An out-of-range
     * position makes the ArrayList throw.
     */
    public void removeItem(int position) {
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Reinserts an item at a position from 0 to size inclusive, for example one just taken out by
     * removeItem, and notifies the view of the insertion.
     */
    public void restoreItem(ClassCalendar.ReminderItem item, int position) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }
}
