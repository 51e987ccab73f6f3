/*
 * Rebuilds the day's reminder alarms each time it is started. It clears the default preferences
 * and loads today's reminders from MyClassDBHelper. Reminders with an address go to
 * LocationReminderService, each with one placeholder AlarmId saved through Util.saveLocationMap.
 * For each remaining reminder it schedules one broadcast to ReminderBroadCastReceiver per snooze
 * step and saves those AlarmId lists as JSON. It then stops itself and sets an alarm to start
 * again just after the next midnight, so it runs in a daily cycle. A failure on one reminder is
 * logged and only that reminder is skipped.
 */
package com.torvoto.ipromptu.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReminderService extends Service
{

	private static final String MAP = "map";
	/**
	 * Matches the shape that saveMap writes, so Gson can parse the stored JSON back into the same
	 * map type.
	 */
	private static final Type MAP_TYPE = new TypeToken<Map<Integer, ArrayList<AlarmId>>>(){}.getType();

	// stores today's scheduled alarms as JSON
	public static void saveMap(Map<Integer, ArrayList<AlarmId>> map, Context context )
	{
		// The whole "alarms" entry is replaced on each save, and commit writes it synchronously.
		final SharedPreferences sharedPreferences = context.getSharedPreferences("todayreminders", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("alarms", new Gson().toJson(map));
		editor.commit();
	}

	@Override
	public IBinder onBind(Intent arg0)
	{
		// Returning null makes this a started-only service.
		return null;
	}

	@Override
	public void onCreate(){

		super.onCreate();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId){

		super.onCreate();
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		MyClassDBHelper db = new MyClassDBHelper();
		ArrayList<ReminderInfo> remindersLocation = new ArrayList<>();

		try 
		{
			Calendar calendarToday = new GregorianCalendar();
			int month = calendarToday.get(Calendar.MONTH);
			String monthName = Util.monthNumStr.get(month);

			int day = calendarToday.get(Calendar.DATE);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();

			// Wipes every key in the app's default preferences. The separate "todayreminders" file
			// is overwritten later by saveMap.
			editor.clear();
			editor.commit();

			ArrayList<ReminderInfo> reminderList = db.getTodaysReminders(getApplicationContext());
			// With no reminders, nothing is saved and no location service starts, but the next-day
			// alarm below is still set.
			if( reminderList != null && reminderList.size() > 0 )
			{
				Map<Integer, ArrayList<AlarmId>> map = new HashMap<Integer, ArrayList<AlarmId>>();
				Map<Integer, ArrayList<AlarmId>> mapLocation = new HashMap<Integer, ArrayList<AlarmId>>(); //geofence Location Aarm map
				for( int i = 0;  i < reminderList.size(); i++ )
				{
					ReminderInfo reminderInfo = reminderList.get(i);

					if( reminderInfo.getAddress() != null && reminderInfo.getAddress().length() > 0 )
					{
						remindersLocation.add(reminderInfo);


						// The location entry is a default AlarmId keyed by reminder id.
						final AlarmId alarm = new AlarmId();
						ArrayList<AlarmId> alarmLocationList = new ArrayList<>();
						alarmLocationList.add(alarm);

						mapLocation.put(reminderInfo.getReminderId(), alarmLocationList);

					}
					else
					{
						int year,monthNow,dateNow;
						Calendar calendarNow = new GregorianCalendar();
						year= calendarNow.get(Calendar.YEAR);
						monthNow = calendarNow.get((Calendar.MONTH));
						dateNow = calendarNow.get(Calendar.DATE);
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

						try {
							// Today at midnight. Calendar.MONTH is zero-based, hence the +1, and
							// the lenient parser accepts unpadded parts such as "3".
							Date dateCurrent = sdf.parse(String.valueOf(year)+"-"+String.valueOf(monthNow + 1)+"-"+String.valueOf(dateNow));
							Date reminderEndDate = null;

							if( reminderInfo.getReminderEndYear() != null && reminderInfo.getReminderEndYear().length() > 0 )
								reminderEndDate = sdf.parse(reminderInfo.getReminderEndYear()+"-"+reminderInfo.getReminderEndMonth()+"-"+reminderInfo.getReminderEndDate());

							// skip completed reminders and those whose end date has passed
							if( reminderInfo.getStatus() == 1 || (reminderEndDate != null && !(reminderEndDate == null || reminderEndDate.compareTo(dateCurrent) >= 0)) )
							{
								// The condition reduces to status 1 or an end date before today.
								// An end date equal to today is still scheduled, while yesterday
								// gives a negative compareTo and the reminder is skipped.
								continue;
							}
							if(true){


								String reminderTime = reminderInfo.getReminderTime();

								String reminderTxt = reminderInfo.getReminderTxt();


								SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a", Locale.US);
								SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm", Locale.US);
								// Converts 12-hour to 24-hour time, e.g. "07:45 PM" becomes
								// "19:45", giving hour 19 and minute 45. A ParseException lands in
								// the catch below and skips this reminder.
								String reminderTime24 = displayFormat.format(parseFormat.parse(reminderTime));


								String hour = reminderTime24.substring(0, reminderTime24.indexOf(":"));
								String minutes = reminderTime24.substring(reminderTime24.indexOf(":") + 1);

								int hourInt = Integer.parseInt(hour);
								int minutesInt = Integer.parseInt(minutes);

								int snoozInterval = 0,snoozeFreq = 0, notificationId = 0;
								String notAudio = "";
								// Only the first notification row is used. With no row, the audio
								// stays "" and the id, interval and frequency stay 0, so one alarm
								// is made.
								Cursor c = db.getNotification(getApplicationContext(), String.valueOf(reminderInfo.getReminderId()));
								if( c!= null && c.getCount() > 0 )
								{
									c.moveToFirst();
									notificationId = c.getInt(c.getColumnIndex("NotificationId"));
									notAudio = c.getString(c.getColumnIndex("NotificationAudio"));
									String interval = String.valueOf(c.getInt(c.getColumnIndex("SnoozeInterval")));
									if( interval != null && interval.length() > 0 )
										snoozInterval = Integer.parseInt(interval);


									String freq = String.valueOf(c.getInt(c.getColumnIndex("SnoozeFrequency")));
									if( freq != null && freq.length() > 0 )
										snoozeFreq = Integer.parseInt(freq);

								}
								if( c != null )
									c.close();
								Map<String, ArrayList<AlarmId>> unusedMap = new HashMap<>();
								ArrayList<AlarmId> alarmList = new ArrayList<AlarmId>();
								Intent intentAlarm = null;

								// The counter starts at the reminder id and grows by one per
								// entry.
								int alarams = reminderInfo.getReminderId();

								// This makes snoozeFreq + 1 entries: the main alarm plus one per
								// snooze.
								for( int j = 0; j <= snoozeFreq; j++ ) // get the snooz frequency reminders
								{
									// The reminder id and counter suffix make each entry's action
									// string distinct.
									String strAction = "intent = " + Calendar.getInstance().getTime() + "_" + reminderInfo.getReminderId() + "_" + alarams;
									int alarmId = 0;
									// For example, reminder 5 with notification id 2 and
									// snoozeFreq 2 gives ids 12, 13 and 14. Each id is the
									// PendingIntent request code.
									alarmId = Integer.valueOf(reminderInfo.getReminderId() + notificationId + alarams);
									final AlarmId alarmEntry = new AlarmId();
									alarmEntry.action = strAction;
									alarmEntry.alarmId = alarmId;
									alarmEntry.notified = 0;
									alarmList.add(alarmEntry);
									alarams++;
								}

								for (int j = 0; j <= snoozeFreq ; j++) // get the snooz frequency reminders
								{
									// Only an exact 60 is wrapped here. Calendar is lenient by
									// default, so a larger minute value set below still rolls into
									// the next hour.
									if( minutesInt == 60 )
									{
										minutesInt = 0;
										hourInt++;
									}
									AlarmId alarmEntry = alarmList.get(j);

									// Each entry's distinct action keeps its PendingIntent from
									// replacing the other entries'.
									intentAlarm = new Intent(this, ReminderBroadCastReceiver.class);
									intentAlarm.setAction(alarmEntry.action);

									Bundle b = new Bundle();
									b.putInt("ReminderMasterId", reminderInfo.getReminderId());
									b.putString("ReminderTxt", reminderTxt);
									b.putString("ReminderTime", reminderTime);
									b.putString("NotificationAudio", notAudio);
									// the alarm id tells the receiver which alarm fired
									b.putInt("alarmid", alarmEntry.alarmId );
									intentAlarm.putExtras(b);

									PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmEntry.alarmId, intentAlarm, PendingIntent.FLAG_ONE_SHOT);


									long nowMillis = System.currentTimeMillis();
									// Keeps today's date and the current seconds; only the hour
									// and minute are replaced.
									Calendar cal = new GregorianCalendar();
									cal.set(Calendar.HOUR_OF_DAY, hourInt);
									cal.set(Calendar.MINUTE, minutesInt);


									// A time that has already passed is not scheduled, but its
									// entry stays in alarmList and is saved.
									if (cal.getTimeInMillis() < nowMillis) {
										// this entry's time has already passed today
									} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

										// Fires at the exact time even in Doze on API 23 and
										// above.
										alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
												cal.getTimeInMillis(),pendingIntent);
									} else {
										alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
									}
									// For example, 19:50 with interval 5 gives 19:55, then 60,
									// which the check above turns into 20:00.
									minutesInt = minutesInt + snoozInterval;
								}

								map.put(reminderInfo.getReminderId(), alarmList);

							}
						} catch (Exception	 e) {
							e.printStackTrace();
							Log.d("Exception exp ***", "Exception >>>"+e.toString());
						}
					}

				}

				// This runs even when the map is empty, which overwrites the previous day's list.
				saveMap(map, getApplicationContext());
				/**
				 * start location reminder service
				 */
				if( remindersLocation != null && remindersLocation.size() > 0 )
				{
					Util.saveLocationMap(mapLocation, getApplicationContext());
					Intent intentLocation = new Intent(this, LocationReminderService.class);
					// The list crosses via writeToParcel, so fields such as status and share are
					// not sent.
					intentLocation.putParcelableArrayListExtra("georeminders", remindersLocation);
					startService(intentLocation);
				}
				/**
				 * end start location reminder service
				 */

			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		finally
		{
			// stopSelf does not end this method, so the rescheduling below still runs.
			stopSelf();
		}

		// schedule this service again for the next day
		Calendar cal = new GregorianCalendar();
		// Midnight tomorrow, with the current seconds and milliseconds kept. For example, starting
		// at 14:30:20 gives 00:00:20 the next day.
		cal.set(Calendar.AM_PM, Calendar.AM);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.add(Calendar.DAY_OF_YEAR, 1);

		// This is an absolute wall-clock time, not a duration.
		long interval = cal.getTimeInMillis();

		// FLAG_NO_CREATE returns the existing PendingIntent for request code 1 or null. On null,
		// one is built from the intent that started this run.
		PendingIntent servicePending = PendingIntent.getService(this, 1, new Intent(this, ReminderService.class),(PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_UPDATE_CURRENT));
		if( servicePending == null )
			servicePending = PendingIntent.getService(this, 1, intent,(PendingIntent.FLAG_UPDATE_CURRENT ) );
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
					interval,servicePending);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, interval, servicePending);
		}
	}
}
