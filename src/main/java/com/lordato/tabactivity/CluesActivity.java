/*
 * Lists clue entries filtered by keyword and ordered by HandlesName. When a row is tapped, it
 * passes that row's HandlesConditionsList text and clue name to HandlesConditionsListActivity,
 * with isFromClue set to true. It uses the same ListingBaseActivity hooks as the other listing
 * screens.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.database.Cursor;

import com.lordato.models.application.LordaTo;
import com.lordato.models.application.ListingBaseActivity;

public class CluesActivity extends ListingBaseActivity{
	
	@Override
	protected String setHeader(){
		return "Clues";
	}
	
	@Override
	protected Cursor getCursor(String keyword){
		Cursor cursor = dbAdapter.getGeneticsClues(keyword);
		return cursor;
	}
	
	@Override
	protected void setColumnName4order_mapping(){
		fromColumnName = "HandlesName";
		orderedByColumnName = "HandlesName";
	}
	
	@Override
	protected void onItemClicklistenerAction(){
		// The same gate as the other listings applies: IsItClickable must be "true" or the app
		// must be purchased.
		if(cursor.getString(cursor.getColumnIndex("IsItClickable")).equals("true") || LordaTo.isPurchased){
			String list = cursor.getString(cursor.getColumnIndex("HandlesConditionsList"));
			String clueName = cursor.getString(cursor.getColumnIndex("HandlesName"));
			Intent intent = new Intent();
			intent.setClass(CluesActivity.this, HandlesConditionsListActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if HandlesConditionsListActivity is already in the
			// task, the activities above it are cleared instead of a second copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("handles_condition_list", list);
			intent.putExtra("clue_name", clueName);
			intent.putExtra("isFromClue", true);
			startActivity(intent);
		}
		else{
			showPurchaseMessage();
		}
	}
	
	@Override
	protected String getHint(){
		return "Search:  Clues";
	}
}
