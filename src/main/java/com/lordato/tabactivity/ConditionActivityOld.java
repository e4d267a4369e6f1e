/*
 * Displays a searchable list of conditions without using ListingBaseActivity. onResume opens the
 * bundled database and binds every condition to an alphabetizing list adapter. Each change in the
 * search box reruns the query with the box's text and installs a new adapter. The cursor, database
 * and adapter fields are shared between onResume and the text watcher, so the watcher relies on
 * onResume having run first.
 */
package com.lordato.tabactivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordato.models.application.BaseActivity;
import com.lordato.models.utils.LordatoDatabaseAdapter;
import com.lordato.models.utils.DbUtils;
import com.lordato.models.utils.MyAlphabetizedDBAdapter;
import com.garrador.R;

import java.io.IOException;

/**
 * ConditionActivityOld - class to display the list of conditions
 */
public class ConditionActivityOld extends BaseActivity{
	/**
	 * Created in initialiseDB; the text watcher queries through it, so typing before the first
	 * resume would find it unset.
	 */
	LordatoDatabaseAdapter dbAdapter;
	EditText editText;
	
	SQLiteDatabase sqllitedatabase;
	ListView listView;
	Cursor cursor;
	ListAdapter adapter;
	MyAlphabetizedDBAdapter  listAdapter;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.mod_search_and_list);
		TextView  headerText = (TextView)findViewById(R.id.modelHeader);
		headerText.setText("Conditions");
	}  
	
	@Override
	public void onResume(){
		// The database and adapter are rebuilt on every resume, before the superclass resume runs;
		// the earlier ones are closed first.
		initialiseDB();
		super.onResume();
	}
	
	private void initialiseDB(){
		editText = (EditText) findViewById(R.id.modelEditText);
        editText.addTextChangedListener(textWatcher);
        //for  hide the keyboard when screen load initialy
  		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  		
		listView = (ListView)findViewById(R.id.listOfItems);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        
		DbUtils dbUtils = new DbUtils(getFilesDir(),"Apps4Medics.db");
		try {
			dbUtils.createDatabaseIfNotExists(getApplicationContext());
		} catch (IOException e) {
		}
		// A non-null database means an earlier resume already ran. Its cursor is closed before the
		// database, which assumes the two fields were set together.
		if (sqllitedatabase != null) {
			cursor.close();
			sqllitedatabase.close();
		}
		sqllitedatabase = dbUtils.getStaticDb();
		dbAdapter = new LordatoDatabaseAdapter(sqllitedatabase);
		
		cursor = dbAdapter.getGeneticsConditions("");
		// The ConditionName column is bound to R.id.single_item, and the same column name is
		// passed as the adapter's last argument.
		listAdapter = new MyAlphabetizedDBAdapter(this,R.layout.get_single_entry_item,cursor, new String[] {"ConditionName"}, new int[] {R.id.single_item},"ConditionName");
		listView.setAdapter(listAdapter);
	}
	
	public TextWatcher textWatcher = new TextWatcher(){
		public void afterTextChanged(Editable s) {
		}
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
		// The query uses editText's current text rather than the s parameter; both come from the
		// same box.
		public void onTextChanged(CharSequence s, int start, int before,	int count) {
			// Each keystroke runs a new query and swaps in a new adapter; the old cursor is closed.
			cursor.close();
			cursor = dbAdapter.getGeneticsConditions(editText.getText().toString());
			listAdapter = new MyAlphabetizedDBAdapter(ConditionActivityOld.this,R.layout.get_single_entry_item,cursor, new String[] {"ConditionName"}, new int[] {R.id.single_item},"ConditionName");
			listView.setAdapter(listAdapter);
			// This is called on the adapter that was just set.
			listAdapter.notifyDataSetChanged();
		}
	};
	
}
