/*
 * Stand-in for the ads SDK's banner view. No registry here serves that SDK and ads are not
 * rebuilt: this is a plain View that the layouts inflate; it counts the ads it is asked for and
 * shows none.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private int requestCount;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// This only counts. The SDK's loadAd fetches and shows an ad.
		requestCount++;
	}

	/** How many ads were asked for so far. */
	public int getRequestCount() {
		return requestCount;
	}
}
