/*
 * Runs the screen where a user builds a recurring reminder pattern by tapping months, days of the
 * month and weekdays, and ticking week-of-month ordinals. Each tap toggles a view's selected tag,
 * rebuilds the comma-separated buffer for that group, and then picks a branch from the shared
 * static flags. That branch writes a readable summary into the result view and a coded string that
 * joins "key:list" parts with ";". Days of the month and weekdays exclude each other, so picking
 * one clears the other. Save returns every buffer in the result intent and records the covered
 * months in shared preferences, and extras passed in restore an earlier selection.
 */
package com.torvoto.ipromptu.reminder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.transition.t;
import android.support.transition.w;
import android.support.v7.app.e;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.format.DateFormat;
import android.transition.Explode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

public class ReminderBuilder extends e implements OnReminderTimeSetListener, ReminderEndDateListener {

	/**
	 * Selection buffers hold items as " A, B" (a leading space before each item, commas between),
	 * as produced by buildStr and buildWeekNumStr.
	 */
	StringBuffer monthBuffer;
	StringBuffer datesBuffer;
	StringBuffer weekBuffer;
	StringBuffer weekNumBuffer;
	StringBuffer resultBuffer;
	StringBuffer scrValue;
	StringBuffer alarmTime;
	StringBuffer modAlarmTime;
	StringBuffer weekNumSuffixBuffer;

	/**
	 * Ordinal forms of the chosen days of the month, such as "1st,15th", produced by
	 * buildStrSuffix.
	 */
	StringBuffer datesSuffixBuffer;


	TextView remoption;

	/**
	 * Bundle keys used both when saving and when restoring in setReminderValues, so the two sides
	 * must stay in step.
	 */
	public static final String DATES_SUFFIX = "datesuffix";
	public static final String WEEKNUM_SUFFIX = "weeknumsuffix";

	public static final String ALARMTIME = "alarmtime";
	public static final String MODALARMTIME = "modalarmtime";

	/**
	 * The save handler adds these to the result only when latitude is nonzero, so a zero latitude
	 * counts as "no location".
	 */
	double latitude;
	double longitude;
	static final String TEXT_VIEW_NAME = "AppCompatTextView";

	boolean monthsSelected;
	boolean datesSelected;
	boolean weeksSelected;
	boolean weeksnumSelected;
	private boolean isRemEndDateSet = false;
	/**
	 * Ties the location permission request to its result callback; the value only has to be unique
	 * among this activity's requests.
	 */
	private static final int REQUEST_LOC_PERMISSIONS_REQUEST_CODE = 30;

	Typeface tf;
	private ViewGroup mSceneRoot;
	private w mTransitionManagerForScene3;
	t scene1;
	t scene2;
	public static boolean isEventModified=false;
	/**
	 * These flags are static, so they outlive one instance of the screen; initializeValues resets
	 * them on each create before any tap handler reads them.
	 */
	static boolean isDateSet = false;
	static boolean isMonthSet = false;
	static boolean isWeekNameSet = false;
	static boolean isWeekNumSet = false;

	/**
	 * Collects the text of each child in [colstart, colend) whose Integer tag is 1 (selected),
	 * each prefixed by a space and followed by a comma. Every child in the range must be a
	 * TextView, or the cast fails. For example, if "Jan" and "Mar" are selected, the result is "
	 * Jan, Mar". comboType picks which flag tracks whether the result is non-empty: 1 for dates, 2
	 * for months, 3 for weekdays, and other values touch no flag.
	 */
	private static StringBuffer buildStr(RelativeLayout dateslayout,int colstart,int colend,int comboType) {

		StringBuffer datebuffer = new StringBuffer();
		TextView dateview;
		for (int i = colstart; i <colend; i++) {
			dateview = (TextView) dateslayout.getChildAt(i);
			// A child that was never tapped has a null tag and is skipped, the same as tag 0.
			if (dateview.getTag() != null)
				if ((Integer) dateview.getTag() == 1) {
					datebuffer
							.append((" ") + dateview.getText().toString()
									.trim() + ",");
				}

		}

		if (datebuffer.length() > 0) {

			if (comboType == 1) {
				isDateSet = true;
			}
			
			if (comboType == 2) {
				isMonthSet = true;
			}


			if (comboType == 3) {
				isWeekNameSet = true;
			}

			// Drops the trailing comma, so " Jan, Mar," becomes " Jan, Mar".
			datebuffer.deleteCharAt(datebuffer.length() - 1);
		}


		// On an empty result the matching flag is cleared, so deselecting the last item in a group
		// switches the summary branches away from that group.
		if(datebuffer.length()==0){
			
			if (comboType == 1) {
				isDateSet = false;
			}
			
			if (comboType == 2) {
				isMonthSet = false;
			}


			if (comboType == 3) {
				isWeekNameSet = false;
			}

		}


		return datebuffer;

	}


