/*
 * Shows a twelve-page month calendar in which each page lays out one month's day numbers in a
 * seven-column grid and then decorates each day with short coloured snippets of that day's stored
 * reminders. Paging, resuming, or the first page to become visible starts LoadRemindersTask. That
 * task reads the month's reminder ids per day from MyClassDBHelper in the background, filters them
 * by sharing state and end date on the main thread, and attaches click handlers to the day cells.
 * Tapping a day opens ReminderDialogFragment, either directly with empty lists or after
 * RemindersTask has loaded full ReminderItem records for that day. The dialog lists, opens, swipes
 * away and adds reminders, and on confirm replaces the whole calendar with a fresh instance aimed
 * at the same month, while static fields such as mViewPager, flag, firstFrag and selectedMonth
 * carry state between these objects.
 */
package com.torvoto.ipromptu.reminder;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.a.i;
import android.support.v4.a.j;
import android.support.v4.a.o;
import android.support.v4.a.u;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.as;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.transition.Slide;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.e_2;
import com.b.a.ac;
import com.b.a.t;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class ClassCalendar extends j {

	/**
	 * Shared by every page and task; assigned in onViewCreated of the outer class and read when
	 * pages load reminders and when onResume or onPageSelected look up the current page.
	 */
	static ViewPager mViewPager;
	static DemoCollectionPagerAdapter mDemoCollectionPagerAdapter;
	/**
	 * Starts at 0; the first page grid built takes the weekday of its 1st from today's month
	 * rather than its own position, and then sets this to 1 so every later page uses its own
	 * monthNumber.
	 */
	static int flag = 0;

	/**
	 * One month page: onCreateView builds the day grid, and onViewCreated starts the reminder load
	 * itself only for a page already marked visible while firstFrag is still true.
	 */
	public static class CalendarFragment extends j{
		
		public static final String ARG_OBJECT = "Month";
        android.support.v7.d.a_2 colors;
        ac target;
        View rootView;
		/**
		 * Zero-based month position read from the "currentmonth" argument, or 1 when the page has
		 * no arguments.
		 */
		int monthNumber;
		/**
		 * Turns true once a visible hint arrives; a later false hint does not reset it, so it
		 * stays true for the life of this page object.
		 */
		boolean visibleFrag = false;

        /**
         * m is the pager position 0..11, stored under "currentmonth" so that onCreate can read it
         * back into monthNumber.
         */
        static CalendarFragment newInstance(int m) {
       	 CalendarFragment frg = new CalendarFragment();
            Bundle args = new Bundle();

            mViewPager.getCurrentItem();
            args.putString("month",String.valueOf(months.get(m)));
            args.putInt("currentmonth", m);
            frg.setArguments(args);
            
            return frg;
       }
        
        
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Starts each page as not visible, so visibleFrag only becomes true when a later
			// visible hint arrives.
			setUserVisibleHint(false);		
			monthNumber = (getArguments() != null) ? getArguments().getInt("currentmonth") : 1; 
		}

	   
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);
			
			rootView = inflater.inflate(R.layout.calendar_activity, container, false);
			
			((Integer) getArguments().get("currentmonth")).intValue();
			// Sets the shared static that onSaveReminderClick later passes to
			// MyClassDBHelper.getReminders; months is keyed from 1, so position 0 yields
			// "January".
			selectedMonth  = String.valueOf(months.get(monthNumber+1));
	        
			int firstDayIndex,totaldays=0;
			TextView mon = (TextView) rootView.findViewById(R.id.mon);
			TextView tue = (TextView) rootView.findViewById(R.id.tue);
			TextView wed = (TextView) rootView.findViewById(R.id.wed);
			TextView thu = (TextView) rootView.findViewById(R.id.thu);
			TextView fri = (TextView) rootView.findViewById(R.id.fri);
			TextView sat = (TextView) rootView.findViewById(R.id.sat);
			TextView sun = (TextView) rootView.findViewById(R.id.sun);
			
			Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");
			Typeface typecal = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");
			
			mon.setTypeface(typecal);
			tue.setTypeface(typecal);
			wed.setTypeface(typecal);
			thu.setTypeface(typecal);
			fri.setTypeface(typecal);
			sat.setTypeface(typecal);
			sun.setTypeface(typecal);
			
			Calendar cal = new GregorianCalendar();

			if(flag==0){
				// Util.day receives a 1-based month, day 1 and the current year, so every page
				// shows its month in today's year.
				firstDayIndex = Util.day(cal.get(cal.MONTH)+1,1, cal.get(cal.YEAR));
				flag =1;
			}else{
				firstDayIndex = Util.day(monthNumber+1,1, cal.get(cal.YEAR));
			
			}
			
			// convert to a Monday-first column index
			if(firstDayIndex == 0){
				// A result of 0 lands in column 6, and any other result r lands in column r-1; for
				// example, 3 becomes column 2.
				firstDayIndex = 6;
			}else{
				firstDayIndex = firstDayIndex -1;
			}
			
			LinearLayout dateLinearLayout = (LinearLayout) rootView.findViewById(R.id.dates);
			
			// The day count is looked up by the zero-based position, so February's length reflects
			// the leap state of the year in which the class was loaded.
			totaldays = (Integer) monthDays.get(monthNumber);

			int index=0,i,k;
			int days =1;
			// Row 0 hides the columns before firstDayIndex and numbers the rest from day 1; for
			// example, firstDayIndex 2 hides columns 0 and 1 and fills days 1 to 5.
			RelativeLayout j = (RelativeLayout)dateLinearLayout.getChildAt(0);
			
			for (i =0;i<7;i++){
				TextView d = (TextView)j.getChildAt(i);
				d.setTypeface(typeface);
				if(i<firstDayIndex){
					d.setVisibility(View.INVISIBLE);
				}else{
					d.setText(String.valueOf(days));
					// The tag holds the day number as an Integer; LoadRemindersTask sets it again,
					// and the click handlers read it back through toString.
					d.setTag(days);
					days +=1;
						
					}
			}
			// Rows from child 1 onward take seven days each, with k as the column that wraps to a
			// new row once it passes 6. If a row child is missing, filling is skipped but days
			// still advances, so the loop always ends.
			index =1;
			j = (RelativeLayout)dateLinearLayout.getChildAt(index);
			k = 0;
			while(days<=totaldays){
				if(k>6)
				{
					index += 1;
					j = (RelativeLayout)dateLinearLayout.getChildAt(index);
					k =0;
				}
				if(j!=null){
					TextView d = (TextView)j.getChildAt(k);
					d.setTypeface(typeface);
					d.setText(String.valueOf(days));
					d.setTag(days);
					k += 1;
				}
				days +=1;
			}

			// index and k now mark the last row used and the first unused column in it, and every
			// cell after that point is cleared and set GONE. For 31 days starting in column 2,
			// rows 1 to 3 take days 6 to 26 and row 4 takes 27 to 31, leaving index 4 and k 5, so
			// columns 5 and 6 of row 4 and all of row 5 are hidden.
			if(index==3){
				RelativeLayout l = (RelativeLayout)dateLinearLayout.getChildAt(5);
				for(i =0;i<7;i++){
					TextView e = (TextView)l.getChildAt(i);
					e.setTypeface(typeface);
					e.setText("");
					e.setVisibility(View.GONE);
				}
				RelativeLayout m = (RelativeLayout)dateLinearLayout.getChildAt(4);
				for(i =0;i<7;i++){
					TextView e = (TextView)m.getChildAt(i);
					e.setTypeface(typeface);
					e.setText("");
					e.setVisibility(View.GONE);
				}
				RelativeLayout n = (RelativeLayout)dateLinearLayout.getChildAt(3);
				// For 28 days starting in column 0, row 3 ends full with k at 7, so this loop runs
				// zero times while rows 4 and 5 disappear.
				for(i=k;i<7;i++){
					TextView e = (TextView)n.getChildAt(i);
					e.setTypeface(typeface);
					e.setText("");
					e.setVisibility(View.GONE);
				}
			}
			
			// This is a separate if, so index 3 runs only the block above, while 4 and 5 are
			// handled here; with index 5, only the unused tail of the sixth row is hidden.
			if(index==4)
			{
				RelativeLayout l = (RelativeLayout)dateLinearLayout.getChildAt(5);
				for(i =0;i<7;i++){
					TextView e = (TextView)l.getChildAt(i);
					e.setText("");
					e.setTypeface(typeface);
					e.setVisibility(View.GONE);
				}
				RelativeLayout m = (RelativeLayout)dateLinearLayout.getChildAt(4);
				for(i=k;i<7;i++){
					TextView e = (TextView)m.getChildAt(i);
					e.setText("");
					e.setTypeface(typeface);
					e.setVisibility(View.GONE);
				}
			}else if(index==5){
				RelativeLayout l = (RelativeLayout)dateLinearLayout.getChildAt(5);
				for(i=k;i<7;i++){
					TextView e = (TextView)l.getChildAt(i);
					e.setText("");
					e.setTypeface(typeface);
					e.setVisibility(View.GONE);
				}
			}
			
			return rootView;
		}
		
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			
			super.setUserVisibleHint(isVisibleToUser);
			if(isVisibleToUser){
				visibleFrag = true;
				if(!firstFrag){
					if( getActivity()!= null){
					}
				}
				
			}
		}

		@Override
		public void onDestroy() {
			t.a(getContext()).a(target);
			super.onDestroy();
		}

		@Override
		public void onStart() {
		super.onStart();
		}


		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
				if(visibleFrag){
					if(firstFrag){
						firstFrag = false;
						LoadRemindersTask loadReminders = new LoadRemindersTask(rootView,getActivity().getSupportFragmentManager(),getChildFragmentManager(),getContext(),monthNumber,mViewPager.getCurrentItem());
						loadReminders.execute();
						if(Build.VERSION.SDK_INT >= 21){
							 ViewAnimationUtils.createCircularReveal(rootView, 20, 20, 100, 100);
						}

					}
					
				}
			
		}
	}
	
	/**
	 * Record for one reminder (type 0) or one special event (type 1), filled by getReminderItem or
	 * getSpecialEvent. It is Serializable so that lists of it can travel in a Bundle under
	 * "today".
	 */
	static public class ReminderItem implements Serializable{

		public String getReminderSetDate() {
			return reminderSetDate;
		}
		public void setReminderSetDate(String reminderSetDate) {
			this.reminderSetDate = reminderSetDate;
		}
		public String getReminderSetYear() {
			return reminderSetYear;
		}
		public void setReminderSetYear(String reminderSetYear) {
			this.reminderSetYear = reminderSetYear;
		}
		public String getReminderSetMonth() {
			return reminderSetMonth;
		}
		public void setReminderSetMonth(String reminderSetMonth) {
			this.reminderSetMonth = reminderSetMonth;
		}
	
		String reminderSetDate;
		String reminderSetYear;
		String reminderSetMonth;
		String reminderShareId;
		/**
		 * Mirrors the ReminderSharedAccept column; checkVaidReminder reads that column directly
		 * and shows a share 2 reminder in a cell only when it is 1.
		 */
		int reminderShareAccept;

		public String getReminderShareId() {
			return reminderShareId;
		}
		public void setReminderShareId(String reminderShareId) {
			this.reminderShareId = reminderShareId;
		}
		public int getReminderShareAccept() {
			return reminderShareAccept;
		}
		public void setReminderShareAccept(int reminderShareAccept) {
			this.reminderShareAccept = reminderShareAccept;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getStatusMessage() {
			return statusMessage;
		}
		public void setStatusMessage(String statusMessage) {
			this.statusMessage = statusMessage;
		}
		public String getReminderId() {
			return reminderId;
		}
		public void setReminderId(String reminderId) {
			this.reminderId = reminderId;
		}

		public void setDate(int date) {
			this.date = date;
		}
		public void setMonth(int month) {
			this.month = month;
		}
		public int getDate() {
			return date;
		}
		public int getMonth() {
			return month;
		}
		public String getCategory() {
			return category;
		}
		public void setCategory(String category) {
			this.category = category;
		}
		public String getReminderDetailId() {
			return reminderDetailId;
		}
		public void setReminderDetailId(String reminderDetailId) {
			this.reminderDetailId = reminderDetailId;
		}
		public String getReminderTxt() {
			return reminderTxt;
		}
		public void setReminderTxt(String reminderTxt) {
			this.reminderTxt = reminderTxt;
		}
		public String getReminderTime() {
			return reminderTime;
		}
		public void setReminderTime(String reminderTime) {
			this.reminderTime = reminderTime;
		}

		String category;
		String reminderDetailId;
		String reminderId;
		String reminderTxt;
		String reminderTime;
		int date;
		int month;
		/**
		 * A value of 0 opens PersonalReminderView on tap; any other value opens
		 * SharedReminderView.
		 */
		int share;
		public int getShare() {
			return share;
		}
		public void setShare(int share) {
			this.share = share;
		}
		public String getSharedBy() {
			return sharedBy;
		}
		public void setSharedBy(String sharedBy) {
			this.sharedBy = sharedBy;
		}
		String sharedBy;
		/**
		 * Status 1 strikes the dialog row through and is the value a first swipe writes; calendar
		 * cells strike through both status 1 and status 2.
		 */
		int status;
		String statusMessage;
		
		String address;
		Double latitude;
		Double longitude;
		
		public String getRemAudio() {
			return remAudio;
		}
		public void setRemAudio(String remAudio) {
			this.remAudio = remAudio;
		}
		public String getRemPhoto() {
			return remPhoto;
		}
		public void setRemPhoto(String remPhoto) {
			this.remPhoto = remPhoto;
		}
		public String getReminderVal() {
			return reminderVal;
		}
		public void setReminderVal(String reminderVal) {
			this.reminderVal = reminderVal;
		}
		
		String remAudio;
		String remPhoto;
		String reminderVal;
		String reminderFormat;
		String reminderAudio;
		String reminderPhoto;
		
		public Double getLatitude() {
			return latitude;
		}
		public void setLatitude(Double latitude) {
			this.latitude = latitude;
		}
		public Double getLongitude() {
			return longitude;
		}
		public void setLongitude(Double longitude) {
			this.longitude = longitude;
		}
		
		/**
		 * The end date is kept as three strings and joined as year-month-day for parsing. An empty
		 * or null year means no end date, which checkVaidReminder and addReminders both treat as
		 * always valid.
		 */
		String	reminderEndDate;
		String	reminderEndMonth;
		String	reminderEndYear;
		/**
		 * 1 shows the card image from cardUri, 0 shows reminderPhoto, and any other value shows no
		 * image; getReminderItem fills it from the ReminderCard column.
		 */
		Integer createCard;
		/**
		 * Set only by getSpecialEvent; the dialog reads cardUri instead when choosing an image.
		 */
		String cardPath;
		String cardUri;
		
		String title;
		int type;  // Reminder - 0 , Event - 1
		
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		
		public String getReminderFormat() {
			return reminderFormat;
		}
		public void setReminderFormat(String reminderFormat) {
			this.reminderFormat = reminderFormat;
		}
		
		public String getReminderAudio() {
			return reminderAudio;
		}
		public void setReminderAudio(String reminderAudio) {
			this.reminderAudio = reminderAudio;
		}
		public String getReminderPhoto() {
			return reminderPhoto;
		}
		public void setReminderPhoto(String reminderPhoto) {
			this.reminderPhoto = reminderPhoto;
		}

		public String getReminderEndDate() {
			return reminderEndDate;
		}
		public void setReminderEndDate(String reminderEndDate) {
			this.reminderEndDate = reminderEndDate;
		}
		public String getReminderEndMonth() {
			return reminderEndMonth;
		}
		public void setReminderEndMonth(String reminderEndMonth) {
			this.reminderEndMonth = reminderEndMonth;
		}
		public String getReminderEndYear() {
			return reminderEndYear;
		}
		public void setReminderEndYear(String reminderEndYear) {
			this.reminderEndYear = reminderEndYear;
		}
		
		public Integer getCreateCard() {
			return createCard;
		}
		public void setCreateCard(Integer createCard) {
			this.createCard = createCard;
		}
		public String getCardPath() {
			return cardPath;
		}
		public void setCardPath(String cardPath) {
			this.cardPath = cardPath;
		}
		public String getCardUri(){
			return cardUri;
		}
		public void setCardUri(String cardUri) {
			this.cardUri = cardUri;
		}
		
	}
	
	/**
	 * Reads a month's reminder ids per day off the main thread. On completion it rewrites every
	 * filled day cell of rootView with reminder snippets, due and today highlighting, and click
	 * handlers.
	 */
	private static class LoadRemindersTask extends AsyncTask<String,String,HashMap>{
		
		View rootView;
		Context context;
		/**
		 * Both managers are only handed on: supportfragmanager shows the dialogs, and fragmanager
		 * is touched by the click handler of days that have reminders.
		 */
		o supportfragmanager;
		o fragmanager;
		String monthStr;
		int monthNumber;
		/**
		 * Pager position used to pick the month that is queried and to compare against today's
		 * month; monthNumber is only passed on to the dialogs.
		 */
		int index;
		
		public LoadRemindersTask(View rootView,o supportfragmanager,o fragmanager,Context context,int monthNumber,int index) {
			this.context = context;
			this.fragmanager = fragmanager;
			this.monthNumber = monthNumber;
			this.rootView = rootView;
			this.supportfragmanager = supportfragmanager;
			this.index = index;
		}
		
		/**
		 * Filters one day's comma-separated ids and builds the cell text. The returned map holds
		 * "validReminders" (kept ids, each followed by a comma), "reminders" (the day number plus
		 * a coloured snippet per kept id) and, only when some kept reminder ends on exactly this
		 * date, "due".
		 */
		private HashMap checkVaidReminder(StringBuffer reminderIds,int date,int monthnum){
			
			HashMap hshmap = new HashMap();
			
			HashMap reminderMap =  new HashMap();
			
			StringBuffer validreminderIds = new StringBuffer();
			
			SpannableStringBuilder reminderText = new SpannableStringBuilder();
			// The text begins with the day number and a newline; onPostExecute later strips
			// everything after the first newline to recover the date.
			reminderText.append(String.valueOf(date)).append("\n");
			
			if(reminderIds!= null && reminderIds.length()>0)	{
				
				StringTokenizer st = new StringTokenizer(reminderIds.toString(),",");
				while (st.hasMoreTokens()) {
					String remid = st.nextToken();
					Cursor reminderDetails = MyClassDBHelper.getReminderDetail(context,remid);
					if(reminderDetails!=null && reminderDetails.getCount()>0){
						reminderDetails.moveToFirst();
						
						Calendar calendar = new GregorianCalendar();
						while (!reminderDetails.isAfterLast()) {
							
							String month = reminderDetails.getString(reminderDetails.getColumnIndex("ReminderEndMonth"));
							String date1 = reminderDetails.getString(reminderDetails.getColumnIndex("ReminderEndDate"));
							String year = reminderDetails.getString(reminderDetails.getColumnIndex("ReminderEndYear"));
							
							int currentYear = calendar.get(Calendar.YEAR);
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							java.util.Date validCheckDate = null;
							java.util.Date dbDate = null;
							
							try {
								// The cell date uses today's year; with monthnum 3 and date 5 the
								// parsed string is "Y-3-5" for the current year Y, and the lenient
								// default parser accepts the unpadded fields.
								validCheckDate = sdf.parse(currentYear+"-"+monthnum+"-"+date);
								if(year!=null && year.length()>0){
									dbDate = sdf.parse(year+"-"+month+"-"+date1);
								}
								
								int share = reminderDetails.getInt(reminderDetails.getColumnIndex("ReminderShare"));
								int reminderShareAccept = reminderDetails.getInt(reminderDetails.getColumnIndex("ReminderSharedAccept"));
							
								// A share value of 2 passes only with ReminderSharedAccept 1, and
								// every other share value passes. A row must also have no end year
								// or an end date on or after the cell date.
								if((share==2 && reminderShareAccept==1) || share!=2 ){
									if(dbDate==null || (dbDate !=null && dbDate.compareTo(validCheckDate)>=0)){
									
										// reminderMap makes a repeated id count once, so only the
										// first accepted cursor row for each id adds a snippet.
										if(reminderMap.get(remid)== null){
										
											reminderMap.put(remid, 1);
											validreminderIds.append(remid).append(",");									
									
										String reminder_txt = (reminderDetails.getString(reminderDetails.getColumnIndex("ReminderTxt")));
										int categoryColor = reminderDetails.getInt(reminderDetails.getColumnIndex("CategoryColor"));
										String hexColor;
										// A category colour of 0 falls back to a fixed default
										// colour.
										if(categoryColor==0){
											categoryColor = android.graphics.Color.parseColor("#607D8B");
										}
									
										hexColor = String.format("#%06X", (0xFFFFFF & categoryColor));
									
										StringBuffer sb = new StringBuffer();
										int start = reminderText.length();
										// Snippets are cut to five characters; for example,
										// "Meeting" becomes "Meeti".
										if(reminder_txt.length()>5){
											reminderText.append("\n").append(reminder_txt.substring(0,5)).append("\n");
										}
										else{
										
											reminderText.append("\n").append(reminder_txt).append("\n");
										}
									
										// end leaves out the trailing newline: after "5\n" plus
										// "\nMeeti\n", start is 2 and end is 8, so the spans cover
										// "\nMeeti".
										int end = reminderText.length()-1;
										reminderText.setSpan(new ForegroundColorSpan(categoryColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
									
										int status = reminderDetails.getInt(reminderDetails.getColumnIndex("ReminderStatus"));
										if(status==1 || status==2){
											reminderText.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
										}
									
										// due is set only on an exact match, and onPostExecute
										// uses it to recolour the cell background.
										if(dbDate!=null && dbDate.compareTo(validCheckDate)==0 )
											{
												hshmap.put("due", 1);
											}
										}
									}
								}
								
							} catch (ParseException e) {
								// A parse failure skips only this cursor row, because the cursor
								// still advances after the catch.
								e.printStackTrace();
							}
							
							reminderDetails.moveToNext();
						}
					}
					if(reminderDetails!=null){
						reminderDetails.close();
					}
					
				}
			}
				
			hshmap.put("validReminders", validreminderIds);
			hshmap.put("reminders", reminderText);
			
			return hshmap;
		}

		@Override
		protected HashMap doInBackground(String... params) {

			String monthOrder =String.valueOf(months.get(index+1));
			monthStr = Util.monthNameStr.get(monthOrder);
			
			HashMap hshmap = new HashMap();
			
			TreeMap<Integer, StringBuffer> remindercal = MyClassDBHelper.getRemindersForMonthCalendar(context,monthStr);
			
			hshmap.put(0, remindercal);
			
			return hshmap;
		}
		
		@Override
		protected void onPostExecute(final HashMap hshmap) {
			
			final TreeMap calmap = (TreeMap) hshmap.get(0);
			
			// rootView is null when the page's view has not been created yet, which onResume and
			// onPageSelected can pass, and in that case nothing is drawn.
			if(rootView!=null){
				
			LinearLayout dateLinearLayout = (LinearLayout) rootView.findViewById(R.id.dates);
			int childcount =dateLinearLayout.getChildCount(),j,k;
			
			for(j=0;j<childcount;j++){
				RelativeLayout rel =(RelativeLayout)dateLinearLayout.getChildAt(j);
				for(k=0;k<rel.getChildCount();k++){
						TextView v = (TextView)rel.getChildAt(k);
						
						// Only cells with text are processed, so hidden leading cells and cleared
						// trailing cells are skipped.
						if(v.getText().length()>0){
							
							Typeface  typeRoboto = Typeface.createFromAsset(context.getAssets(),"Roboto-Medium.ttf");
							v.setTypeface(typeRoboto,android.graphics.Color.GREEN);
							String s = v.getText().toString();
							// A cell decorated by an earlier run holds "day\nsnippets", so the
							// text before the first newline is the day number.
							if(s.contains("\n")){
								s = s.substring(0,s.indexOf("\n"));
							}
							int date = Integer.parseInt(s);
							
							int due = 0;
							
							StringBuffer remidnerIds = new StringBuffer();
							SpannableStringBuilder reminderTxt = new SpannableStringBuilder();
							// calmap is keyed by Integer day. After filtering, the entry is
							// replaced with only the valid ids, so a later tap opens just those
							// reminders.
							if(calmap.get(date)!= null){
								
								HashMap hsh = checkVaidReminder((StringBuffer)calmap.get(date),date,index+1);
								remidnerIds = (StringBuffer)hsh.get("validReminders");
								if(hsh.get("due")!= null){
									due = 1;
								}
								
								calmap.put(date, remidnerIds);
								reminderTxt = (SpannableStringBuilder) hsh.get("reminders");
							}
							
							Calendar calendar = new GregorianCalendar();
							
							Typeface  boldTypeface = Typeface.createFromAsset(context.getAssets(),"Roboto-Bold.ttf");
							
							// Today is highlighted only when the day matches and the zero-based
							// Calendar.MONTH equals the pager position index.
							if(date==calendar.get(Calendar.DAY_OF_MONTH) 
							  && calendar.get(Calendar.MONTH) ==index){
								
								v.setTextColor(android.graphics.Color.parseColor("#F06292"));
								v.setTypeface(boldTypeface, Typeface.BOLD);

							}
							v.setTag(date);
							if(remidnerIds.length()>0){
								
								if(due==1){
									
									 // A due cell gets the remborder layer list with its first
									 // layer recoloured as its background.
									 LayerDrawable ld = (LayerDrawable)context.getResources().getDrawable(
								                R.drawable.remborder);

									 final GradientDrawable gd = (GradientDrawable)ld.getDrawable(0);
								        gd.setColor(android.graphics.Color.parseColor("#d8c911"));
								      
								        v.setBackgroundDrawable(ld);
								  
								}
								
								StringBuilder reminderStr = new StringBuilder();
								reminderStr.append(v.getText().toString()).append(reminderTxt.toString());

								// The cell text is replaced by the styled day-plus-snippets text,
								// which is why the date must later be parsed from the part before
								// the first newline.
								if(reminderTxt!=null && reminderTxt.length()>0){
									v.setText(reminderTxt);
								}
								
								v.setOnClickListener(new View.OnClickListener(){
								// The day is read back from the tag and that day's filtered ids go
								// to RemindersTask, which opens the dialog once the full records
								// are loaded.
								@Override
								public void onClick(View view) {
									
									TextView t = ((TextView)view);
									fragmanager.a().a(4097);
									
									int date = Integer.parseInt(t.getTag().toString());
									StringBuffer reminderIds = (StringBuffer)calmap.get(date);
									
									RemindersTask task = new RemindersTask(supportfragmanager,context,reminderIds,monthStr,date,monthNumber);
									task.execute();
								}
							});
							}

							// A day with no valid ids opens the dialog straight away with empty
							// "reminders" and "events" lists, so the dialog shows its empty
							// message.
							if(remidnerIds.length()==0){
								v.setOnClickListener(new View.OnClickListener(){
									@Override
									public void onClick(View view) {
										
										ReminderDialogFragment dialog = new ReminderDialogFragment();
										dialog.setShowsDialog(true);
										dialog.setCancelable(true);
										Bundle b = new Bundle();
										ArrayList reminders = new ArrayList();
										ArrayList events = new ArrayList();
										
										HashMap<String,ArrayList<String>> remindersMap = new HashMap<String,ArrayList<String>>();
										remindersMap.put("reminders", reminders);
										remindersMap.put("events",events);								
										
								 		b.putSerializable("today", remindersMap);
								 		
								 		TextView t = ((TextView)view);
								 		b.putString("date", String.valueOf(t.getTag()));
								 		b.putString("month", monthStr);
								 		b.putInt("monthNumber", monthNumber);							 		
							 	    											  	
								 		dialog.setArguments(b);
							    		
									    dialog.show(supportfragmanager, "dialog");
									    supportfragmanager.b();
									    // The dialog itself exists only after show, so its
									    // cancelable flag can be cleared only at this point.
									    dialog.getDialog().setCancelable(false);	
									}
								});
								
							}
						}
					}
				}
			}	
		}
	}
	/**
	 * Callback for a saved reminder; ReminderDialogFragment implements it as onSaveReminderClick.
	 */
	public interface ReminderDialogListener { 
    	 public void onSaveReminderClick();
      }
	
	/**
	 * Dialog for one day, fed by the "today" list map and by the "date" (day), "month" (name) and
	 * "monthNumber" (pager position) arguments. It lists the day's reminders, starts the builder
	 * activities for new ones, opens or swipes existing ones, and rebuilds its list from
	 * onActivityResult.
	 */
	public static class ReminderDialogFragment extends i implements as.b,ReminderDialogListener{

			View reminderView;
			LayoutInflater inflaterobj;
			ViewGroup containeronbj;
			String msg ="";
			/**
			 * Day passed to MyClassDBHelper.getReminders in onSaveReminderClick.
			 */
			int dateVal;
			android.support.v7.d.a_2 colors =null;
			as remOptionPopup;
			ArrayList<ReminderItem> remindersList;
			ArrayList<ReminderItem> eventList;
					
			
				@Override
				public Dialog onCreateDialog(Bundle savedInstanceState) {
					Dialog dialog = super.onCreateDialog(savedInstanceState);
					// The title feature has to be requested before the dialog's content is set,
					// which is why this happens right after the dialog is created.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					return dialog;
				}
		
				@Override
				public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
					reminderView  = inflater.inflate(R.layout.addreminders, container, false);
					TextView line = (TextView)reminderView.findViewById(R.id.line);

					// Slide transitions exist only from API 21, so older devices get no enter
					// transition.
					if (Build.VERSION.SDK_INT >= 21) {
					    Slide slide = new Slide();
					    slide.setSlideEdge(Gravity.RIGHT);
					    slide.setDuration(200);
		                this.setEnterTransition(slide);
					}
					
					this.inflaterobj = inflater;
					this.containeronbj = container;
					
					setCancelable(true);

					((ImageView)reminderView.findViewById(R.id.add)).setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							showReminderOptionPopup(v);
						}});

					((ImageView)reminderView.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// Confirm dismisses the dialog, removes the fragment tagged "calendar"
							// and adds a new ClassCalendar in content_frame with update true and
							// the saved monthNumber, so that onViewCreated reopens the same page.
							// Resetting firstFrag lets the first visible page of the new pager
							// load its reminders.
							dismiss();
							j calendarFrag = getActivity().getSupportFragmentManager().a("calendar");
							u ft = getActivity().getSupportFragmentManager().a();
							ft.a(calendarFrag);
							ft.c();
							
							// rebuild the calendar on the month this dialog was opened from
							j calendar = new ClassCalendar();
							firstFrag = true;
							Bundle bundle = new Bundle();
							bundle.putInt("flag", 0);
							bundle.putBoolean("update", true);
							bundle.putInt("monthNumber", getArguments().getInt("monthNumber"));
							calendar.setArguments(bundle);
							getActivity().getSupportFragmentManager().a()
								.a(R.anim.fade_in, R.anim.fade_out).a(R.id.content_frame, calendar, "calendar").c();
						}});
					
					// The map may lack either key, because RemindersTask adds "reminders" only
					// when ids exist, so both lists can be null here.
					HashMap<String,ArrayList<ReminderItem>> remindersMap = (HashMap)this.getArguments().get("today");
					remindersList = remindersMap.get("reminders");
					eventList = remindersMap.get("events");
				
					TextView msg= (TextView)reminderView.findViewById(R.id.msg);
				
					if((remindersList==null || remindersList.size()==0) && (eventList==null || eventList.size()==0)){
						msg.setVisibility(View.VISIBLE);
					}
					else{
						msg.setVisibility(View.GONE);
					}
					
					// Only reminders are drawn here; events affect nothing but the visibility of
					// the empty message.
					if((remindersList!= null && remindersList.size()>0)){
						setRemindersList(remindersList);
						}
					
					return reminderView;
				}
				
				/**
				 * Draws only the reminders list, without reading eventList2; a null or empty list
				 * leaves the container unchanged.
				 */
				private void fillRemindersAndEvents(ArrayList<ReminderItem> remindersList2, ArrayList<ReminderItem> eventList2) {
					if(remindersList2!=null && remindersList2.size()>0){
						setRemindersList(remindersList2);
					}
				}
				
				/**
				 * Each value in sortedReminders.sortedReminders is a comma-separated id string.
				 * These are drawn in the map's key iteration order, and the locations string is
				 * drawn last.
				 */
				private void setRemindersList(ArrayList<ReminderItem> remindersList2) {
					
					Util.SortedReminders sortedReminders = Util.getSortedReminderList(remindersList2);
					Iterator it = sortedReminders.sortedReminders.keySet().iterator();
					
					Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "NotoSans-Regular.ttf");
					
					ViewGroup al = (ViewGroup)reminderView.findViewById(R.id.reminders);
					
					while(it.hasNext()){
						String key = (String) it.next();
						addReminders((String) sortedReminders.sortedReminders.get(key),sortedReminders,al);
					}
					addReminders(sortedReminders.locations,sortedReminders,al);
			   }
				
				/**
				 * Inflates one reminder_row per id in reminderIds, taking each ReminderItem from
				 * sortedReminders.reminders. Ids whose end date falls before the dialog's date are
				 * skipped, and each row gets its text, colours, image, audio, tap and swipe
				 * handlers.
				 */
				private void addReminders(String reminderIds, Util.SortedReminders sortedReminders, final ViewGroup al) {
					
					StringTokenizer st = new StringTokenizer(reminderIds,",");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Calendar calendar = new GregorianCalendar();
					int currentYear = calendar.get(Calendar.YEAR);
					int currentMonth = calendar.get(Calendar.MONTH);
					int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
					Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "NotoSans-Regular.ttf");
					
					try {
						String date = getArguments().getString("date");
						String month = getArguments().getString("month");
						// The dialog date is built from this year, the month number Util.monthStr
						// gives for the month name, and the "date" argument.
						Date validCheckDate = sdf.parse(currentYear+"-"+Util.monthStr.get(month).intValue()+"-"+date);
						sdf.parse(currentYear+"-"+(currentMonth+1)+"-"+currentDay);
						
						while(st.hasMoreTokens()){
							String reminderId = st.nextToken();
							final ReminderItem reminderitem = (ReminderItem) sortedReminders.reminders.get(reminderId);
							
							Date dbDate = null;
							if(reminderitem.getReminderEndYear()!= null && reminderitem.getReminderEndYear().length()!=0){
								dbDate = sdf.parse(reminderitem.getReminderEndYear()+"-"+reminderitem.getReminderEndMonth()+"-"+reminderitem.getReminderEndDate());
							}
							
							getArguments().getBoolean("dismissremindermenu");
							
							// skip reminders that ended before the selected date
							if(dbDate!=null && dbDate.compareTo(validCheckDate)<0){
								continue;
							}
							
							RelativeLayout  item = (RelativeLayout) getLayoutInflater().inflate(R.layout.reminder_row, al, false);
							item.setTag(reminderitem.getReminderId());
							
							// Shown as day/month/year when an end day exists, otherwise as
							// "Never-Ending".
							String endDate = reminderitem.getReminderEndDate()+"/"+reminderitem.getReminderEndMonth()+"/"+reminderitem.getReminderEndYear();
							
							AppCompatTextView remindertxt = (AppCompatTextView)item.findViewById(R.id.enddate);
							if(reminderitem.getReminderEndDate()!= null &&
									reminderitem.getReminderEndDate().length() !=0){
								remindertxt.setText(endDate);
							}
							else{
								remindertxt.setText("Never-Ending");
							}
							
							// A reminder ending exactly on the dialog date gets red end-date text
							// and reminder6 icons.
							if(dbDate!=null && dbDate.compareTo(validCheckDate)==0){
								remindertxt.setTextColor(Color.parseColor("#EF5350"));
								remindertxt.setCompoundDrawablesWithIntrinsicBounds(getActivity().getDrawable(R.drawable.reminder6),null,null,null);
							}
							if(dbDate!=null && dbDate.compareTo(validCheckDate)==0){
								remindertxt.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.reminder6), null);
							}
							
							CardView rele = (CardView)item.findViewById(R.id.card_view);
							ImageView alarmimg = (ImageView) rele.findViewById(R.id.alarmimg);
							Calendar cal = new GregorianCalendar();
							// The alarm tag is the id, a comma and today's date with the reminder
							// time; for example, id 7 and time 09:30 give "7,Y-M-D 09:30" with
							// unpadded month and day.
							String alarmTime = cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DAY_OF_MONTH)+" "+reminderitem.getReminderTime();
							alarmimg.setTag(reminderId+","+alarmTime);
							
							if(reminderitem.getStatus()==1){
								((AppCompatTextView)item.findViewById(R.id.reminder)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							}
							
							// For a reminder with an address, the location icon switches to its
							// off state when Util.loadLocationMap holds this id with an empty
							// list.
							if(reminderitem.getAddress()!=null && reminderitem.getAddress().length()>0){
								Map<Integer, ArrayList<AlarmId>> alarams = Util.loadLocationMap(getContext());
								if(alarams!=null &&  alarams.containsKey(Integer.parseInt(reminderId)) && alarams.get(Integer.parseInt(reminderId)).size()==0){
									ImageView locImg = (ImageView)rele.findViewById(R.id.alarmloc);
									locImg.setBackgroundResource(R.drawable.ic_location_off);
								}
							}
							
							if(reminderitem.getReminderAudio()!=null && reminderitem.getReminderAudio().length()>0){
								ImageButton remaudio =(ImageButton)item.findViewById(R.id.remaudio);
								remaudio.setVisibility(View.VISIBLE);
								remaudio.setTag(reminderitem.getReminderAudio());
								remaudio.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										playAudio(reminderitem.getReminderAudio());
									}
								});
							}
							
							String photo;
							// Chooses the image source by createCard: the card uri for 1, the
							// photo for 0, and nothing otherwise.
							if(reminderitem.getCreateCard().intValue()==1){
								photo = reminderitem.getCardUri();
							}
							else if(reminderitem.getCreateCard().intValue()==0){
								photo = reminderitem.getReminderPhoto();
							}
							else{
								photo = "";
							}
							
							if( photo!=null && photo.length()>0){
								ImageView image =(ImageView)item.findViewById(R.id.card);
								image.setVisibility(View.VISIBLE);
								
								if(reminderitem.getCreateCard().intValue()==1){
									Util.calculateImageSize(getContext());
									e_2.b(getContext()).a(photo).a(250, 250).a(image);
								}else{
									e_2.b(getContext()).a(photo).a(150, 150).a().a(image);
								}
							}
							
							final Bundle b = new Bundle();
							b.putString("ReminderMasterId", String.valueOf(reminderitem.getReminderId()));
							
							TextView rem = (TextView)item.findViewById(R.id.reminder);
							rem.setTypeface(typeface);
							
							// The text takes the category colour when the category cursor has a
							// row. A cursor with no row leaves the text unset, and only a null
							// cursor falls back to plain text.
							Cursor cat = MyClassDBHelper.getReminderCategory(getContext(), reminderitem.getReminderId());
							
							if(cat!= null){
								if( cat.moveToFirst()){
									int color = cat.getInt(cat.getColumnIndex("CategoryColor"));
									String hexColor = String.format("#%06X", (0xFFFFFF & color));
									SpannableStringBuilder sp = new SpannableStringBuilder();
									sp.append(reminderitem.getReminderTxt());
									sp.setSpan(new ForegroundColorSpan(color), 0, reminderitem.getReminderTxt().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
									rem.setText(sp);
								}
							}else{
								rem.setText(reminderitem.getReminderTxt());
							}
							if(cat!=null){
								cat.close();
							}
							
							TextView reminderTime = (TextView)item.findViewById(R.id.reminderTime);
							// A time takes precedence: the location block appears only for
							// reminders that have no time but do have an address.
							if(reminderitem.getReminderTime()!=null && reminderitem.getReminderTime().length()>0){
								reminderTime.setText(reminderitem.getReminderTime());
								((LinearLayout)item.findViewById(R.id.timelayout)).setVisibility(View.VISIBLE);
							}else if(reminderitem.getAddress()!=null && reminderitem.getAddress().length()>0){
								((LinearLayout)item.findViewById(R.id.loclayout)).setVisibility(View.VISIBLE);
								TextView reminderLoc = (TextView)item.findViewById(R.id.reminderLoc);
								reminderLoc.setText(reminderitem.getAddress());
							}
							
							al.addView(item);
							
							item.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									if(reminderitem.getShare()==0){
										
										Intent intent = new Intent(v.getContext(), PersonalReminderView.class);
										b.putInt("displayType", getArguments().getInt("displayType",100));
										b.putInt("displayMonth",getArguments().getInt("displayMonth",100));
										intent.putExtras(b);
										startActivityForResult(intent,1,ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
										
									}
									else{
										
										Intent intent = new Intent(v.getContext(), SharedReminderView.class);
										intent.putExtras(b);
										startActivityForResult(intent,2,ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
									}
								}
							});
							
							// first swipe strikes the reminder through, a second swipe deletes it
							item.setOnTouchListener(new SwipeDismissTouchListener(getContext(), item, null,
									new SwipeDismissTouchListener.DismissCallbacks() {
										@Override
										public boolean canDismiss(Object token) {
											return true;
										}
										@Override
										public void onDismiss(View view, Object token) {
											
											AppCompatTextView rem = (AppCompatTextView)((RelativeLayout)view).findViewById(R.id.reminder);
											// setPaintFlags replaces every flag with
											// STRIKE_THRU_TEXT_FLAG, whose value is 16. Equality
											// therefore holds only for rows already struck by this
											// code, and those rows are deleted from the database
											// and the list.
											if(rem.getPaintFlags()==16){
												MyClassDBHelper.deleteClassConnectReminder(getContext(), Integer.parseInt(reminderitem.getReminderId()), Integer.parseInt(reminderitem.getReminderDetailId()));
												al.removeView(view);
											}
											else{
												rem.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
												// Persists status 1, so the strike-through also
												// appears the next time the list is built.
												MyClassDBHelper.updateReminderStatus(getContext(),reminderitem.getReminderId(),1);
											}
										}
									}));
						}
					} catch (ParseException e) {
						// A parse failure ends the whole loop, while rows already added stay in
						// place.
						Log.d("Date exp", e.toString());
					}
				}
			
			/**
			 * Adds one row for the cursor's last record, showing its Category and Reminder
			 * columns, to the dialog's reminders container; al serves only as the inflate parent.
			 */
			protected void fillReminders(Cursor c,ViewGroup al,LayoutInflater layoutInflater) {
				
				ViewGroup reminderList2 = (ViewGroup)reminderView.findViewById(R.id.reminders);
				
				c.moveToLast();
				if(c!=null){
					
					RelativeLayout item = (RelativeLayout)layoutInflater.inflate(R.layout.reminder_row, al, false);
					item.setTag(c.getInt(c.getColumnIndex("ReminderId"))); 
					TextView categorytxt = (TextView)item.findViewById(R.id.category);
					categorytxt.setText(c.getString(c.getColumnIndex("Category")));
					TextView remindertxt = (TextView)item.findViewById(R.id.reminder); 
					remindertxt.setText(c.getString(c.getColumnIndex("Reminder")));
					reminderList2.addView(item);
				
				}
				
			}

				/**
				 * Shows the add menu inflated from R.menu.remoptionmenu, anchored on the tapped
				 * add button.
				 */
				public void showReminderOptionPopup(View view) {
			    	  
			          remOptionPopup = new as(getContext(), view);
			          MenuInflater inflater = remOptionPopup.b();
			          inflater.inflate(R.menu.remoptionmenu, remOptionPopup.a());
			          
			          remOptionPopup.a(this);
			          remOptionPopup.c();

			      }

			@Override
			public void onSaveReminderClick() {
				Cursor rememindersCursor = MyClassDBHelper.getReminders(getActivity(),selectedMonth,dateVal);
				if(rememindersCursor!=null && rememindersCursor.getCount()>0){
					
				LinearLayout reminderList = (LinearLayout)reminderView.findViewById(R.id.reminders);
					
					reminderList.setVisibility(View.VISIBLE);
					TextView msgtxt= (TextView)reminderView.findViewById(R.id.msg);
					msgtxt.setVisibility(View.GONE);
					fillReminders(rememindersCursor,containeronbj,inflaterobj);
				}
			}
			
			@Override
			public void onCancel(DialogInterface dialog) {
				super.onDismiss(dialog);
			}
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				super.onDismiss(dialog);
			}

			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if(item.getItemId()==R.id.personalmenu){
					
					Intent i = new Intent(getContext(),CalendarReminderBuilder.class);
					i.putExtra("calendarEvent", 1);
					i.putExtra("date", getArguments().getString("date"));
					i.putExtra("month", getArguments().getString("month"));
					i.putExtra("mode", 1);

					startActivityForResult(i,1,ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());					
					
				}
				if(item.getItemId()==R.id.sharedmenu){
					Intent i = new Intent(getContext(),SharedReminderBuilder.class);
					i.putExtra("calendarEvent", 1);
					i.putExtra("date", getArguments().getString("date"));
					i.putExtra("month", getArguments().getString("month"));
					i.putExtra("mode", 1);
					startActivityForResult(i,2,ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
				}
				return true;
			}
			
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				
				super.onActivityResult(requestCode, resultCode, data);
				HashMap<String,ArrayList<ReminderItem>> remindersMap = null; 
				if(data!= null && data.getExtras()!= null){

					boolean refresh = data.getExtras().getBoolean("update");
					boolean updateEvent = data.getExtras().getBoolean("eventupdate");
					int updateType = data.getExtras().getInt("updateType");
					boolean delete = data.getExtras().getBoolean("deletereminder");
					boolean deleteEvent = data.getExtras().getBoolean("deleteevent");
					String updatedReminderId = data.getExtras().getString("reminderId");
					String newReminderId = data.getExtras().getString("reminderid");
					String deleteReminderId = data.getExtras().getString("deletereminderid");
					remindersMap = (HashMap)this.getArguments().get("today");
					remindersList = remindersMap.get("reminders");
					eventList = remindersMap.get("events");

					
					if(refresh){
						ViewGroup reminderList2 = (ViewGroup)reminderView.findViewById(R.id.reminders);
						reminderList2.removeAllViewsInLayout();
						int i;
						// Replaces the matching item at the same position, reloading it by type: 0
						// through getReminderItem and 1 through getSpecialEvent.
						for(i=0;i<remindersList.size();i++){
							ReminderItem item = remindersList.get(i);
							if(item.getReminderId().equals(updatedReminderId)){
								
								remindersList.remove(item);
								ReminderItem reminderItem = new ReminderItem();
								
								if(item.getType()==0){
									reminderItem = getReminderItem(updatedReminderId,getContext());
									remindersList.add(i, reminderItem);	
									break;
								}
								else if(item.getType()==1){
									reminderItem = getSpecialEvent(updatedReminderId, getContext());
									remindersList.add(i, reminderItem);
									break;
								}
							}
						}
						
						fillRemindersAndEvents(remindersList, eventList);
						
					}
					
					// updateType 1 appends the reminder read for newReminderId. When no list
					// existed, a new one is created and stored back under "today" so that later
					// results find it.
					if(updateType ==1){

						ReminderItem reminderItem = new ReminderItem();
						reminderItem = getReminderItem(newReminderId,getContext());
						if(remindersList==null){
							remindersList = new ArrayList<ReminderItem>();
							remindersList.add(reminderItem);
							remindersMap.put("reminders", remindersList);
							this.getArguments().putSerializable("today", remindersMap);
							
						}else {
						remindersList.add(reminderItem);
						}
						ViewGroup reminderList2 = (ViewGroup)reminderView.findViewById(R.id.reminders);
						reminderList2.removeAllViewsInLayout();
						fillRemindersAndEvents(remindersList, eventList);
											
					}
					
					// Drops every reminder whose id equals deleteReminderId, then redraws.
					if(delete){
						ViewGroup reminderList2 = (ViewGroup)reminderView.findViewById(R.id.reminders);
						reminderList2.removeAllViewsInLayout();
						int i;
						for(i=0;i<remindersList.size();i++){
							ReminderItem item = remindersList.get(i);
							if(item.getReminderId().equals(deleteReminderId)){
								
								remindersList.remove(item);
							}
						}
						fillRemindersAndEvents(remindersList, eventList);
					}
					
					// Events are reloaded in place with getSpecialEvent, but
					// fillRemindersAndEvents draws only reminders.
					if(updateEvent){
						ViewGroup reminderList2 = (ViewGroup)reminderView.findViewById(R.id.reminders);
						reminderList2.removeAllViewsInLayout();
						int i;
						for(i=0;i<eventList.size();i++){
							ReminderItem item = eventList.get(i);
							if(item.getReminderId().equals(updatedReminderId)){
								
								eventList.remove(item);
								ReminderItem reminderItem = new ReminderItem();								
							    reminderItem = getSpecialEvent(updatedReminderId, getContext());
								eventList.add(i, reminderItem);
								break;
							}
						}
						
						fillRemindersAndEvents(remindersList, eventList);
						
					}
					
					if(deleteEvent){
						ViewGroup reminderList2 = (ViewGroup)reminderView.findViewById(R.id.reminders);
						reminderList2.removeAllViewsInLayout();
						int i;
						for(i=0;i<eventList.size();i++){
							ReminderItem item = eventList.get(i);
							if(item.getReminderId().equals(deleteReminderId)){
								
								eventList.remove(item);
							}
						}
						fillRemindersAndEvents(remindersList, eventList);
					}
				}

				// The empty message is shown only when both lists are null or empty after the
				// updates.
				TextView msgtxt= (TextView)reminderView.findViewById(R.id.msg);
				if((remindersList==null || remindersList.size()==0) && (eventList==null || eventList.size()==0)){
					msgtxt.setVisibility(View.VISIBLE);
				}else{
					msgtxt.setVisibility(View.GONE);
				}
			}
			
			/**
			 * Shows msg in a long snackbar on the displayreminders layout, with a dark grey
			 * background and yellow text.
			 */
			private  void showMessage(String msg) {
				   
			        Snackbar mySnackbar = Snackbar.a((RelativeLayout)reminderView.findViewById(R.id.displayreminders), msg, Snackbar.LENGTH_LONG);
			        mySnackbar.e(Color.RED);
			        
			        //set Snackbar View's background color:
			        View view = mySnackbar.a();
			        view.setBackgroundColor(Color.DKGRAY);  
			        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
			        tv.setTextColor(Color.YELLOW);
			        
			        mySnackbar.b();
			   }
			
			}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		colors = new Color();
	}
	
	RemindersAdapter mAdapter;
    
	/**
	 * Month names keyed 1 to 12; callers add 1 to a zero-based pager position before looking up a
	 * name.
	 */
	static HashMap months = new HashMap();
	static {
		months.put(1,"January");
        months.put(2,"February");
        months.put(3,"March");
        months.put(4,"April");
        months.put(5,"May");
        months.put(6,"June");
        months.put(7,"July");
        months.put(8,"August");
        months.put(9,"September");
        months.put(10,"October");
        months.put(11,"November");
        months.put(12, "December");
	}
	
    /**
     * Day counts keyed 0 to 11 to match pager positions. February's value is computed once, when
     * the class loads, from that year's leap state.
     */
    public static HashMap monthDays = new HashMap();
	static {
		monthDays.put(0, 31);
        monthDays.put(1,new GregorianCalendar().isLeapYear(new GregorianCalendar().get(Calendar.YEAR)) ? 29 : 28);
        monthDays.put(2,31);
        monthDays.put(3,30);
        monthDays.put(4,31);
        monthDays.put(5,30);
        monthDays.put(6,31);
        monthDays.put(7,31);
        monthDays.put(8,30);
        monthDays.put(9,31);
        monthDays.put(10,30);
        monthDays.put(11,31);
	}
	
	/**
	 * Month name of the last page whose view was created; onSaveReminderClick queries with it.
	 */
	static String selectedMonth;
	static int selectedMonthNum;
	/**
	 * Last position passed to onPageSelected.
	 */
	static int currentSelectedMonth;
	/**
	 * Last position for which the adapter was asked for a title.
	 */
	static int currentMonth ;
	static Color colors;
	public static final String TAG = ClassCalendar.class.getSimpleName();
	/**
	 * Gson type token so that loadMap can rebuild the generic Map<Integer, ArrayList<AlarmId>>
	 * from JSON.
	 */
	private static final Type MAP_TYPE = new com.google.gson.reflect.TypeToken<Map<Integer, ArrayList<AlarmId>>>() {}.getType();

	
    public static ClassCalendar newInstance() {
    	
        ClassCalendar f = new ClassCalendar();
        return f;
    }
    
    /**
     * Twelve pages, one CalendarFragment per zero-based month position.
     */
    public class DemoCollectionPagerAdapter extends android.support.v4.a.t {
        
		public DemoCollectionPagerAdapter(o fm) {
            super(fm);
        }

        @Override
        public j getItem(int i) {
        	
            return CalendarFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public CharSequence getPageTitle(int position) {
        	
        	// Asking for a title also records the position in currentMonth; position 0 returns
        	// "January".
        	currentMonth = position;
        	return String.valueOf(months.get(position+1));
        }
    }
    
	/**
	 * Builds a type 0 ReminderItem from the first row of MyClassDBHelper.getReminderDetail. With
	 * no row, it returns an empty item whose fields are null or 0, and the cursor is closed either
	 * way.
	 */
	public static ReminderItem getReminderItem(String reminderId,Context context) {
		
		ReminderItem reminderItem = new ReminderItem();
		
		Cursor c = MyClassDBHelper.getReminderDetail(context,reminderId);
		
		if(c!=null && c.getCount()>0){
			c.moveToFirst(); 
			
			reminderItem.setReminderTxt(c.getString(c.getColumnIndex("ReminderTxt")));
			reminderItem.setReminderId(c.getString(c.getColumnIndex("ReminderMasterId")));
			reminderItem.setReminderTime(c.getString(c.getColumnIndex("ReminderTime")));
			reminderItem.setReminderVal(c.getString(c.getColumnIndex("Alarmscrval")));						
			reminderItem.setShare(c.getInt(c.getColumnIndex("ReminderShare")));
			reminderItem.setSharedBy(c.getString(c.getColumnIndex("ReminderSharedBy")));
			reminderItem.setStatus(c.getInt(c.getColumnIndex("ReminderStatus")));
			reminderItem.setReminderShareAccept(c.getInt(c.getColumnIndex("ReminderSharedAccept")));
			reminderItem.setStatusMessage(c.getString(c.getColumnIndex("ReminderShareMessage")));
			reminderItem.setReminderDetailId(c.getString(c.getColumnIndex("ReminderDetailId")));	
			reminderItem.setReminderFormat(c.getString(c.getColumnIndex("ReminderFormat")));
			reminderItem.setReminderAudio(c.getString(c.getColumnIndex("ReminderAudio")));
			reminderItem.setReminderPhoto(c.getString(c.getColumnIndex("ReminderPhoto")));
			reminderItem.setReminderEndDate(c.getString(c.getColumnIndex("ReminderEndDate")));
			reminderItem.setReminderEndMonth(c.getString(c.getColumnIndex("ReminderEndMonth")));
			reminderItem.setReminderEndYear(c.getString(c.getColumnIndex("ReminderEndYear")));
			reminderItem.setAddress(c.getString(c.getColumnIndex("Address")));
			reminderItem.setLatitude(c.getDouble(c.getColumnIndex("ReminderLatitude")));
	    	reminderItem.setLongitude(c.getDouble(c.getColumnIndex("ReminderLongitude")));
	    	reminderItem.setCreateCard(c.getInt(c.getColumnIndex("ReminderCard")));
	    	reminderItem.setCardUri(c.getString(c.getColumnIndex("carduri")));	    	
	    	reminderItem.setType(0);
			
		}
		if(c!=null){
			c.close();
		}
	return reminderItem;
	}
	
	/**
	 * Builds a type 1 ReminderItem from the special event row, taking cardPath from a second
	 * cursor when one exists. With no row, it returns an empty item, and both cursors are closed.
	 */
	private static ReminderItem getSpecialEvent(String eventId,Context context) {
		
		Cursor c = MyClassDBHelper.getSpecialEvent(context,Long.valueOf(eventId));
		
		ReminderItem reminderItem = new ReminderItem(); 
		if(c!=null && c.getCount()>0){
			c.moveToFirst();
			
			reminderItem.setReminderId(c.getString(c.getColumnIndex("SpecialEventId")));
			reminderItem.setReminderTxt(c.getString(c.getColumnIndex("eventtitle")));
			reminderItem.setCategory(c.getString(c.getColumnIndex("Category")));							
			reminderItem.setType(1);
			
			Cursor cardUriCursor = MyClassDBHelper.getSpecialEventCardInfo(context, reminderItem.getReminderId());
			
			if(cardUriCursor!=null && cardUriCursor.getCount()>0){
				cardUriCursor.moveToFirst();
				reminderItem.setCardPath(cardUriCursor.getString(cardUriCursor.getColumnIndex("carduri")));
				
			}
			if(cardUriCursor!=null){
				cardUriCursor.close();
			}
			
			}
			if(c!=null){
				c.close();
			}
			
	return reminderItem;
	}
	
	/**
	 * Reads the JSON under "alarms" in the "todayreminders" preferences; Gson returns null when
	 * nothing has been stored.
	 */
	public static Map<Integer, ArrayList<AlarmId>> loadMap(Context context) {

		SharedPreferences pSharedPref = context.getSharedPreferences(
				"todayreminders", 0);
		String jsonString = pSharedPref.getString("alarms", null);
		Gson gson = new Gson();
		return (Map) gson.fromJson(jsonString, MAP_TYPE);
	}
	
	/**
	 * True until the first visible page loads reminders in its onViewCreated; the dialog's confirm
	 * sets it to true again before rebuilding the calendar.
	 */
	public static boolean firstFrag = true;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.calendarpager, container, false);
	}
	
	/**
	 * Reloads reminders for the page at the current pager position, using that position as both
	 * month number and index. Before the page view exists, the task receives a null root and draws
	 * nothing.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		View rootView = ((CalendarFragment)((j) mDemoCollectionPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem()))).getView();
		LoadRemindersTask loadReminders = new LoadRemindersTask(rootView,getActivity().getSupportFragmentManager(),getChildFragmentManager(),getContext(),mViewPager.getCurrentItem(),mViewPager.getCurrentItem());
		loadReminders.execute();
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		mViewPager= (ViewPager) view.findViewById(R.id.pager);
		
        PagerTitleStrip pager = (PagerTitleStrip)view.findViewById(R.id.pager_title_strip);

   	 int fs = 18;

        // The title strip's text size is 18 dp on small screens, 20 on normal, 25 on large, and 18
        // for any other size class.
        int sW = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch(sW){
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
           	 fs=18; break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
           	 fs= 20;break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                	 fs= 25;
                	 break;
       }

          pager.a(TypedValue.COMPLEX_UNIT_DIP, fs);
       	
       	mViewPager.a(true,new DepthPageTransformer());
        mDemoCollectionPagerAdapter = new DemoCollectionPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mDemoCollectionPagerAdapter);
                
          // A rebuild from the dialog's confirm passes update and monthNumber; otherwise the
          // zero-based Calendar.MONTH already matches the page positions.
          if(getArguments()!=null && getArguments().getBoolean("update"))
          {
        	 int monthNumber = getArguments().getInt("monthNumber");
        	 mViewPager.setCurrentItem(monthNumber);
          }
          else{
        	  GregorianCalendar cal = new GregorianCalendar();
        	  mViewPager.setCurrentItem(cal.get(Calendar.MONTH));
          }
        mViewPager.a(new ViewPager.f(){

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				
				currentSelectedMonth = position;
				View rootView = ((CalendarFragment)((j) mDemoCollectionPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem()))).getView();
				LoadRemindersTask loadReminders = new LoadRemindersTask(rootView,getActivity().getSupportFragmentManager(),getChildFragmentManager(),getContext(),currentSelectedMonth,mViewPager.getCurrentItem());
				loadReminders.execute();
					
			} 
        	
        }); 
             
	}
	
	/**
	 * Acts as a toggle: if audio is playing it only stops it. Otherwise it releases any previous
	 * player, plays file f from a new player prepared synchronously, and logs any failure.
	 */
	private static void playAudio(String f){
    	if(f!=null){
    		if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
    			
    			mMediaPlayer.stop();
    		}
    		else{
    		if(mMediaPlayer!=null){
    			mMediaPlayer.release();
    		}
    		mMediaPlayer = new MediaPlayer();
    		try {
	    		try {
					mMediaPlayer.setDataSource(f);
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					Handler handler = new Handler();
					final Runnable r = new Runnable() {
					    public void run() {
					    	
					    	if(mMediaPlayer!=null){
					    		
					    		mMediaPlayer.stop();
					    	}
					    }
					};

					mMediaPlayer.prepare(); // might take long! (for buffering, etc)
					mMediaPlayer.start();
					
	    		} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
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
	 * Single player shared by every audio button, so starting one clip replaces the previous
	 * player.
	 */
	static MediaPlayer mMediaPlayer;
	
		/**
		 * Keeps the drawable's aspect ratio at the given width; for example, a 400x300 drawable
		 * measured at width 800 gets height 300*800/400 = 600.
		 */
		public class ProportionalImageView extends AppCompatImageView{

		    public ProportionalImageView(Context context) {
				super(context);
			}

			public ProportionalImageView(Context context, AttributeSet attrs) {
				super(context, attrs);
			}

			public ProportionalImageView(Context context, AttributeSet attrs,
				int defStyle) {
				super(context, attrs, defStyle);
			}

			@Override
		    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		        Drawable d = getDrawable();

		        if(d != null){
		            int width = MeasureSpec.getSize(widthMeasureSpec);
		            int height = d.getIntrinsicHeight() * width / d.getIntrinsicWidth();
		            setMeasuredDimension(width, height);
		        }else{
		            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		        }
		    }
		}
	
	/**
	 * Loads full ReminderItem records for one day's filtered ids in the background, then opens
	 * ReminderDialogFragment with them under "today".
	 */
	private static class RemindersTask extends AsyncTask<String,String,HashMap<String,ArrayList<ReminderItem>>>{
		
		Context context;
		o fragmanager;
		String reminderIds;
		String month;
		int date;
		int monthNumber;
		String eventIds;
		
		public RemindersTask(o fragmanager,Context context,StringBuffer reminderIds,String month,int date,int monthNumber) {
			this.context = context;
			this.fragmanager = fragmanager;
			if(reminderIds!= null)
			this.reminderIds = reminderIds.toString();
			if(eventIds!= null)
			this.eventIds = eventIds.toString();
			this.month = month;
			this.date = date;
			this.monthNumber = monthNumber;
		}

		@Override
		protected HashMap<String,ArrayList<ReminderItem>> doInBackground(String... params) {
				
				ArrayList<ReminderItem> reminderslist = new ArrayList();
				ArrayList<ReminderItem> eventslist = new ArrayList();
				HashMap<String,ArrayList<ReminderItem>> hshMap = new HashMap<String,ArrayList<ReminderItem>>();
				
				if(reminderIds!=null && reminderIds.length()>0){
				 StringTokenizer st = new StringTokenizer(reminderIds,",");
				 while(st.hasMoreTokens()){
				
				String reminderId = st.nextToken();
				ReminderItem reminderItem= getReminderItem(reminderId,context);
				reminderslist.add(reminderItem);			 }
					hshMap.put("reminders", reminderslist);				
				}
				
				return hshMap;
		}
		
		@Override
		protected void onPostExecute(HashMap<String,ArrayList<ReminderItem>> result) {
			
				ReminderDialogFragment dialog = new ReminderDialogFragment();
				dialog.setShowsDialog(true);
				dialog.setCancelable(true);
				Bundle b = new Bundle();
		 		b.putSerializable("today", result);
		 		b.putString("date", String.valueOf(date));
		 		b.putString("month", month);
		 		b.putInt("monthNumber", monthNumber);
		 		dialog.setArguments(b);	    		
			    dialog.show(fragmanager, "dialog");
			    fragmanager.b();
			    dialog.getDialog().setCancelable(false);	
		}
		
	}

}
