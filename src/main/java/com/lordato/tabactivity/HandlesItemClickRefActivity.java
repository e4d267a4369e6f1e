/*
 * Adds a back action to the inherited condition reference screen. Pressing back relaunches
 * HandlesItemClickActivity and passes the inherited _id_returned as the condition id. It also
 * copies the condition list, clue name, file ids and isFromClue extras from the intent that opened
 * this screen.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrador.R;

public class HandlesItemClickRefActivity extends ConditionDetailsReferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.backButton).setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			Intent intent = new Intent();
			// setFlags replaces every flag, so CLEAR_TOP has to be set first; the addFlags call
			// below ORs BROUGHT_TO_FRONT on top of it rather than overwriting it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			switch (v.getId()) {
			case R.id.backButton:
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				intent
						.putExtra("id_conditionDescription",
								_id_returned);
				intent
						.setClass(HandlesItemClickRefActivity.this,
								HandlesItemClickActivity.class);
				intent
						.putExtra(
								"handles_condition_list",
								getIntent().getStringExtra(
										"handles_condition_list"));
				intent.putExtra("clue_name", getIntent().getStringExtra(
						"clue_name"));
				intent.putExtra("id_ReferenceFile", getIntent().getStringExtra(
						"id_ReferenceFile"));
				intent.putExtra("id_DescriptionFile", getIntent()
						.getStringExtra("id_DescriptionFile"));
				intent.putExtra("isFromClue", getIntent().getBooleanExtra(
						"isFromClue", false));
				break;
			}
			// Any exception from startActivity is dropped, so a failed launch leaves this screen
			// showing.
			try {
				startActivity(intent);

			} catch (Exception e) {
			}
		}
	};

}
