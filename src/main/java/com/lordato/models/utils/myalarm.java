package com.lordato.models.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm and starts the update service.
 */
public class myalarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts the service on every alarm; whether to fetch is decided there.
		context.startService(new Intent(context, GarraDorService.class));
	}
}
