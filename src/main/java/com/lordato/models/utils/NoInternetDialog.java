package com.lordato.models.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.garrador.R;

/**
 * Tells the user that there is no connection; OK closes it.
 */
public class NoInternetDialog extends Dialog implements View.OnClickListener {

	public NoInternetDialog(Context context) {
		super(context);
		// Must come before setContentView; requesting a window feature after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog);
		findViewById(R.id.OkButton).setOnClickListener(this);
	}

	public void onClick(View v) {
		dismiss();
	}
}
