/*
 * Inflates a teaser row layout into this view and fills it from the cursor's current row: title,
 * short title, day name and day number taken from "PubDate", and download styling. The constructor
 * runs initialize and then assignData, which reads the views that initialize found. A click on the
 * inner layout passes the row's "ZipInfo" value, kept as the image tag, and its "IsDownloadable"
 * string to the hosting activity.
 */
package com.lordato.models.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordato.tabactivity.GeneTeaserActivity;
import com.garrador.R;

import java.util.Calendar;

public class QuestionTeaserViewGroup extends RelativeLayout implements
		View.OnClickListener {
	/**
	 * Raw "IsDownloadable" value of the row, passed along on click.
	 */
	String isDownloaded = "";
	TextView mDayNumberView;
	TextView mDayNameView;
	TextView mTitleView;
	RelativeLayout mRelative;
	TextView mShortTitleView;
	ImageView mDownloadImageView;
	DateToChar mDateConvert;
	Cursor cursor;
	Context mContext;

	public QuestionTeaserViewGroup(Context context, Cursor cur) {
		super(context);

		// The cursor must already sit on the wanted row, because assignData reads it once during
		// construction.
		cursor = cur;

		mContext = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.questionteaser, this, true);

		// Order matters: assignData uses the views that initialize looks up.
		initialize();
		assignData();

	}

	private void initialize() {
		mDayNameView = (TextView) findViewById(R.id.dayName);
		mDayNumberView = (TextView) findViewById(R.id.dayNumber);
		mTitleView = (TextView) findViewById(R.id.title);
		mShortTitleView = (TextView) findViewById(R.id.short_title);
		mDownloadImageView = (ImageView) findViewById(R.id.downloadimage);
		mRelative = (RelativeLayout) findViewById(R.id.questionrelative);
		// Clicks are caught on the inner layout, not on this view itself.
		mRelative.setOnClickListener(this);

	}

	private void assignData() {
		mDateConvert = new DateToChar(cursor.getString(cursor
				.getColumnIndexOrThrow("PubDate")));
		mTitleView.setText(cursor.getString(cursor
				.getColumnIndexOrThrow("Title")));
		mShortTitleView.setText(cursor.getString(cursor
				.getColumnIndexOrThrow("ShortTitle")));

		String dayOfTheWeek = getWeek(mDateConvert);
		this.isDownloaded = cursor.getString(cursor
				.getColumnIndex("IsDownloadable"));
		// Only the exact string "true" hides the download image and turns the texts black; any
		// other value keeps the layout's defaults.
		if (cursor.getString(cursor.getColumnIndex("IsDownloadable"))
				.equals("true")) {
			mDownloadImageView.setVisibility(View.INVISIBLE);

			mTitleView.setTextColor(Color.BLACK);
			mShortTitleView.setTextColor(Color.BLACK);
			mDayNumberView.setTextColor(Color.BLACK);
			mDayNameView.setBackgroundResource(R.drawable.cal_head);

		}
		mDayNameView.setText(dayOfTheWeek);

		mDayNumberView.setText(mDateConvert.getDateinchar());
		Typeface face = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/big_noodle_titling.ttf");
		mDayNumberView.setTypeface(face);

		// The zip info is kept as the image tag so onClick can read it back later.
		mDownloadImageView.setTag(cursor.getString(cursor
				.getColumnIndexOrThrow("ZipInfo")));
	}

	private String getWeek(DateToChar datetochar) {
		String dayofweek = "";
		Calendar cl = Calendar.getInstance();
		int myear = Integer.parseInt(datetochar.getYearinchar());
		// Calendar months count from zero, so a parsed month of 3 becomes index 2, which is March.
		int mmonth = datetochar.getMonthinInt() - 1;
		int mday = Integer.parseInt(datetochar.getDateinchar());
		// The instance starts at the current time, and only year, month and day are replaced
		// before the weekday is read.
		cl.set(myear, mmonth, mday);

		int days = cl.get(Calendar.DAY_OF_WEEK);
		if (days == Calendar.MONDAY) {
			dayofweek = "Monday";
		} else if (days == Calendar.TUESDAY) {
			dayofweek = "Tuesday";
		} else if (days == Calendar.WEDNESDAY) {
			dayofweek = "Wednesday";
		} else if (days == Calendar.THURSDAY) {
			dayofweek = "Thursday";
		} else if (days == Calendar.FRIDAY) {
			dayofweek = "Friday";
		} else if (days == Calendar.SATURDAY) {
			dayofweek = "Saturday";
		} else if (days == Calendar.SUNDAY) {
			dayofweek = "Sunday";
		}
		return dayofweek;
	}

	/**
	 * The context is cast, so it must be a GeneTeaserActivity.
	 */
	@Override
	public void onClick(View v) {
		((GeneTeaserActivity) mContext).downloadAndCall((String) mDownloadImageView
				.getTag(), this.isDownloaded);

	}

}