	/**
	 * Turns a comma list of numbers into ordinals with no spaces, trimming each token. For
	 * example, " 1, 2, 11, 23" becomes "1st,2nd,11th,23rd". 11, 12 and 13 fall to the final branch
	 * and get "th". An empty input gives an empty buffer.
	 */
	private static StringBuffer buildStrSuffix(String value) {

		StringBuffer buffer = new StringBuffer();

		StringTokenizer string = new StringTokenizer(value,",");

		while (string.hasMoreTokens()) {
			String d = string.nextToken().trim();

			if(d.equals("1") || d.equals("21") || d.equals("31") ){
				buffer.append(d).append("st").append(",");
			}
			else if(d.equals("2") || d.equals("22")){
				buffer.append(d).append("nd").append(",");
			}
			else if(d.equals("3") || d.equals("23")){
				buffer.append(d).append("rd").append(",");
			}
			else {
				buffer.append(d+"th").append(",");
			}

		}

		if (buffer.length() > 0){
			buffer.deleteCharAt(buffer.length() - 1);
		}
		return buffer;
	}

	/**
	 * Lists the 1-based positions of the checked boxes. For example, if the first and third boxes
	 * are checked, the result is " 1, 3". It only ever sets isWeekNumSet to true, so a caller has
	 * to clear that flag first to get false when nothing is checked. Every child must be a
	 * CheckBox.
	 */
	private static StringBuffer buildWeekNumStr(RelativeLayout weekNumView,int comboType) {
		StringBuffer weekNumbuffer = new StringBuffer();
		for (int i = 0; i < weekNumView.getChildCount(); i++) {
			CheckBox weekNum = (CheckBox) weekNumView.getChildAt(i);
			if(weekNum.isChecked()){
				isWeekNumSet = true;
				weekNumbuffer.append(" ").append(i+1).append(",");			
			}

		}
		if (weekNumbuffer.length() > 0){
			weekNumbuffer.deleteCharAt(weekNumbuffer.length() - 1);
		}

		return weekNumbuffer;
	}

	/**
	 * Gives every buffer a fresh empty instance and clears the four static flags that an earlier
	 * instance may have left set.
	 */
	private void initializeValues() {
		monthBuffer = new StringBuffer();
		datesBuffer = new StringBuffer();
		weekBuffer = new StringBuffer();
		weekNumBuffer = new StringBuffer();
		weekNumSuffixBuffer =  new StringBuffer();
		datesSuffixBuffer =  new StringBuffer();
		resultBuffer = new StringBuffer();
		scrValue = new StringBuffer();
		alarmTime = new StringBuffer();
		modAlarmTime =  new StringBuffer();

		isWeekNameSet = false;
		isDateSet = false;
		isMonthSet = false;
		isWeekNumSet = false;


	}

	/**
	 * Builds month/day/year text without zero padding, for example month 3 and day 5 giving "3/5/"
	 * plus the year. It parses that with the "MM/dd/yyyy" pattern, which also accepts single
	 * digits, and then formats it in the device's short date format for this context.
	 */
	public String getDate(int day, int month, int year) {

		StringBuffer calendar = new StringBuffer();

		calendar.append(month).append("/").append(day).append("/")
		.append(year);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date reminderDate = null;
		try {
			reminderDate = sdf.parse(calendar.toString());
		} catch (ParseException e) {
		}

		return DateFormat.getDateFormat(this).format(
				reminderDate);

	}
	
