/*
 * Shows one of three bundled HTML pages about the app, chosen by the web_case number sent by
 * MoreActivity. It sets the title to match the page and wires a back button that finishes the
 * activity.
 */
package com.lordato.tabactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.garrador.R;

/**
 * Activity used to show various info related to application.
 */
public class MoreWebPageActivity extends Activity {

	/**
	 * Custom click listener for all button.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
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
		// The layout must be set before any findViewById call. Its reference button is hidden
		// because this screen has no reference to open.
		setContentView(R.layout.mod_reference_back);
		findViewById(R.id.refButton).setVisibility(View.INVISIBLE);

		WebView webview = (WebView) findViewById(R.id.myweb_view);
		TextView textView=(TextView) findViewById(R.id.Title); 
		// This title is only a fallback; each known case below replaces it, and END ellipsizing
		// trims titles too long for the bar.
		textView.setText("References");
		textView.setEllipsize(TextUtils.TruncateAt.END); 
		
		// The default 100 matches no case, so a missing or unknown value keeps the References
		// title and loads no page.
		int type_of_webPage = getIntent().getIntExtra("web_case", 100);

		switch (type_of_webPage) {
		case MoreActivity.how_use_app:
			textView.setText(R.string.more_aboutApp);
			webview.loadUrl("file:///android_asset/DescriptionFile/More/HowToUsecTheApplication.htm");
			break;
		case MoreActivity.aboutus:
			textView.setText(R.string.more_aboutus);
			webview.loadUrl("file:///android_asset/DescriptionFile/More/About.htm");
			break;
		case MoreActivity.termscondition:
			textView.setText(R.string.more_terms_condition);
			webview.loadUrl("file:///android_asset/DescriptionFile/More/TermAndConditions.htm");
			break;
		default:
			break;
		}
		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);

	}
}
