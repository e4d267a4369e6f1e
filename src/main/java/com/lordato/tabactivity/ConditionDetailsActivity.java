/*
 * Shows the description page for one genetic condition. The id_conditionDescription extra from the
 * launching intent selects a row from the static database. That row's DescriptionFileIndex and
 * ReferencesFileIndex columns name asset files, and the description page is loaded into a WebView.
 * The reference button passes both indexes and the clue extras to
 * ConditionDetailsReferenceActivity. The back button either returns to
 * HandlesConditionsListActivity on the clue tab or just finishes. The cursor and database opened
 * in onCreate are closed in both onPause and onDestroy, with exceptions ignored.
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

public class ConditionDetailsActivity extends AdPublisherActivity {
	
	Cursor cursor;
    SQLiteDatabase sqlitedatabase;
    /**
     * Both file indexes are set only when the query returns a row; otherwise they stay null and
     * the reference button still passes them on.
     */
    String conditionReference = null;
    String conditionDescription = null;
    LordatoDatabaseAdapter databaseAdapter;
    /**
     * Condition id taken from the launching intent; it is the query key and is also handed on to
     * the reference screen.
     */
    String _id;
    

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
        setContentView(R.layout.mod_reference_back);       
        Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(onClickListener);
		Button refButton = (Button) findViewById(R.id.refButton);
		refButton.setOnClickListener(onClickListener);
		
		TextView title = (TextView)findViewById(R.id.Title);
		title.setText("Condition");
		
		
		_id =intent.getStringExtra("id_conditionDescription");
		//Opening the Static DB
        DbUtils dBUtilsStaticDB = new DbUtils(this.getFilesDir(),"Apps4Medics.db"); 
        try{
        	// Any IOException while preparing the database file is ignored, so getStaticDb runs
        	// either way.
        	dBUtilsStaticDB.createDatabaseIfNotExists(getApplicationContext());}
        catch(IOException e){
        }
		sqlitedatabase = dBUtilsStaticDB.getStaticDb();
	    databaseAdapter = new LordatoDatabaseAdapter(sqlitedatabase);
       
	    cursor = databaseAdapter.getGeneticsConditionDescription(_id);
	    
	    // Only the first row is read, and with no row nothing is loaded into the WebView. For
	    // example, a description index of abc gives the asset path
	    // DescriptionFile/Genetic_Conditions/abc/abc.htm.
	    if (cursor.moveToFirst()){
	    	conditionDescription = cursor.getString(cursor.getColumnIndex("DescriptionFileIndex"));
	    	conditionReference = cursor.getString(cursor.getColumnIndex("ReferencesFileIndex"));
	    	WebView myWebView = (WebView) findViewById(R.id.myweb_view);
	    	myWebView.loadUrl("file:///android_asset/DescriptionFile/Genetic_Conditions/" + conditionDescription + "/" + conditionDescription + ".htm");
	    	}	      
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
  
  
    }
    
 
    
    @Override
   	public void onPause() {
    	// This releases the cursor and database whenever the screen leaves the foreground;
    	// onDestroy repeats the same calls, and the catch swallows any exception they raise.
    	try {
	    	cursor.close();
	    	sqlitedatabase.close();
	    	sqlitedatabase.releaseMemory();
    	}
    	catch (Exception e) {}
       	super.onPause();
       }
        
   	
   	@Override
      	public void onDestroy() {
    	try {
        cursor.close();
        sqlitedatabase.close();
        sqlitedatabase.releaseMemory();
    	}
    	catch (Exception e) {}
       	super.onDestroy();
       }
   	private View.OnClickListener onClickListener = new View.OnClickListener()
   	{
		public void onClick(View v)
		{
			Intent intent = new Intent();
			// CLEAR_TOP applies to whichever target the switch picks.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			switch(v.getId())
			{
				case R.id.refButton:
				{
					// Forwards both indexes read in onCreate and the clue extras this screen was
					// started with, so the reference screen can build its own asset path.
					intent.setClass(ConditionDetailsActivity.this, ConditionDetailsReferenceActivity.class);
					intent.putExtra("id_conditionDescription",_id);
					intent.putExtra("id_ReferenceFile",conditionReference);
					intent.putExtra("id_DescriptionFile",conditionDescription);
					intent.putExtra("clue_name", getIntent().getStringExtra("clue_name"));
					intent.putExtra("handles_condition_list",getIntent().getStringExtra("handles_condition_list"));
					intent.putExtra("isFromClue",getIntent().getBooleanExtra("isFromClue", false));
				}break;
				case R.id.backButton:{
					// When launched from the clue flow, the list screen is started on the clue tab
					// with the same clue extras, and this screen finishes.
					final boolean fromClue=getIntent().getBooleanExtra("isFromClue", false);
					if(fromClue)
					{
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("clue_name", getIntent().getStringExtra("clue_name"));
						intent.putExtra("handles_condition_list",getIntent().getStringExtra("handles_condition_list"));
						intent.putExtra("isFromClue",getIntent().getBooleanExtra("isFromClue", false));
						intent.setClass(ConditionDetailsActivity.this, HandlesConditionsListActivity.class);
						intent.putExtra("selected_tab", "clue");
						finish();
					}
					else
						{
					// Outside the clue flow, this screen finishes and sets the shared
					// LordaTo.fromBackbutton flag; no target class is put on the intent.
					finish();
					LordaTo.fromBackbutton = true;
					
				}
				
					
					
					break;}
			}
		// Any exception from startActivity is caught and ignored.
		try
		{
			startActivity(intent);
			}catch(Exception e){}
		}
	};
    
}
