package com.lordato.host;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host set-up: a tab's activity, started by LocalActivityManager, is never an SDK sandbox one. */
@Implements(SdkSandboxActivityAuthority.class)
public class SdkSandboxShadow {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// False keeps LocalActivityManager's tab starts from being handled as SDK sandbox activity
		// intents.
		return false;
	}
}
