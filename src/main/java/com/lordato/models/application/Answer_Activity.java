/*
 * Shows the answer page for a question. It takes the caller's filepath extra, replaces each Q_
 * with A_, and loads that file from the app's files/zips directory in a WebView. A back button
 * finishes the activity.
 */
package com.lordato.models.application;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.garrador.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Answer_Activity extends  AdPublisherActivity implements View.OnClickListener {
	WebView wb2;
	Button reference,back;
	TextView mTitle;
	String path; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The inherited onResume looks up R.id.adView in the current content, so the layout has to
		// be set here first.
		setContentView(R.layout.answer_activity);	
		wb2 = (WebView) findViewById(R.id.answer_webView);	
		back = (Button) findViewById(R.id.backButton);	
		mTitle = (TextView) findViewById(R.id.Title);
		mTitle.setText("Answer");
		reference = (Button) findViewById(R.id.refButton);	
		reference.setVisibility(View.INVISIBLE);
		back.setOnClickListener(this);
		path = getIntent().getStringExtra("filepath");
		// replace changes every occurrence, so "set1/Q_3.htm" becomes "set1/A_3.htm".
		path = path.replace("Q_", "A_");
		wb2.loadUrl("file:///data/data/" + getPackageName() + "/files/zips/" + path);
		
	}
	
	void showAdd1(){
		
	
		if(!IsitemPurchased()){
		AdView adView = (AdView)findViewById(com.garrador.R.id.adView);
		adView.loadAd(new AdRequest());
		}	
		
	}
	
	private boolean IsitemPurchased(){
		
	return getSharedPreferences(ListingBaseActivity.nameOfPreference, MODE_PRIVATE).getBoolean("isPurchased", false);
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backButton:
				this.finish();
				break;
			}
	}
}
