package com.lordato.tabactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lordato.models.application.AdPublisherActivity;
import com.garrador.R;

/**
 * Activity used to show reference of a particular condition
 */
public class MappingclickRefActivity extends AdPublisherActivity {

	/**
	 * Stored from the caller's intent; only onCreate assigns it in this class.
	 */
	String _id_returned;

	/**
	 * Custom click listener for all button.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			switch (v.getId()) {
			// Any other view leaves the intent without a component, so startActivity fails and the
			// exception is ignored.
			case R.id.backButton:
				finish();
				break;
			}
			try {
				startActivity(intent);

			} catch (Exception e) {
			}
		}
	};

	/**
	 * Called when Activity was first created. Initializes all needed variables
	 * and other things.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mod_reference_back);
		findViewById(R.id.refButton).setVisibility(View.INVISIBLE);

		// save the condition id passed by the caller
		_id_returned = getIntent().getStringExtra("id_conditionDescription");

		((TextView) findViewById(R.id.Title)).setText("References");
		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);
		String id_DescriptionFile = getIntent().getStringExtra(
				"id_DescriptionFile");
		String id_ReferenceFile = getIntent().getStringExtra("id_ReferenceFile");

		WebView webview = (WebView) findViewById(R.id.myweb_view);
		// Both ids go into the path, e.g. "A" and "B" give
		// DescriptionFile/Genetic_Conditions/A/B.htm; a missing extra puts the text "null" into
		// the path.
		webview.loadUrl("file:///android_asset/DescriptionFile/Genetic_Conditions/"
				+ id_DescriptionFile + "/" + id_ReferenceFile + ".htm");

	}

}
