/*
 * Shows a question page in a WebView, loaded from the "QuestionURL" extra. The Answer button opens
 * Answer_Activity and passes "AnswerURL" as its "filepath" extra, while Back finishes this
 * activity. showAdd1 loads a banner ad only when the stored purchase flag is false.
 */
package com.lordato.models.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lordato.models.application.AdPublisherActivity;
import com.lordato.models.application.Answer_Activity;
import com.lordato.models.application.ListingBaseActivity;
import com.garrador.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;

public class Zip_paswrd_tryActivity extends AdPublisherActivity implements View.OnClickListener {
	
	
	public WebView wb;
	public WebView wb2;
	File downloadedFilePath;
	String[] temp;
	Button answer;
	Button back;
	TextView mTextView;
	FileDownloader downloader;
	private String questionURL, answerURL;
	String mDownloaded= "";
	String mPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_zip);
		wb = (WebView) findViewById(R.id.question_webView);
		answer = (Button) findViewById(R.id.refButton);
		answer.setText("Answer");
		back = (Button) findViewById(R.id.backButton);
		mTextView = (TextView) findViewById(R.id.Title);
		mTextView.setText("Question");

		answer.setOnClickListener(this);
		back.setOnClickListener(this);

		Intent i = getIntent();
		Bundle myBundle = i.getExtras();
		// Without extras, no page is loaded and answerURL stays null, so Answer passes a null
		// filepath.
		if (myBundle != null) {
			questionURL = myBundle.getString("QuestionURL");
			answerURL = myBundle.getString("AnswerURL");
			wb.loadUrl(questionURL);
		}
	}

	
	
	void showAdd1() {
		if (IsitemPurchased() == false) {
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
		}

	}

	private boolean IsitemPurchased() {
		// Mode 0 is private mode, and the flag defaults to false, so ads load until a purchase is
		// recorded.
		SharedPreferences settings = getSharedPreferences(
				ListingBaseActivity.nameOfPreference, 0);
		boolean isPurchased = settings.getBoolean("isPurchased", false);

		return isPurchased;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refButton:

			Intent ref = new Intent(this, Answer_Activity.class);
			ref.putExtra("filepath", answerURL);

			startActivity(ref);

			break;
		case R.id.backButton:

			finish();

			break;
		}

	}

}
