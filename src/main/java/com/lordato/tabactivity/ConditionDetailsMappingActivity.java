/*
 * Shows the description page for a genetic condition using the mapping_mod_ref layout. The
 * id_conditionDescription extra selects a row from the static database, and that row's two file
 * index columns name the description and reference asset files. The description page is loaded
 * into a WebView. The reference button passes both indexes and the clue extras to
 * ConditionDetailsReferenceActivity. The back button either returns to
 * HandlesConditionsListActivity on the clue tab or just finishes. The cursor and database from
 * onCreate are closed on pause and on destroy.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lordato.models.application.AdPublisherActivity;
import com.lordato.models.application.LordaTo;
import com.lordato.models.utils.LordatoDatabaseAdapter;
import com.lordato.models.utils.DbUtils;
import com.garrador.R;

import java.io.IOException;

public class ConditionDetailsMappingActivity extends AdPublisherActivity {

	Cursor cursor;
	SQLiteDatabase sqlitedatabase;
	/**
	 * These stay null unless the query returns a row, and the reference button forwards them
	 * either way.
	 */
	String conditionReference = null;
	String conditionDescription = null;
	LordatoDatabaseAdapter databaseAdapter;
	String _id;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setContentView(R.layout.mapping_mod_ref);
		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);
		Button refButton = (Button) findViewById(R.id.refButton);
		refButton.setOnClickListener(onClickListener);

		TextView title = (TextView) findViewById(R.id.Title);
		title.setText("Condition");

		// Condition id from the launching intent; it is used as the query key and forwarded to the
		// reference screen.
		_id = intent.getStringExtra("id_conditionDescription");
		// Opening the Static DB
		DbUtils dBUtilsStaticDB = new DbUtils(this.getFilesDir(),"Apps4Medics.db");
		try {
			// An IOException here is swallowed, and the database is fetched regardless.
			dBUtilsStaticDB.createDatabaseIfNotExists(getApplicationContext());
		} catch (IOException e) {
		}
		sqlitedatabase = dBUtilsStaticDB.getStaticDb();
		databaseAdapter = new LordatoDatabaseAdapter(sqlitedatabase);

		cursor = databaseAdapter.getGeneticsConditionDescription(_id);

		// Only the first row is used; for an index of abc the WebView loads
		// DescriptionFile/Genetic_Conditions/abc/abc.htm from assets.
		if (cursor.moveToFirst()) {
			conditionDescription = cursor.getString(cursor.getColumnIndex("DescriptionFileIndex"));
			conditionReference = cursor.getString(cursor.getColumnIndex("ReferencesFileIndex"));
			WebView myWebView = (WebView) findViewById(R.id.myweb_view);
			myWebView.loadUrl("file:///android_asset/DescriptionFile/Genetic_Conditions/"+ conditionDescription + "/" + conditionDescription + ".htm");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		// Pausing releases the cursor and database; any exception from these calls, including a
		// repeat in onDestroy, is caught.
		try {
			cursor.close();
			sqlitedatabase.close();
			sqlitedatabase.releaseMemory();
		} catch (Exception e) {
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		try {
			cursor.close();
			sqlitedatabase.close();
			sqlitedatabase.releaseMemory();
		} catch (Exception e) {
		}
		super.onPause();
		super.onDestroy();
	}

	/**
	 * Unlike the listener in ConditionDetailsActivity, this one is protected rather than private.
	 */
	protected View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			// CLEAR_TOP is applied whichever button was pressed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			switch (v.getId()) {
			case R.id.refButton: {
				intent.setClass(ConditionDetailsMappingActivity.this,
						ConditionDetailsReferenceActivity.class);
				// The reference screen needs both file indexes to build its path; the clue extras
				// go with them so the back button there can keep the flow.
				intent.putExtra("id_conditionDescription", _id);
				intent.putExtra("id_ReferenceFile", conditionReference);
				intent.putExtra("id_DescriptionFile", conditionDescription);
				intent.putExtra("clue_name",
						getIntent().getStringExtra("clue_name"));
				intent.putExtra("handles_condition_list", getIntent()
						.getStringExtra("handles_condition_list"));
				intent.putExtra("isFromClue", getIntent().getBooleanExtra(
						"isFromClue", false));
			}
				break;
			case R.id.backButton: {
				final boolean fromClue = getIntent().getBooleanExtra(
						"isFromClue", false);
				// Coming from the clue flow, the list screen is started on its clue tab with the
				// original clue extras.
				if (fromClue) {
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("clue_name",
							getIntent().getStringExtra("clue_name"));
					intent.putExtra("handles_condition_list", getIntent()
							.getStringExtra("handles_condition_list"));
					intent.putExtra("isFromClue", getIntent()
							.getBooleanExtra("isFromClue", false));
					intent.setClass(ConditionDetailsMappingActivity.this,
							HandlesConditionsListActivity.class);
					intent.putExtra("selected_tab", "clue");
					finish();
				} else {
					// Otherwise this screen finishes and the shared LordaTo.fromBackbutton flag is
					// set, with no target class on the intent.
					finish();
					LordaTo.fromBackbutton = true;

				}

				break;
			}
			}
			// Exceptions from startActivity are discarded.
			try {
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	};

}
