package com.lordato.models.application;

import android.app.Activity;

import com.garrador.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Base for screens with an ad banner. Subclass layouts must contain R.id.adView, because onResume
 * looks it up.
 */
public class AdPublisherActivity extends Activity {
protected void onResume() {
		
		//Here we need to apply preference to check whether to show add to the user or not.
		super.onResume();
		// Refreshes the global purchase flag on each resume, so a purchase made elsewhere hides
		// ads without a restart.
		LordaTo.isPurchased=IsitemPurchased();
		if(!LordaTo.isPurchased){
			AdView adView = (AdView)findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
}
}

private boolean IsitemPurchased(){
	
	return getSharedPreferences(ListingBaseActivity.nameOfPreference, MODE_PRIVATE).getBoolean("isPurchased", false);
	
}

}
