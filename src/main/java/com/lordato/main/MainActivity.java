/*
 * Hosts five tab screens, each started from an Intent for its own activity, and styles the tab bar
 * so the selected tab is white with black text and the others black with white text. onCreate
 * builds the tabs, styles tab 0 as selected, then selects the tab named by the caller's
 * selected_tab extra, and the change listener reapplies the styling on each switch. On each launch
 * until the user agrees, it blocks with a legal-terms dialog and stores the answer in default
 * shared preferences.
 */
package com.lordato.main;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.lordato.models.application.LordaTo;
import com.lordato.tabactivity.BasicActivity;
import com.lordato.tabactivity.CluesActivity;
import com.lordato.tabactivity.ConditionActivity;
import com.lordato.tabactivity.GeneTeaserActivity;
import com.lordato.tabactivity.MappingActivity;
import com.garrador.R;

public class MainActivity extends TabActivity{
	private TabHost tabHost;
	SharedPreferences pref; 
	Dialog dlg;
	/*TabChangeListener*/
	TabHost.OnTabChangeListener onTabChangeListener = new TabHost.OnTabChangeListener() {

		// Runs on every switch, including one made by setCurrentTabByTag in onCreate. It first
		// resets every indicator to the unselected look and only then marks getCurrentTab(), so
		// exactly one tab ends up white. It also clears the shared LordaTo.defaultKeyword, so the
		// next screen starts with an empty keyword.
		public void onTabChanged(String tag) {
			LordaTo.defaultKeyword = "";
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.BLACK); 
				// Each default indicator view holds its label under android.R.id.title.
				TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); 
				tv.setTextColor(Color.WHITE);
			}
			tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.WHITE); 
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title); 
			tv.setTextColor(Color.BLACK);

		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);

		tabHost = (TabHost)findViewById(android.R.id.tabhost);

		/* Set Title*/
		setTitle("Select the MENU button for more...");


		/* New Tabs spec */
		TabHost.TabSpec conditions = tabHost.newTabSpec("condition");
		// These tags are the values a caller may pass in the selected_tab extra; the Gene Teasers
		// tab uses the tag "more".
		TabHost.TabSpec mappings = tabHost.newTabSpec("mapping");
		TabHost.TabSpec clues = tabHost.newTabSpec("clues");
		TabHost.TabSpec basics = tabHost.newTabSpec("basic");
		TabHost.TabSpec geneTeasers = tabHost.newTabSpec("more");

		        conditions
	        	.setIndicator("Conditions", getResources().getDrawable(R.drawable.ic_tab_condition_btn))
				.setContent(new Intent(this,ConditionActivity.class));

		        mappings
				.setIndicator("Mapping", getResources().getDrawable(R.drawable.ic_tab_mapping))
				.setContent(new Intent(this,MappingActivity.class));

		        clues
				.setIndicator("Clues", getResources().getDrawable(R.drawable.ic_tab_clues))
				.setContent(new Intent(this,CluesActivity.class));
		        
		        basics
				.setIndicator("Basics", getResources().getDrawable(R.drawable.ic_tab_basics))
				.setContent(new Intent(this, BasicActivity.class));
		        
		        geneTeasers
				.setIndicator("Gene Teasers", getResources().getDrawable(R.drawable.ic_tab_more))
				.setContent(new Intent(this,GeneTeaserActivity.class));

		        // Tabs are added in a different order from the one the specs were built in, and
		        // indices follow this order: 0 Conditions, 1 Clues, 2 Gene Teasers, 3 Mapping, 4
		        // Basics.
		        tabHost.addTab(conditions);  /* Adding Condition tab */
		        tabHost.addTab(clues);	    /* Adding Clues tab */
		        tabHost.addTab(geneTeasers);  /* Adding Gene Teasers tab */
		        tabHost.addTab(mappings);   /* Adding Mapping tab */
		        tabHost.addTab(basics);     /*Adding Basic Genetic Terms */
		        
		// The listener is attached before the requested tab is selected so that switch gets
		// styled. The loop below still styles the starting state, because selecting the tab that
		// is already current fires no change event.
		tabHost.setOnTabChangedListener(onTabChangeListener);
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.BLACK); 
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
	
			tv.setTextColor(Color.WHITE);
			// Text size 11 is set only here; the listener changes colors but not size.
			tv.setTextSize(11);
		}
		
		// Tab 0 is current right after the tabs are added, so it gets the selected look here.
		tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.WHITE);
		TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title); //for Selected Tab
		tv.setTextColor(Color.BLACK);
		 
		/* get selected tab */

		String whichTabToSelected = getIntent().getStringExtra("selected_tab");
		// Any exception thrown while selecting by the caller's tag falls back to the Conditions
		// tab.
		try{
			tabHost.setCurrentTabByTag(whichTabToSelected);
		}
		catch (Exception e) {
			// Fall back to the first tab
			tabHost.setCurrentTabByTag("condition");
		}
		
		
		// This must be loaded before IsUserAgreedWithLegalInfo, which reads from it.
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		
		if(!IsUserAgreedWithLegalInfo()){
			dlg = new Dialog(this);
			// Because the dialog is not cancelable, the back key cannot close it; only the two
			// buttons below dismiss it.
			dlg.setCancelable(false);
			
			View view_loading = getLayoutInflater().inflate(R.layout.legal_info_screen, null);
			WebView myWebView = (WebView) view_loading.findViewById(R.id.legal_agreement);
			// requestWindowFeature has to come before content is added to the dialog, so it
			// precedes addContentView.
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.addContentView(view_loading,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			dlg.show();
			myWebView.loadUrl("file:///android_asset/DescriptionFile/More/TermAndConditions.htm");//TermAndConditions
			Button isAgreed = (Button)view_loading.findViewById(R.id.agree);
			isAgreed.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The flag is written before dismissing, so later launches skip the dialog.
					setUserAgreedLegalInfo();
					dlg.dismiss();
				}
			});
			Button disAgreed = (Button)view_loading.findViewById(R.id.disagree);
			disAgreed.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Declining stores nothing and closes the activity, so the dialog appears
					// again on the next launch.
					dlg.dismiss();
					MainActivity.this.finish();
				}
			});
			
			
		}
	
		
	}

	
	/**
	 * Reads the isagreed key and defaults to false when it was never written.
	 */
	public boolean IsUserAgreedWithLegalInfo(){
		
		return pref.getBoolean("isagreed",false);
		
	}
	
	public void setUserAgreedLegalInfo(){
		
		SharedPreferences.Editor edit =  pref.edit();
		
		edit.putBoolean("isagreed",true);
		
		// commit writes the change to storage synchronously before returning.
		edit.commit();
		
	}

}
