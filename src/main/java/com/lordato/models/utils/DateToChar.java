package com.lordato.models.utils;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Splits a PubDate of the form "yyyy-MM-dd" into the parts the teaser list shows.
 */
public class DateToChar {
	private final String year;
	private final String month;
	private final String day;

	/**
	 * Expects exactly "yyyy-MM-dd". With fewer than three dash-separated parts this throws
	 * ArrayIndexOutOfBoundsException. Parts are kept as given, so "03" stays "03".
	 */
	public DateToChar(String pubDate) {
		String[] parts = pubDate.split("-");
		year = parts[0];
		month = parts[1];
		day = parts[2];
	}

	public String getDateinchar() {
		return day;
	}

	public String getYearinchar() {
		return year;
	}

	public int getMonthinInt() {
		return Integer.parseInt(month);
	}

	public String getMonthinchar() {
		// Month 11 gives index 10, "November". The US locale keeps month names English whatever
		// the device language.
		return DateFormatSymbols.getInstance(Locale.US).getMonths()[getMonthinInt() - 1];
	}
}
