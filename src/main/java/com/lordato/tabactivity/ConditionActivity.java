/*
 * Lists genetic conditions and opens their details. On creation it also handles the background
 * fetch. It reads the isdatafetch preference and cancels the notification posted through
 * GarraDorService. It then schedules a daily wake-up broadcast to myalarm at 08:43. When the
 * preference is false, it also starts GarraDorService first.
 */
package com.lordato.tabactivity;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lordato.models.application.LordaTo;
import com.lordato.models.application.ListingBaseActivity;
import com.lordato.models.utils.GarraDorService;
import com.lordato.models.utils.myalarm;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ConditionActivity extends ListingBaseActivity{
	/**
	 * Read from the default preferences under "isdatafetch", defaulting to false. alarmSet
	 * branches on it, so it must be read before alarmSet runs.
	 */
	Boolean isdatafetched;
	SharedPreferences sp;
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		// Get the notification manager held by the service.
		NotificationManager nm =GarraDorService.nm;
		sp=PreferenceManager.getDefaultSharedPreferences(this);
		isdatafetched=sp.getBoolean("isdatafetch",false);
		System.out.println(isdatafetched);
		
		// Cancel the notification
		try {
			// The static manager is null until the service sets it. The NullPointerException is
			// caught so that onCreate still goes on to schedule the alarm.
			nm.cancel(GarraDorService.UNIQUE_ID);	
		} catch (NullPointerException e) {
		}
		
		alarmSet();
		
		
	}
	
	/**
	 * Both branches compute the same trigger time and register the same repeating alarm. They
	 * differ only in whether GarraDorService is started.
	 */
	public void alarmSet(){
		Calendar cal = new GregorianCalendar();


		//Intent to be send
		Intent intent = new Intent(this, myalarm.class);
		intent.putExtra("alarm_message", "feathersoft Rules!"); 


		// A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
		// call, with its extras updated. Each onCreate therefore replaces the earlier alarm rather
		// than adding another.
		PendingIntent sender = PendingIntent.getBroadcast(this, 1928378, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);  

		if(!isdatafetched){
			// Starting the service here happens only while the preference still says no data was
			// fetched.
			Intent intent2 = new Intent(this, GarraDorService.class);
			startService(intent2);
			cal.setTimeInMillis(System.currentTimeMillis());
			//schedule the alarm for the next 8:43
			cal.set(Calendar.HOUR_OF_DAY,8);
			cal.set(Calendar.MINUTE,43);
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MILLISECOND,0);
			// One day is added after moving to 08:43:00 today only once that time has passed, so
			// the first alarm is the next 08:43.
			if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
				cal.setTimeInMillis(cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
			}
			AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
			//make the alarm repeat for every 24 hrs
			am.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);	
		}else{
			cal.setTimeInMillis(System.currentTimeMillis());
			//schedule the alarm for the next 8:43
			cal.set(Calendar.HOUR_OF_DAY,8);
			cal.set(Calendar.MINUTE,43);
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MILLISECOND,0);
			// At 09:00, 08:43 today has passed, so the trigger moves to 08:43 tomorrow. At 07:00
			// it stays at 08:43 today.
			if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
				cal.setTimeInMillis(cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
			}

			AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE);
			//make the alarm repeat for every 24 hrs
			am.setRepeating(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender); 
		}
			
	}
	
	
	@Override
	protected String setHeader(){
		return "Genetic Conditions";
	}
	
	@Override
	protected Cursor getCursor(String keyword){
		Cursor cursor = dbAdapter.getGeneticsConditions(keyword);
		// The returned cursor is requeried before the base class uses it.
		cursor.requery();
		return cursor;
	}
	
	@Override
	protected void setColumnName4order_mapping(){
		fromColumnName = "ConditionName";
		orderedByColumnName = "ConditionName";
	}
	
	@Override
	protected void onItemClicklistenerAction(){
		if(cursor.getString(cursor.getColumnIndex("IsItClickable")).equals("true")  || LordaTo.isPurchased){
			String id = cursor.getString(cursor.getColumnIndex("ConditionDescriptionId"));
			Intent intent = new Intent();
			intent.setClass(ConditionActivity.this, ConditionDetailsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The row's ConditionDescriptionId goes out as id_conditionDescription, which is the
			// key ConditionDetailsActivity is given.
			intent.putExtra("id_conditionDescription", id);
			startActivity(intent);
		}
		else{
			showPurchaseMessage();
		}
	}
	
	protected String getHint(){
		return "Search:  Genetic Conditions";
	}
	
}
