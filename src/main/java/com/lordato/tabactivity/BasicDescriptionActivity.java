/*
 * Shows one basic description as a bundled HTML page in a WebView, using the basicDescriptionTitle
 * extra to build the page path. The back button behaves according to the skip_basic_second extra.
 * If that extra is set, this screen was opened straight from the listing, so back only finishes.
 * If it is not set, back finishes and reopens BasicDescriptionListActivity with the same
 * id_BasicDescription.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lordato.models.application.AdPublisherActivity;
import com.lordato.models.application.LordaTo;
import com.garrador.R;

/**
 * BasicDescriptionActivity - activity for rendering sub-condition content in web view
 */
public class BasicDescriptionActivity extends AdPublisherActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.mod_reference_back);
        
        Button refButton = (Button) findViewById(R.id.refButton);
        refButton.setVisibility(View.INVISIBLE);
        Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);

		TextView  headerText = (TextView)findViewById(R.id.Title);
		headerText.setText("Basics");
		String basicDescriptionTitle = getIntent().getStringExtra("basicDescriptionTitle");
		WebView webView = (WebView) findViewById(R.id.myweb_view);
		webView.loadUrl("file:///android_asset/DescriptionFile/BasicsDescription/"+ basicDescriptionTitle +"/"+ basicDescriptionTitle +".htm");		
		
	}
	
	
	
	/**
	 * onClickListener - listener to attach to UI elements 
	 */
    View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			Intent intent =  new Intent();
			switch (view.getId()){
				case R.id.backButton:{
					// In this branch only LordaTo.fromBackbutton is set, and the intent gets no
					// target class.
					if(getIntent().getBooleanExtra("skip_basic_second", false)){
						finish();
						LordaTo.fromBackbutton = true;
					}
					else {
					finish();
					intent.setClass(BasicDescriptionActivity.this,BasicDescriptionListActivity.class);
					}
					// The id is forwarded so BasicDescriptionListActivity can look its title up
					// again.
					intent.putExtra("id_BasicDescription", getIntent().getStringExtra("id_BasicDescription"));
					// Any exception from startActivity is caught and ignored, so back always ends
					// with this screen finished.
					try {
				        startActivity(intent);
					} catch (Exception e) {
					}
					break;
				}
				default:
					break;
			}
		}
	};
}
