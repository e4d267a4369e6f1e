/*
 * Serves as a base activity that removes the window title and supplies a shared options menu.
 * Selecting an item opens MoreWebPageActivity with a web_case number, opens this package's market
 * page, or builds an email intent through sendMail. It also gives the menu's icon item views a
 * white background through an inflater factory. Small helpers cover connectivity, resource
 * strings, the files directory path, the app label and the version name.
 */
package com.lordato.models.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lordato.tabactivity.MoreWebPageActivity;
import com.garrador.R;

/* This handler class handles the menu items and intent */

public class BaseActivity extends Activity 
{
	private View parent;
	
	/**
	 * These ids must stay distinct because onOptionsItemSelected dispatches on them; each is an
	 * offset from Menu.FIRST.
	 */
	static final int more_how = (Menu.FIRST+33)  ; 
	static final int more_about  = (Menu.FIRST+34) ; 
	static final int more_terms  = (Menu.FIRST+35) ; 
	static final int more_support  = (Menu.FIRST+48) ; 
	static final int more_rate  = (Menu.FIRST+36) ; 
	static final int more_tell_friend  = (Menu.FIRST+38) ;
	/**
	 * This value is the order of every item, so all items share one order value and appear in the
	 * order they are added.
	 */
	private static final int MENU_ITEM=1;
	Dialog dlg;
	TextView  sa,sp,formalities,parking;
	private Dialog dialog;
	public 
	void setNoTitle()
	{
		// requestWindowFeature only works before content is set, which is why onCreate calls this
		// ahead of super.onCreate and any setContentView in subclasses.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setNoTitle();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The factory is installed before the items are added so it is in place when the menu's
		// item views are inflated.
		setMenuBackground();
		
	    MenuItem item10  = menu.add(Menu.NONE, more_how, MENU_ITEM, R.string.menu_how);
		MenuItem item9 =menu.add(Menu.NONE,more_rate,MENU_ITEM,R.string.menu_rate);
		MenuItem item8 =  menu.add(Menu.NONE, more_about, MENU_ITEM, R.string.menu_about);	
	    MenuItem item7 =  menu.add(Menu.NONE, more_tell_friend, MENU_ITEM, R.string.menu_tell_friend);
		MenuItem item6 =  menu.add(Menu.NONE, more_terms, MENU_ITEM, R.string.menu_terms);
		MenuItem item1 =  menu.add(Menu.NONE, more_support, MENU_ITEM, R.string.menu_support);
		
		item10.setIcon(R.drawable.abouttheaaps);
		item8.setIcon(R.drawable.aboutus);
		item6.setIcon(R.drawable.terms);
		item7.setIcon(R.drawable.tellfriend);
		item9.setIcon(R.drawable.rate);
		item1.setIcon(R.drawable.contact);
		
		return true;
	}
	
