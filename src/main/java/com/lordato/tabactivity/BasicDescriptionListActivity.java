/*
 * Intermediate Basics screen that turns the id_BasicDescription extra into a description title. It
 * opens the bundled database, looks up the title and shows it, with underscores as spaces, on a
 * tappable label. Tapping the label opens BasicDescriptionActivity with the raw title and the same
 * id. Back finishes the screen and sets the shared LordaTo.fromBackbutton flag.
 */
package com.lordato.tabactivity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordato.models.application.LordaTo;
import com.lordato.models.utils.LordatoDatabaseAdapter;
import com.lordato.models.utils.DbUtils;
import com.garrador.R;

import java.io.IOException;

public class BasicDescriptionListActivity extends Activity{
	
	private LordatoDatabaseAdapter dbAdapter;
	/**
	 * Holds the raw title, underscores included, because BasicDescriptionActivity builds its asset
	 * path from it.
	 */
	private String basicDescriptionTitle;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_description_list);
        Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);

		TextView  headerText = (TextView)findViewById(R.id.Title);
		headerText.setText("Basics");
		TextView describedUnder = (TextView)findViewById(R.id.basic_described_under);
		describedUnder.setOnClickListener(onClickListener);
		Button refButton = (Button) findViewById(R.id.refButton);
        refButton.setVisibility(View.INVISIBLE);
		// database initialisation
		initializeDBAdapter();
		
		// initializeDBAdapter must run first, since dbAdapter is unset until then.
		basicDescriptionTitle = dbAdapter.getBasicDescriptionTitle(getIntent().getStringExtra("id_BasicDescription"));
		
		// Only the displayed text swaps underscores for spaces: "Cell_Division" shows as "Cell
		// Division".
		describedUnder.setText(basicDescriptionTitle.replace("_", " "));
	}
	
	/**
	 * Copies or creates the database file in the app's files directory if it is absent. An
	 * IOException is ignored, so getStaticDb is still called and the adapter wraps whatever it
	 * returns.
	 */
	private void initializeDBAdapter(){
		DbUtils dbUtils = new DbUtils(getFilesDir(),"Apps4Medics.db");
		try {
			dbUtils.createDatabaseIfNotExists(getApplicationContext());
		} catch (IOException e) {
		}
		final SQLiteDatabase sqllitedatabase = dbUtils.getStaticDb();
		dbAdapter = new LordatoDatabaseAdapter(sqllitedatabase);
	}
	
	View.OnClickListener onClickListener  = new View.OnClickListener()  {
		public void onClick(View view){
			Intent intent;
			switch (view.getId()) {
				case R.id.backButton:{
					finish();
					LordaTo.fromBackbutton  = true;
					break;
				}
				case R.id.basic_described_under:{
					intent = new Intent();
					intent.setClass(BasicDescriptionListActivity.this, BasicDescriptionActivity.class);
					intent.putExtra("basicDescriptionTitle", basicDescriptionTitle);
					// The id is passed along so that the description screen's back button can
					// reopen this screen for the same entry.
					intent.putExtra("id_BasicDescription", getIntent().getStringExtra("id_BasicDescription"));
					startActivity(intent);
					break;
				}
					
				default:
					break;
			}
		}
	};
}
