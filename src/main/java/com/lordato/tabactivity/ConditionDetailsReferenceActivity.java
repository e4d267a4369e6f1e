/*
 * Shows a condition's references page in a WebView. The asset path is built from the description
 * and reference file indexes that the launching intent carries. The reference button is hidden,
 * and the back button finishes the screen.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lordato.models.application.AdPublisherActivity;
import com.garrador.R;

public class ConditionDetailsReferenceActivity extends AdPublisherActivity {
	
	
	String _id_returned;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mod_reference_back);       
        Button refButton = (Button) findViewById(R.id.refButton);
        // The layout is shared with the description screen, so its reference button is hidden
        // here.
        refButton.setVisibility(Button.INVISIBLE);
        _id_returned =getIntent().getStringExtra("id_conditionDescription");
        TextView title = (TextView)findViewById(R.id.Title);
		title.setText("References");
		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);
		String descriptionFileName = getIntent().getStringExtra("id_DescriptionFile");
		String referenceFileName = getIntent().getStringExtra("id_ReferenceFile");
		WebView myWebView = (WebView) findViewById(R.id.myweb_view);
		// The folder comes from the description index and the file name from the reference index.
		// For example, abc and def give DescriptionFile/Genetic_Conditions/abc/def.htm.
		myWebView.loadUrl("file:///android_asset/DescriptionFile/Genetic_Conditions/" + descriptionFileName + "/" + referenceFileName + ".htm");
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			switch (v.getId()) {
			case R.id.refButton:
				 intent.setClass(ConditionDetailsReferenceActivity.this, ConditionDetailsReferenceActivity.class);				
				break;
				case R.id.backButton:
					  // Back finishes this screen; the intent built for it has no class, and any
					  // exception from startActivity below is caught and ignored.
					  finish();
				
					break;
			}
			try {
				startActivity(intent);
			} catch (Exception e) {
			}

		}
	};
}
