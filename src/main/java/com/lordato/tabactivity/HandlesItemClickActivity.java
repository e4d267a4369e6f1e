/*
 * Adds navigation to the inherited condition detail screen. The back button returns to
 * HandlesConditionsListActivity with the clue extras it was started with. The reference button
 * opens HandlesItemClickRefActivity with the inherited _id, conditionReference and
 * conditionDescription plus those extras.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garrador.R;

public class HandlesItemClickActivity extends ConditionDetailsActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Button ref_Button = (Button) findViewById(R.id.refButton);
		ref_Button.setOnClickListener(onClickListener);
		findViewById(R.id.backButton).setOnClickListener(onClickListener);

	}

	/**
	 * On Button click events
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent myIntent = new Intent();
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
			// target instead of stacking a new copy.
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			switch (v.getId()) {
			case R.id.backButton: {
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				myIntent.putExtra("clue_name", getIntent()
						.getStringExtra("clue_name"));
				myIntent.putExtra("handles_condition_list", getIntent()
						.getStringExtra("handles_condition_list"));
				myIntent.putExtra("isFromClue", getIntent()
						.getBooleanExtra("isFromClue", false));
				myIntent.setClass(HandlesItemClickActivity.this,
						HandlesConditionsListActivity.class);
				myIntent.putExtra("selected_tab", "clue");
				

			}
				break;
			case R.id.refButton: {
				myIntent.setClass(HandlesItemClickActivity.this,
						HandlesItemClickRefActivity.class);
				myIntent.putExtra("id_conditionDescription", _id);
				myIntent.putExtra("id_ReferenceFile", conditionReference);
				myIntent.putExtra("id_DescriptionFile",
						conditionDescription);
				myIntent.putExtra("clue_name", getIntent()
						.getStringExtra("clue_name"));
				// map_item_clicked defaults to 1 when the launching intent lacks it.
				myIntent.putExtra("map_item_clicked", getIntent()
						.getIntExtra("map_item_clicked", 1));
				myIntent.putExtra("handles_condition_list", getIntent()
						.getStringExtra("handles_condition_list"));
				myIntent.putExtra("isFromClue", getIntent()
						.getBooleanExtra("isFromClue", false));

			}
				break;

			default:
				break;
			}

			// Launch failures are ignored, which leaves the current screen as it is.
			try {
				startActivity(myIntent);

			} catch (Exception ex) {

			}
		}
	};
}