	protected void setMenuBackground(){
	    getLayoutInflater().setFactory( new LayoutInflater.Factory() {

	      public View onCreateView(String name, Context context, AttributeSet attrs){

	        // Only the framework's icon menu item view is intercepted. Returning null for any
	        // other name, or after an inflation error, lets the inflater create the view normally.
	        if ( name.equalsIgnoreCase( "com.android.internal.view.menu.IconMenuItemView" ) ){
	          try{ 
	            LayoutInflater f = getLayoutInflater();
	            final View view = f.createView( name, null, attrs );
	          
	            // The color change is posted to run on a later pass of the UI thread's message
	            // queue, after onCreateView has returned the view to the inflater.
	            new Handler().post( new Runnable() {
	              public void run(){
	            	 view.setBackgroundColor(Color.WHITE);
	              }
	            } );
	            return view;
	          }
	          catch ( InflateException e ){}
	          catch ( ClassNotFoundException e ){}
	        }
	        return null;
	      }
	    });
	  }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) 
	{
		// Clears the shared keyword before any menu action, as the tab listener does on each tab
		// switch.
		LordaTo.defaultKeyword="";
		Intent menuIntent = new Intent();
		
		// setFlags replaces any earlier flags and addFlags then adds to them. The result is
		// launched-from-history plus reorder-to-front plus single-top, so an existing
		// MoreWebPageActivity in the task is brought forward instead of being stacked again.
		menuIntent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		menuIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		menuIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		boolean returnValue = true;
		
		
		switch (menuItem.getItemId())
		{
			
			case more_terms :
				// The three web-page items differ only in their web_case extra: 4 here, 2 for
				// about and 1 for how.
				menuIntent.putExtra("web_case",4);
				menuIntent.setClass(this, MoreWebPageActivity.class);
				startActivity(menuIntent);
				
				returnValue = true;
				break;
			case more_about :
				
				menuIntent.putExtra("web_case",2);
				menuIntent.setClass(this, MoreWebPageActivity.class);
				startActivity(menuIntent);
				returnValue = true;
				break;
			case more_how :
				
				menuIntent.putExtra("web_case",1);
				menuIntent.setClass(this, MoreWebPageActivity.class);
				startActivity(menuIntent);
				returnValue = true;
				break;
			case more_support :
				// Passes a fixed recipient with an empty subject and body.
				sendMail(true,"support@mail.example","","");
				
				returnValue = true;
				break;
			
			case more_rate :
				
				launchMarket();
				
				returnValue = true;
				break;
				
				
			case more_tell_friend :
				String temp = "Hi,<br /><br />Have a look at this mobile medical app: Genetics 4 Medics.<br /><br />Android version:<a href=\" https://market.android.com/details?id=com.garrador\">https://market.android.com/details?id=com.garrador</a><br /><br /><br />iPhone version: <a href=\"http://itunes.apple.com/gb/app/genetics-4-medics/id438735377?mt=8\">http://itunes.apple.com/gb/app/genetics-4-medics/id438735377?mt=8 </a><br /><br />Regards";
				// No recipient is passed, so the user picks one; sendMail converts the HTML body.
				sendMail(true,"","Genetics 4 Medics",temp);
				
				returnValue = true;
				break;
			
			default:
				// Ids not handled here go to the framework's default handling.
				returnValue = super.onOptionsItemSelected(menuItem);
				break;
		}
		
		return returnValue;
	}

	private void launchMarket() {
	   Uri uri = Uri.parse("market://details?id=" + getPackageName());
	   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	   try {
		   	// If no installed app handles the market URI, the exception is caught and the item
		   	// does nothing.
		   	startActivity(goToMarket);
	   } catch(ActivityNotFoundException ex) {
	      	
	   }
	}
	
		
	public void sendMail(boolean tellFriend, String receiverId, String subject, String body){
		Intent emailIntent =  new Intent(Intent.ACTION_SEND);  
		// The message/rfc822 type limits the chooser to apps that handle email.
		emailIntent.setType("message/rfc822");
		/* Fill it with Data */ 
		if(!receiverId.equals(""))
		{
			// Only a non-empty receiverId is added, as a one-element array because EXTRA_EMAIL
			// expects a String array. With an empty one the recipient is left for the user.
			String[] to = {receiverId};
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
		}
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		// Html.fromHtml turns the markup into styled text, so tags such as <br /> become line
		// breaks in the mail body.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));

		startActivity(emailIntent);	
	}

	
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, which yields false.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
		}

	/* Returns a string from the values in string.xml */
	public String getResourceString(int r_id)
	{
		Resources r = this.getResources();
		// Throws Resources.NotFoundException if r_id is not a string resource.
		return r.getString(r_id);
	}
		
	@Override
    public void onResume()
    {
        super.onResume();
    }

	public String getApplicationDatabaseDirectory()
	{
		
		// This is the absolute path of the app's private files directory.
		String s = getFilesDir().getAbsolutePath();
		return s;
	}

	public String getApplicationName()
	{
		final PackageManager pm = this.getPackageManager();
		ApplicationInfo ai = this.getApplicationInfo();
		// The label is read through PackageManager from this app's own ApplicationInfo.
		String title =(String)pm.getApplicationLabel(ai);
		return title;
	}
	/**
	 * Returns versionName, not the numeric version code, and an empty string if the package lookup
	 * fails.
	 */
	public String getVersionCode()
	{
		String version = "";
		try {
		    PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		    version=pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) 
		{
		}
		return version;
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
