/*
 * Lists "Basics" entries from a keyword-filtered database cursor and, when one is tapped, opens
 * either an intermediate list screen or the content screen directly. ListingBaseActivity supplies
 * the inherited cursor, dbAdapter, column fields and purchase message. This subclass fills in only
 * the header, query, column names, hint and click handling.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.database.Cursor;

import com.lordato.models.application.LordaTo;
import com.lordato.models.application.ListingBaseActivity;

public class BasicActivity extends ListingBaseActivity{
	
	@Override
	protected String setHeader(){
		return "Basics";
	}
	
	@Override
	protected Cursor getCursor(String keyword){
		Cursor cursor = dbAdapter.getGeneticsBasics(keyword);
		return cursor;
	}
	
	@Override
	protected void setColumnName4order_mapping(){		
		fromColumnName = "BasicsConditionName";
		orderedByColumnName = "BasicsConditionName";
	}
	
	@Override
	protected void onItemClicklistenerAction(){
		// The row opens only if its IsItClickable column holds exactly "true" or
		// LordaTo.isPurchased is set; any other row shows the purchase message.
		if(cursor.getString(cursor.getColumnIndex("IsItClickable")).equals("true") || LordaTo.isPurchased){
			String id = cursor.getString(cursor.getColumnIndex("BasicsDescriptionId"));
			Intent intent = new Intent();
			intent.setClass(BasicActivity.this, BasicDescriptionListActivity.class);
			String basicTableName = cursor.getString(cursor.getColumnIndex("BasicsConditionName"));
			String descriptionIndex = dbAdapter.getBasicDescriptionTitle(id);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("id_BasicDescription", id);
			// Both titles are normalised before comparing: underscores become spaces, slashes are
			// dropped, and both are lowercased. For example, "Cell_Division" and "Cell Division"
			// both become "cell division", so the list screen is skipped and
			// BasicDescriptionActivity opens with skip_basic_second.
			String filteredDescriptionIndex = descriptionIndex.replace("_", " ").toLowerCase();
			String filteredBasicConditionIndex = basicTableName.replace("/", "").toLowerCase();
			if(filteredDescriptionIndex.equals(filteredBasicConditionIndex)){
				intent.putExtra("skip_basic_second", true);
				intent.putExtra("basicDescriptionTitle", descriptionIndex);
				intent.setClass(BasicActivity.this, BasicDescriptionActivity.class);
			}
			startActivity(intent);
		}
		else{
			showPurchaseMessage();
		}
	}
	
	@Override
	protected String getHint(){
		return "Search:  Basics";
	}
}
