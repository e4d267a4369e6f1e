/*
 * Stand-in for the store's in-app billing service, which is not rebuilt here: the app starts it,
 * and it does nothing. BillingHelper answers the requests.
 */
package com.lordato.tabactivity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
