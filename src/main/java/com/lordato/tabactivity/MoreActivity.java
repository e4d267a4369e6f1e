/*
 * Lists the app's options and sends every tap through one listener. Three options open
 * MoreWebPageActivity with a web_case number taken from the constants below, and that activity
 * switches on the number to choose its page. The rate option opens this app's store listing. The
 * tell-a-friend and contact support options both open the same prefilled mail composer.
 */
package com.lordato.tabactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lordato.models.application.BaseActivity;
import com.garrador.R;

/**
 * Screen where user can view various options like about, help etc.
 */
public class MoreActivity extends BaseActivity {

	/**
	 * These values are sent as the web_case extra and matched by case labels in
	 * MoreWebPageActivity, so changing one changes which page that screen shows.
	 */
	public static final int how_use_app = 1;
	public static final int aboutus = 2;
	public static final int contact_us = 3;
	public static final int termscondition = 4;
	public static final int ratereview = 5;
	public static final int tellfriend = 6;

	TextView about_app, about_us, terms_condition, rate_review, tell_friend,
			contact_support;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			switch (v.getId()) {
			case R.id.about_app:

				intent.putExtra("web_case", how_use_app);
				intent.setClass(MoreActivity.this, MoreWebPageActivity.class);

				break;
			case R.id.about_us:
				intent.putExtra("web_case", aboutus);
				intent.setClass(MoreActivity.this, MoreWebPageActivity.class);

				break;
			case R.id.termsandcondition:

				intent.putExtra("web_case", termscondition);
				intent.setClass(MoreActivity.this, MoreWebPageActivity.class);

				break;

			case R.id.rate_review:
				launchMarket();
				// Returns instead of breaking, so the intent built above, which has no target in
				// this case, is never started.
				return;

			case R.id.tell_friend:

				sendMail(true);
				return;

			case R.id.contact_support:
				sendMail(true);
				return;

			}
			// Reached only from the three web-page cases, and each of them has already set
			// MoreWebPageActivity as the target class.
			startActivity(intent);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more);

		about_app = (TextView) findViewById(R.id.about_app);
		about_us = (TextView) findViewById(R.id.about_us);
		terms_condition = (TextView) findViewById(R.id.termsandcondition);
		rate_review = (TextView) findViewById(R.id.rate_review);
		tell_friend = (TextView) findViewById(R.id.tell_friend);
		contact_support = (TextView) findViewById(R.id.contact_support);

		about_app.setOnClickListener(onClickListener);
		about_us.setOnClickListener(onClickListener);
		terms_condition.setOnClickListener(onClickListener);
		rate_review.setOnClickListener(onClickListener);
		tell_friend.setOnClickListener(onClickListener);
		contact_support.setOnClickListener(onClickListener);

	}

	private void launchMarket() {
		// Builds a market URI from this app's package name. If no installed app handles it, the
		// ActivityNotFoundException is caught and the tap does nothing.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {

		}
	}

	/*************************************************************************
	 * Opens an e-mail composer with a promotional message.
	 */

	public void sendMail(boolean flag) {

		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		// Only mail apps are offered as targets.
		emailIntent.setType("message/rfc822");

		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "support@mail.example" });

		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Testing");

		String aEmailBody = "Please visit us at <a href=\"http://www.studio.example\">"
				+ " www.studio.example"
				+ " .</a></br>Find out more about "
				+ "<a href=\"http://www.studio.example\">I'm In! -Travelling</a> application";

		// Html.fromHtml turns the markup into styled text, so the links can show as links in mail
		// apps that keep text spans.
		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(aEmailBody));

		// Unlike launchMarket, no exception is caught here, so if no app accepts the intent the
		// failure reaches the click handler.
		startActivity(emailIntent);
	}

}
