/*
 * Turns the inherited condition details screen into a mapping screen titled Condition Mapping,
 * with a visible reference button. One listener handles both buttons. Back routes to
 * MappingViewActivity, and the reference button routes to MappingclickRefActivity. Both pass on
 * the map_item_clicked number this screen was started with, or 1 if it is absent; references also
 * pass the inherited conditionReference and conditionDescription as the file ids.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrador.R;

/**
 * Activity extends {@link ConditionDetailsMappingActivity} and used to show
 * condition details.
 */
public class MappingConditionActivity extends ConditionDetailsMappingActivity {

	/**
	 * Custom click listener for all button.
	 */
	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			switch (v.getId()) {

			case R.id.backButton: {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(MappingConditionActivity.this,
						MappingViewActivity.class);
				intent.putExtra("selected_", "clue");

				intent.putExtra("map_item_clicked", getIntent()
						.getIntExtra("map_item_clicked", 1));

				// finish() only marks this activity to close, and the code still falls through to
				// startActivity below, so MappingViewActivity is launched for the same map number.
				finish();
				break;
			}

			case R.id.refButton: {
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(MappingConditionActivity.this,
						MappingclickRefActivity.class);
				intent.putExtra("selected_", "clue");

				intent.putExtra("map_item_clicked", getIntent()
						.getIntExtra("map_item_clicked", 1));
				intent.putExtra("id_ReferenceFile", conditionReference);
				intent.putExtra("id_DescriptionFile", conditionDescription);

				break;
			}
			}
			try {
				startActivity(intent);

			} catch (Exception e) {

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button refButton = (Button) findViewById(R.id.refButton);
		refButton.setOnClickListener(onClickListener);
		refButton.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.Title)).setText("Condition Mapping");
		Button backButton = (Button) findViewById(R.id.backButton);

		// Clearing the listener and then setting it drops any listener the superclass attached, so
		// back follows this class's routing.
		backButton.setOnClickListener(null);
		backButton.setOnClickListener(onClickListener);
	}

}
