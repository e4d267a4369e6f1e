/*
 * Shows a bundled HTML mapping page in a WebView, chosen by the map_item_clicked extra, with a
 * back button that finishes the activity. Links tapped in the page do not navigate. The custom
 * client opens MappingConditionActivity instead, passing the same map number and the text after
 * the link's last slash as the condition id.
 */
package com.lordato.tabactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.garrador.R;

public class MappingViewActivity extends Activity {

	/*
	 * Custom onclick listener for buttons
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.backButton:

				finish();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapingonclick);
		Button refButton = (Button) findViewById(R.id.refButton);
		refButton.setOnClickListener(null);
		refButton.setVisibility(View.INVISIBLE);

		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);
		((TextView) findViewById(R.id.Title)).setText("Condition Mapping");
		// With map_item_clicked 3 the page loaded is mapping/3.html under the assets folder; if
		// the extra is absent, the default 0 loads mapping/0.html.
		int map_item_clicked = getIntent().getIntExtra("map_item_clicked", 0);
		WebView htmlViewer = (WebView) findViewById(R.id.webview);
		htmlViewer.getSettings().setJavaScriptEnabled(true);
		htmlViewer.loadUrl("file:///android_asset/mapping/"
				+ map_item_clicked + ".html");
		htmlViewer.setWebViewClient(new myWebViewClient());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	class myWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent();
			intent.setClass(MappingViewActivity.this,
					MappingConditionActivity.class);

			// The default here is 1, while onCreate falls back to 0, so a missing extra gives
			// different numbers in the two places.
			intent.putExtra("map_item_clicked", getIntent().getIntExtra(
					"map_item_clicked", 1));

			// the condition id is the last path segment of the clicked link
			intent.putExtra("id_conditionDescription", url.subSequence(url
					.lastIndexOf("/") + 1, url.length()));
			startActivity(intent);
			// Returning true tells the WebView the load was handled, so the mapping page stays as
			// it is beneath the newly started activity.
			return true;
		}
	}

}