	@Override
	 public void onRequestPermissionsResult(
	            int requestCode, String[] permissions, int[] grantResults) {
	        if (requestCode ==
	                REQUEST_LOC_PERMISSIONS_REQUEST_CODE) {
	            if (grantResults.length > 0 && grantResults[0] ==
	                    PackageManager.PERMISSION_GRANTED) {
	                // Location permission granted, open the location reminder screen.
	            	Intent locIntent = new Intent(ReminderBuilder.this,LocationReminder.class);
					// Request code 5 identifies the location screen's result in onActivityResult,
					// which here only forwards to the superclass.
					startActivityForResult(locIntent, 5);
	            }
	        }
	    }
	 

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, so these calls
		// must stay ahead of the layout inflation below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
			getWindow().setEnterTransition(new Explode());
			getWindow().setExitTransition(new Explode());

		}

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.monthslayout);

		tf = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
		// Must run before the handlers below are attached and before setReminderValues, which
		// overwrites these fresh buffers with restored values.
		initializeValues();

		remoption = (TextView) findViewById(R.id.reminderoption);


		AppCompatImageButton cancel = (AppCompatImageButton) findViewById(R.id.cancel);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Cancel echoes the incoming extras back with RESULT_OK, so the caller gets its
				// previous pattern unchanged instead of an empty one.
				Intent intent = new Intent();

				Bundle data = ReminderBuilder.this.getIntent().getExtras();
				if(data!=null){
					if(data.size()>0)
						intent.putExtras(data);
				}

				ReminderBuilder.this.setResult(Activity.RESULT_OK, intent);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					finishAfterTransition();
				} else {

					finish();
				}
			}
		});

		AppCompatButton save = (AppCompatButton) findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Bundle bundle = new Bundle();
				bundle.putString("Dates", datesBuffer.toString());
				bundle.putString("Months", monthBuffer.toString());
				bundle.putString("Weeks", weekBuffer.toString());
				bundle.putString("Weeknos", weekNumBuffer.toString());
				bundle.putString("Alarmscrval", resultBuffer.toString());				
				bundle.putString("ReminderFormat", scrValue.toString());
				// The location extras are optional, while every string key is always written, so
				// setReminderValues can read them all back.
				if(latitude!=0){
					bundle.putDouble("ReminderLatitude", latitude);
					bundle.putDouble("ReminderLongitude", longitude);
				}


				bundle.putString(MODALARMTIME, modAlarmTime.toString());
				bundle.putString(ALARMTIME, alarmTime.toString());
				bundle.putString(DATES_SUFFIX,datesSuffixBuffer.toString());
				bundle.putString(WEEKNUM_SUFFIX,weekNumSuffixBuffer.toString());

				// Saves the month flags before finishing, from the same three buffers placed in
				// the result.
				setMonthsInSharedPref(getApplicationContext(),datesBuffer.toString(),monthBuffer.toString(),weekBuffer.toString());
				Intent intent = new Intent();
				intent.putExtras(bundle);
				ReminderBuilder.this
						.setResult(Activity.RESULT_OK, intent);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					finishAfterTransition();

				} else {
					finish();
				}

			}
		});

		final Typeface light = Typeface
				.createFromAsset(getAssets(), "robotoregular.ttf");

		AppCompatTextView monthtxt = (AppCompatTextView) findViewById(R.id.monthstxt);
		monthtxt.setTypeface(light);

		AppCompatTextView datestxt = (AppCompatTextView) findViewById(R.id.datestxt);
		datestxt.setTypeface(light);

		AppCompatTextView weekstxt = (AppCompatTextView) findViewById(R.id.weekstxt);
		weekstxt.setTypeface(light);

		final AppCompatTextView result = (AppCompatTextView) findViewById(R.id.result);

		// Month RelativeLayout
		final RelativeLayout monthLayout = (RelativeLayout) findViewById(R.id.monthsonly);
		
		
		// Only children whose runtime class is the AppCompat text view get a handler, which skips
		// any other views placed inside the month layout.
		for (int j = 0; j < monthLayout.getChildCount(); j++) {

			View v = monthLayout.getChildAt(j);
			if (v.getClass().getSimpleName().equalsIgnoreCase(TEXT_VIEW_NAME)) {
				final  TextView month = (TextView) v;
				month.setTypeface(light);
				month.setTextColor(Color.BLACK);
				final Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_down);

				month.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						v.startAnimation(myFadeInAnimation);
						// Both outputs are rebuilt from scratch on every tap. If no branch below
						// matches, for example when nothing is selected, the summary is set to
						// empty text.
						resultBuffer = new StringBuffer();
						scrValue = new StringBuffer();

						monthsSelected = true;
						// Type 1 toggles the month and shows it in white when selected; the other
						// groups use red.
						setTextColor(v,1);
						TextView textView = (TextView) v;

						monthBuffer = buildStr(monthLayout,0,monthLayout.getChildCount(),2);


						// In the coded string, 1 marks months, 2 days of the month, 4 weekdays and
						// 8 week ordinals. For example, months Jan and Mar with dates 1 and 15
						// give "1: Jan, Mar;2: 1, 15".
						if(isDateSet == false && isWeekNameSet == false && isMonthSet ==true ){
							resultBuffer.append("Every Day").append(" ").append("in").append(" ").append(monthBuffer);
							scrValue.append(1).append(":").append(monthBuffer);

						} else if(isDateSet == true && isMonthSet == true && isWeekNameSet == false){
							resultBuffer.append(datesSuffixBuffer).append(" ").append("in").append(" ").append(monthBuffer);
							scrValue.append(1).append(":").append(monthBuffer).append(";").append(2).append(":").append(datesBuffer);
						}

						else if (isDateSet == false && isWeekNameSet == true && isWeekNumSet == true && isMonthSet == true) { 
							resultBuffer.append(weekNumSuffixBuffer).append(" ").append(weekBuffer).append(" ").append("in").append(" ").append(monthBuffer); 
							scrValue.append(1).append(":").append(monthBuffer).append(";").append(4).append(":").append(weekBuffer).append(";").append(8).append(":").append(weekNumBuffer); 

						}


						else if (isDateSet == false && isWeekNameSet == true && isWeekNumSet == false && isMonthSet == true) { 
							resultBuffer.append(weekBuffer).append(" ").append("in").append(" ").append(monthBuffer);
							scrValue.append(1).append(":").append(monthBuffer).append(";").append(4).append(":").append(weekBuffer);
						}

						else if (isDateSet == false && isMonthSet == false && isWeekNameSet == true && isWeekNumSet == false) { 
							// This branch and the two after it run when no month is selected, so
							// tapping the last selected month off falls back to a "of every month"
							// summary for the remaining weekday or date selection.
							resultBuffer.append("Every ").append(" ").append(weekBuffer).append(" ").append("of every month");
							scrValue.append(4).append(":").append(weekBuffer); 

						}

						else if (isDateSet == false && isMonthSet == false && isWeekNameSet == true && isWeekNumSet == true) { 
							resultBuffer.append(weekNumSuffixBuffer).append(" ").append(weekBuffer).append(" ").append("of every month");
							scrValue.append(4).append(":").append(weekBuffer).append(";").append(8).append(":").append(weekNumBuffer);
						}


						else if (isDateSet == true && isWeekNumSet == false && isWeekNameSet == false && isMonthSet == false) { 
							resultBuffer.append(datesSuffixBuffer).append(" ").append("of every month");
							scrValue.append(2).append(":").append(datesBuffer);
						}

						
						w.a((RelativeLayout) findViewById(R.id.container));
						result.setText(resultBuffer.toString());

					}
				});
			}
		}
		final RelativeLayout dateslayout = (RelativeLayout) findViewById(R.id.dates);

		final RelativeLayout weeks = (RelativeLayout) findViewById(R.id.weeks);
		final RelativeLayout weekNumLayout = (RelativeLayout) findViewById(R.id.weeknumlayout);

		// Dates RelativeLayout
		for (int j = 0; j < dateslayout.getChildCount(); j++) {

			View v = dateslayout.getChildAt(j);
			if (v.getClass().getSimpleName().equalsIgnoreCase(TEXT_VIEW_NAME)) {
				final TextView date = (TextView) v;
				date.setTypeface(light);
				date.setTextColor(Color.BLACK);
				String datetxt = date.getText().toString();
				date.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// A date tap clears every weekday and week-number choice first, because
						// dates and weekdays exclude each other. Without this, the flags would
						// still report a weekday selection.
						resultBuffer = new StringBuffer();
						scrValue = new StringBuffer();

						setTextColor(v,2);
						isWeekNameSet = false;
						isWeekNumSet =false;

						for (int i = 0; i < weeks.getChildCount(); i++) {
							TextView weekview = (TextView) weeks.getChildAt(i);

							if (weekview.getTag() != null)
								if ((Integer) weekview.getTag() == 1) {
									// The grey colour together with tag 0 marks the weekday as
									// unselected, which matches what setTextColor expects on its
									// next toggle.
									weekview.setTextColor(Color.parseColor("#757575"));
									weekview.setTag(0);
								}

						}

						for (int i = 0; i < weekNumLayout.getChildCount(); i++) {
							CheckBox checkBox = (CheckBox) weekNumLayout.getChildAt(i);
							checkBox.setChecked(false);
						}

						weekBuffer = new StringBuffer();
						weekNumBuffer = new StringBuffer();
						weekNumSuffixBuffer = new StringBuffer();
						datesBuffer = buildStr(dateslayout,0,dateslayout.getChildCount(),1);
						// The ordinal text is derived again after every date tap, so the summary
						// always matches the current date selection.
						datesSuffixBuffer = buildStrSuffix(datesBuffer.toString());
						 if(isMonthSet==true && isDateSet==true){
							 resultBuffer.append(datesSuffixBuffer).append(" ").append("in").append(monthBuffer).toString();
							 scrValue.append(1).append(":").append(monthBuffer).append(";").append(2).append(":").append(datesBuffer);
						 }

						 else if(isMonthSet==false && isDateSet==true){
							 resultBuffer.append(datesSuffixBuffer).append(" ").append("of every month").toString();
							 scrValue.append(2).append(":").append(datesBuffer);
						 }

						 else if(isMonthSet==true && isDateSet==false){
							 resultBuffer.append("Every Day").append(" ").append("in").append(" ").append(monthBuffer);
							 scrValue.append(1).append(":").append(monthBuffer);
						 }

						result.setText(resultBuffer.toString());

					}
				});
			}
		}

		// DayofWeek Relative Layout

		for (int w = 0; w < 7; w++) {
			View wv = weeks.getChildAt(w);
			if (wv.getClass().getSimpleName()
					.equalsIgnoreCase(TEXT_VIEW_NAME)) {

				final TextView week = (TextView) wv;

				week.setTypeface(light);

				week.setTextColor(Color.BLACK);
				week.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						resultBuffer = new StringBuffer();
						scrValue = new StringBuffer();
						setTextColor(v,2);
						// A weekday tap clears any selected days of the month, the reverse of the
						// date handler above.
						for (int j = 0; j < dateslayout.getChildCount(); j++) {
							TextView dateview = (TextView) dateslayout
									.getChildAt(j);

							if (dateview.getTag() != null)
								if ((Integer) dateview.getTag() == 1) {
									dateview.setTypeface(light, Typeface.NORMAL);
									dateview.setTextColor(Color.parseColor("#757575"));

									dateview.setTag(0);

								}
						}

						isDateSet = false;

						weekBuffer = buildStr(weeks,0,weeks.getChildCount(),3);


						// Ordinals have no meaning without a weekday, so removing the last weekday
						// also unchecks every week number and clears both weekday flags.
						if (weekBuffer.length() == 0) {
							isWeekNumSet = false;
							isWeekNameSet =false;

							for (int i = 0; i < weekNumLayout.getChildCount(); i++) {
								CheckBox checkBox = (CheckBox) weekNumLayout.getChildAt(i);
								checkBox.setChecked(false);
							}
						}

						
							 // weekNumBuffer and weekNumSuffixBuffer are not rebuilt here; they
							 // keep the values last built by the checkbox handler.
							 if (isMonthSet == true && isWeekNumSet == true && isWeekNameSet == true) { 
					        		resultBuffer.append(weekNumSuffixBuffer).append(" ").append(weekBuffer).append(" ").append("in").append(" ").append(monthBuffer); 
					        		scrValue.append(1).append(":").append(monthBuffer).append(";").append(4).append(":").append(weekBuffer).append(";").append(8).append(":").append(weekNumBuffer); 

					        	}
					        	
					        	else if (isMonthSet == false && isWeekNumSet == true && isWeekNameSet == true) { 
					        		resultBuffer.append(weekNumSuffixBuffer).append(" ").append(weekBuffer).append(" ").append("of every month");
					        		scrValue.append(4).append(":").append(weekBuffer).append(";").append(8).append(":").append(weekNumBuffer); 
					        	}
					        	
					        	else if (isMonthSet == false && isWeekNumSet == false && isWeekNameSet == true) { 
					        		resultBuffer.append(weekBuffer).append(" ").append("of every month");
					        		scrValue.append(4).append(":").append(weekBuffer);
					        	}
					        	
					        	else if (isMonthSet == true && isWeekNumSet == false && isWeekNameSet == true) { 
					        		resultBuffer.append(weekBuffer).append(" ").append("in").append(" ").append(monthBuffer); 
					        		scrValue.append(1).append(":").append(monthBuffer).append(";").append(4).append(":").append(weekBuffer); 
					        	}
					        	
					        	else if (isMonthSet == true && isWeekNumSet == false && isWeekNameSet == false) { 
					        		resultBuffer.append("Every Day").append(" ").append("in").append(" ").append(monthBuffer);
					        		scrValue.append(1).append(":").append(monthBuffer);
					        	}
					        	
							

						result.setText(resultBuffer.toString());
					}
				});

			}
		}

		for (int wn = 0; wn < weekNumLayout.getChildCount(); wn++) {

			final CheckBox weekNumView = (CheckBox) weekNumLayout.getChildAt(wn);
			weekNumView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {


					// Ticking a week number with no weekday selected undoes the tick at once and
					// leaves the summary unchanged.
					if(isWeekNameSet == false) {
						CheckBox cbox = (CheckBox)view;
						cbox.setChecked(false);
						isWeekNumSet = false;
					} else{

						resultBuffer = new StringBuffer();
						scrValue = new StringBuffer();
						// Cleared before buildWeekNumStr because that method can only set the
						// flag, never clear it.
						isWeekNumSet = false;
						weekNumBuffer = buildWeekNumStr(weekNumLayout, 4);
						weekNumSuffixBuffer = buildStrSuffix(weekNumBuffer.toString());
					 // For example, with Mon selected, the first box checked and no month, this
					 // gives "1st  Mon of every month" and the coded string "4: Mon;8: 1".
					 if (isMonthSet == true && isWeekNumSet == true && isWeekNameSet == true) { 
		        		resultBuffer.append(weekNumSuffixBuffer).append(" ").append(weekBuffer).append(" ").append("in").append(" ").append(monthBuffer); 
		        		scrValue.append(1).append(":").append(monthBuffer).append(";").append(4).append(":").append(weekBuffer).append(";").append(8).append(":").append(weekNumBuffer); 
		        	}
		        	
		        	else if (isMonthSet == false && isWeekNumSet == true && isWeekNameSet == true) { 
		        		resultBuffer.append(weekNumSuffixBuffer).append(" ").append(weekBuffer).append(" ").append("of every month");
		        		scrValue.append(4).append(":").append(weekBuffer).append(";").append(8).append(":").append(weekNumBuffer); 
		        	}
		        	
		        	else if (isMonthSet == true && isWeekNumSet == false && isWeekNameSet == true) { 
		        		scrValue.append(1).append(":").append(monthBuffer).append(";").append(4).append(":").append(weekBuffer); 
		        		resultBuffer.append(weekBuffer).append(" ").append("in").append(monthBuffer);
		        	}
		        	
		        	else if (isMonthSet == false && isWeekNumSet == false && isWeekNameSet == true) { 
		        		resultBuffer.append(weekBuffer).append(" ").append("in").append("of every month");
		        		scrValue.append(4).append(":").append(weekBuffer);
		        	}
		        	
					

						result.setText(resultBuffer.toString());
					}
				}
			});

		}

		// Restoring runs last, after every handler is wired and the buffers have been initialised;
		// an empty extras bundle is treated the same as none.
		Bundle data = getIntent().getExtras();

		if(null!=data){
			if(data.size()>0)
				setReminderValues(data);
		}







	}

	/**
	 * Rebuilds the buffers and flags from a bundle in the shape the save handler produces, and
	 * then marks the matching views as selected. Each of the listed string keys has to be present,
	 * since a StringBuffer cannot be built from null.
	 */
	private void setReminderValues(Bundle data) {

		datesBuffer = new StringBuffer(data.getString("Dates"));
		monthBuffer = new StringBuffer(data.getString("Months"));
		weekBuffer = new StringBuffer(data.getString("Weeks"));
		weekNumBuffer = new StringBuffer(data.getString("Weeknos"));
		resultBuffer = new StringBuffer(data.getString("Alarmscrval"));
		scrValue = new StringBuffer(data.getString("ReminderFormat"));

		datesSuffixBuffer = new StringBuffer(data.getString(DATES_SUFFIX));
		weekNumSuffixBuffer = new StringBuffer(data.getString(WEEKNUM_SUFFIX));

		// The flags are derived from buffer lengths rather than stored, so an empty string in the
		// bundle means "not selected".
		isDateSet = datesBuffer.length() > 0;
		isMonthSet = monthBuffer.length() > 0;
		isWeekNameSet = weekBuffer.length() > 0;
		isWeekNumSet = weekNumBuffer.length() > 0;


		StringTokenizer multistring = new StringTokenizer(monthBuffer.toString(),",");
		// The map is used as a set of trimmed tokens. A view is marked only when its text, which
		// is not trimmed, equals a token exactly.
		HashMap<String,String> remMonthMap = new HashMap<String,String>();
		while(multistring.hasMoreTokens()){
			String mth = multistring.nextToken().trim();
			remMonthMap.put(mth,mth);

		}
		final RelativeLayout monthLayout = (RelativeLayout) findViewById(R.id.monthsonly);
		for (int j = 0; j < monthLayout.getChildCount(); j++) {

			View v = monthLayout.getChildAt(j);
			if (v.getClass().getSimpleName().equalsIgnoreCase(TEXT_VIEW_NAME)) {
				TextView month = (TextView) v;

				if(remMonthMap.get(month.getText().toString())!=null)
					setTextColor(month,1);

			}
		}


		multistring = new StringTokenizer(datesBuffer.toString(),",");
		remMonthMap.clear();
		while(multistring.hasMoreTokens()){
			String mth = multistring.nextToken().trim();
			remMonthMap.put(mth,mth);			
		}

		final RelativeLayout dateslayout = (RelativeLayout) findViewById(R.id.dates);
		
		for (int j = 0; j < dateslayout.getChildCount(); j++) {

			View v = dateslayout.getChildAt(j);
			if (v.getClass().getSimpleName().equalsIgnoreCase(TEXT_VIEW_NAME)) {
				TextView date = (TextView) v;
				if(remMonthMap.get(date.getText().toString())!=null)
					setTextColor(date,2);
			}
		}
		
		final RelativeLayout weeks = (RelativeLayout) findViewById(R.id.weeks);
		final RelativeLayout weekNumLayout = (RelativeLayout) findViewById(R.id.weeknumlayout);

		multistring = new StringTokenizer(weekBuffer.toString(),",");
		remMonthMap.clear();
		while(multistring.hasMoreTokens()){
			String mth = multistring.nextToken().trim();
			remMonthMap.put(mth,mth);			
		}
		
		for (int j = 0; j < weeks.getChildCount(); j++) {

			View v = weeks.getChildAt(j);
			if (v.getClass().getSimpleName().equalsIgnoreCase(TEXT_VIEW_NAME)) {
				TextView week = (TextView) v;
				if(remMonthMap.get(week.getText().toString())!=null)
					setTextColor(week,2);
			}
		}
		
		multistring = new StringTokenizer(weekNumBuffer.toString(),",");
		remMonthMap.clear();
		while(multistring.hasMoreTokens()){
			String mth = multistring.nextToken().trim();
			remMonthMap.put(mth,mth);			
		}
		
		for (int j = 0; j < weekNumLayout.getChildCount(); j++) {

			CheckBox weeknum = (CheckBox) weekNumLayout.getChildAt(j);
			// Saved week numbers are 1-based, so the token "1" checks the box at index 0.
			if(remMonthMap.get(String.valueOf(j + 1))!=null)
				weeknum.setChecked(true);
		}
		
		

	}
	
	private void showSnackbar(final int mainTextStringId, final int actionStringId,
            View.OnClickListener listener) {
        // Shows a message with one action on the activity's content root, taking both texts from
        // string resources.
        Snackbar.a(findViewById(android.R.id.content),
                getString(mainTextStringId),
                -2)
                .a(getString(actionStringId), listener).b();
    }
	
	/**
	 * The outcome of this request reaches onRequestPermissionsResult under the same request code.
	 */
	private void startLocationPermissionRequest() {
        android.support.v4.a.a_2.a(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOC_PERMISSIONS_REQUEST_CODE);
    }


	/**
	 * Writes the int 1 under keys "1" to "12" in the private "remindersmonth" preferences. No
	 * selection, or dates or weekdays without months, marks all twelve. When months are chosen
	 * together with anything, only the listed months are marked. The method only adds entries; it
	 * never writes 0 or removes a key.
	 */
	public static void setMonthsInSharedPref(Context context,String datesStr,String monthsStr,String weeksStr) {

		SharedPreferences myPrefs = context.getSharedPreferences(
				"remindersmonth", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();

		if((datesStr == null || datesStr.length() == 0) && (monthsStr == null || monthsStr.length() == 0) && (weeksStr == null || weeksStr.length() == 0)){
			for(int i=1;i<=12;i++){
				editor.putInt(String.valueOf(i), 1);
			}
		}

		if(datesStr!=null && datesStr.length()>0 && (monthsStr==null || monthsStr.length()==0)){
			for(int i=1;i<=12;i++){
				editor.putInt(String.valueOf(i), 1);
			}
		}
		
		if(weeksStr!=null && weeksStr.length()>0 && (monthsStr==null || monthsStr.length()==0)){
			for(int i=1;i<=12;i++){
				editor.putInt(String.valueOf(i), 1);
			}
		} 

		// Each month token is trimmed and mapped through Util.monthStr, and the result is turned
		// into text to give the key.
		if(datesStr!=null && datesStr.length()>0 && monthsStr != null && monthsStr.length()>0){

			StringTokenizer monthstring = new StringTokenizer(
					monthsStr.toString(), ",");

			while (monthstring.hasMoreTokens()) {
				String Strmonth = monthstring.nextToken().trim();
				editor.putInt(String.valueOf(Util.monthStr.get(Strmonth.trim())), 1);

			}

		}	
		
		if(weeksStr!=null && weeksStr.length()>0 && monthsStr != null && monthsStr.length()>0){

			StringTokenizer monthstring = new StringTokenizer(
					monthsStr.toString(), ",");

			while (monthstring.hasMoreTokens()) {
				String Strmonth = monthstring.nextToken().trim();
				editor.putInt(String.valueOf(Util.monthStr.get(Strmonth.trim())), 1);

			}

		}
		
		// Months alone also mark only the listed months, so with the branches above, any non-empty
		// month list limits the keys written.
		if((weeksStr==null || weeksStr.length()==0) && (datesStr==null || datesStr.length()==0) && monthsStr!=null && monthsStr.length()>0){

			StringTokenizer monthstring = new StringTokenizer(
					monthsStr.toString(), ",");

			while (monthstring.hasMoreTokens()) {
				String Strmonth = monthstring.nextToken().trim();
				editor.putInt(String.valueOf(Util.monthStr.get(Strmonth.trim())), 1);

			}

		}
		

		// commit writes synchronously before returning, so the values are stored by the time the
		// activity finishes.
		editor.commit();
	}
	
	/**
	 * Left-pads a single digit with a zero: 7 gives "07" and 12 gives "12".
	 */
	public static String pad(int c) {
		   if (c >= 10)
		       return String.valueOf(c);
		   else
		       return "0" + String.valueOf(c);
		}

	/**
	 * Toggles a text view between selected (tag 1) and unselected (tag 0). A null tag counts as
	 * unselected. On selection, typevalue 1 shows white and any other value shows red; on
	 * deselection the text goes black.
	 */
	public void setTextColor(View v, int typevalue) {

		Typeface light = Typeface
				.createFromAsset(getAssets(), "Roboto-Light.ttf");

		TextView textview = (TextView) v;

		if (textview.getTag() == null) {
			textview.setTag(1);
			if (typevalue == 1) {
				textview.setTextColor(Color.parseColor("#ffffff"));
			} else {
				textview.setTextColor(Color.parseColor("#f50824"));// red
			}
		} else if (textview.getTag() != null) {
			int tag = (Integer) textview.getTag();
			if (tag == 0) {
				textview.setTag(1);
				if (typevalue == 1) {
					textview.setTextColor(Color.parseColor("#ffffff"));
				} else {
					textview.setTextColor(Color.parseColor("#f50824"));
				}
			}

			// This test reads the local copy taken before the branch above, so a view just moved
			// from 0 to 1 is not toggled straight back to 0.
			if (tag == 1) {

				textview.setTextColor(Color.parseColor("#000000"));
				textview.setTag(0);

			}
		}
	}

	@Override
	public void onSaveReminderTime(int hour, int min) {

	}

	@Override
	public void setDate(String enddate, String enddatebuff,
			String enddatecomplete) {

	}

}
