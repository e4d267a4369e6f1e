/*
 * Background service that copies question records from a remote server into the local Questions
 * table and notifies the user when new ones arrive. Each start checks connectivity and stops if
 * offline. The first successful run fetches with an empty published date, stores the rows, and
 * records isdatafetch and today's date in the default shared preferences. Later runs ask the
 * server for a count of records since the stored date; when it is positive they fetch those
 * records, store them, update the date and post a notification whose number comes from that count.
 */
package com.lordato.models.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.lordato.main.MainActivity;
import com.lordato.models.utils.geneteasers.GeneJSON;
import com.garrador.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class GarraDorService extends Service {

	/**
	 * Shared id for posting and cancelling the update notification.
	 */
	public static final int UNIQUE_ID = 123458;
	String responseText;
	
	String jsonResponse;
	public static NotificationManager nm;
	SharedPreferences sp;

	private SQLiteDatabase sqllitedatabase;
	/** The databse adapter */
	LordatoDatabaseAdapter dbAdapter; 
	 Boolean networkstate;
	 int number=0;
	private List<GeneJSON> jObjects;
	boolean datafetch;
	
    public void onCreate() {
    	nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears any earlier update notification whenever the service is created.
		nm.cancel(UNIQUE_ID);
		
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		
    }
 
    public IBinder onBind(Intent arg0) {
            return null;
    }
    
  
	public void onStart(Intent intent, int startId) {
		
		Calendar c = Calendar.getInstance(); 
		
		// isdatafetch selects between the first full fetch and the later count-then-fetch path.
		datafetch=sp.getBoolean("isdatafetch", false);
				System.out.println(datafetch);
				
				networkstate=isOnline();
				String newdate = "";
				
				if(networkstate){
					if(datafetch==false){
						
						 callWebService(newdate);
						 backUpQuestions();
						 // A missing or unparsable response leaves jObjects null, and the service
						 // stops without setting isdatafetch, so the next start repeats the first
						 // fetch.
						 if(jObjects==null){
							 stopSelf();
							 return;
						 }
						 SharedPreferences.Editor ed=sp.edit();
						 ed.putBoolean("isdatafetch", true);
						 System.out.println(c.get(Calendar.MONTH)+"");
						 // The deprecated Date constructor reads its month as zero-based, matching
						 // Calendar.MONTH, and only its formatted day and month are used, with the
						 // year taken straight from Calendar; for the fifth of March, MONTH is 2
						 // and the stored value is year-03-05.
						 Date today=new Date(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
						 String year=""+c.get(Calendar.YEAR);
						 String day=DateFormat.format("dd",   today).toString();
						 String month=DateFormat.format("MM",   today).toString();
						 newdate=year+"-"+month+"-"+day;
						 ed.putString("date", newdate);
						 ed.commit();
						 System.out.println("first");
						 stopSelf();
						 
						
					}else{
						try {
							// firsttime is sent when no date was stored.
							newdate=sp.getString("date", "firsttime");
							
							HttpPost httppost = new HttpPost("http://updates.example/Server/getcount/");
							List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
							nameValuePairs.add(new BasicNameValuePair("published_date",newdate));
							httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
							HttpResponse response = new DefaultHttpClient().execute(httppost);
				            HttpEntity entity = response.getEntity();
				            responseText = EntityUtils.toString(entity);
				            // If the request or parseInt fails, number keeps its previous value,
				            // which is 0 on a new service instance, so no fetch follows.
				            number=Integer.parseInt(responseText);
				            
						} catch (Exception e) {
							 e.printStackTrace();
						}
						if(number>0){
							newdate=sp.getString("date", "firsttime");
							System.out.println(c.get(Calendar.MONTH)+"the date");
						     callWebService(newdate);
						     backUpQuestions();
						     if(jObjects==null){
						    	 stopSelf();
						    	 return;
						     }
						     System.out.println("second");
						     SharedPreferences.Editor ed=sp.edit();
							 ed.putBoolean("isdatafetch", true);
							 Date today=new Date(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
							 String year=""+c.get(Calendar.YEAR);
							 String day=DateFormat.format("dd",   today).toString();
							 String month=DateFormat.format("MM",   today).toString();
							 newdate=year+"-"+month+"-"+day;
							 ed.putString("date", newdate);
							  ed.commit();
							 // notificationAction also calls stopSelf, so this path ends the
							 // service there.
							 notificationAction();
						}else{
							stopSelf();
						}
						
					}
				
				
				}else{
					stopSelf();
				}
     
	}
	
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A network that is still connecting counts as online, so the requests that follow can
	    // still fail and land in their exception handlers.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	private void notificationAction() {
		Intent navigationIntent = new Intent();
		navigationIntent.setClass(this,
				MainActivity.class);
		// Tapping the notification opens MainActivity with selected_tab set to more.
		navigationIntent.putExtra("selected_tab", "more");
		PendingIntent pi = PendingIntent.getActivity(this, 0,
				navigationIntent, 0);

		CharSequence from = "New Gene Teaser added!!!";
		CharSequence title = "Gentics 4 Medics";
		
		Notification n = new Notification(R.drawable.icon,	from,System.currentTimeMillis());
		// responseText still holds the count body parsed earlier on this path, so the number shows
		// how many new records the server reported.
		n.number=Integer.parseInt(responseText);
		n.setLatestEventInfo(this, title, from, pi);
		n.defaults = Notification.DEFAULT_ALL;
		nm.notify(UNIQUE_ID, n);
		stopSelf();
	}
	
	public void onDestroy() {
		
	}

	
	
	public void callWebService(String pub_date) {
	 System.out.println("--"+pub_date+"ghallo");	
		 
		HttpPost httppost = new HttpPost("http://updates.example/Server/getjson/");
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
		nameValuePairs.add(new BasicNameValuePair("published_date", pub_date));
		try {
			 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	  
	    HttpClient httpClient = new DefaultHttpClient();
	    
	        try {
	        	HttpResponse response=httpClient.execute(httppost);
	        	HttpEntity entity = response.getEntity();
	        	jsonResponse=EntityUtils.toString(entity);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	      
	        // stopSelf only requests a stop; the method still goes on to the parsing below.
	        if (jsonResponse==null || jsonResponse.isEmpty()) {
	        	stopSelf();
	        }
	        
		} catch (UnsupportedEncodingException e1) {
			 e1.printStackTrace();
		}
	    
	  
	    jObjects=null;
		try {
			Type collectionType = new TypeToken<List<GeneJSON>>(){}.getType();
			 // Gson maps the JSON array to GeneJSON objects; any parse failure is swallowed and
			 // leaves jObjects null, which onStart treats as no data.
			 jObjects = new Gson().fromJson(jsonResponse, collectionType);
		} catch (Exception e) {
			
		}
		
	}
	
	void backUpQuestions(){
		
		// Column names are paired index by index with the data array below; both hold six entries,
		// so getContentValues fills every column.
		String key[] = { "_id", "Title", "ShortTitle", "PubDate", "ZipInfo", "IsDownloadable" };
		DbUtils db = new DbUtils(getFilesDir(),"Apps4Medics.db");
		try {
			db.createDatabaseIfNotExists(this.getApplicationContext());
		}  catch (IOException e) {
		}
		sqllitedatabase = db.getStaticDb();
		dbAdapter = new LordatoDatabaseAdapter(sqllitedatabase); 
		if(jObjects!= null && jObjects.size()!=0){
			for (int i = 0; i < jObjects.size(); i++) {
				GeneJSON gjson=jObjects.get(i);
				// New rows are stored with IsDownloadable set to false; updateDownloadStatus later
				// flips it for a given ZipInfo.
				String data[] = {gjson.getQuestionId(), gjson.getQuestionTitle(), gjson.getShortDetails(), gjson.getPublishedDate(), gjson.getZipInfor(),"false" };
				ContentValues cValues = null;
				// Each insert is wrapped on its own, so one failing row does not stop the rest
				// from being stored.
				try {
				cValues = dbAdapter.getContentValues(key, data);
				dbAdapter.addToQuestions(cValues);
				} catch (Exception e) {
					
				}
			}
		}	
		
		
	}
	

	

}
