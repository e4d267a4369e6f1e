/*
 * Abstract base for screens that show a searchable list of database rows; subclasses supply the
 * query, header text, hint, column names and the action for a clicked row. onCreate opens the
 * database, builds the first cursor and an adapter that binds one column per row and greys out
 * unclickable rows until the item is purchased. Each edit to the search box requeries through
 * getCursor and filters the adapter. The last keyword and list position live in static fields on
 * LordaTo, so a recreated screen restores them. The purchase flag is kept in shared preferences
 * and updated by the billing completion handler.
 */
package com.lordato.models.application;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.lordato.models.utils.LordatoDatabaseAdapter;
import com.lordato.models.utils.DbUtils;
import com.lordato.models.utils.MyAlphabetizedDBAdapter;
import com.lordato.tabactivity.BillingHelper;
import com.lordato.tabactivity.BillingService;
import com.garrador.R;

import java.io.IOException;

public abstract class ListingBaseActivity extends BaseActivity {
	protected Cursor cursor;
	protected String defaultKeyword = "";
	protected MyAlphabetizedDBAdapter listAdapter;
	protected LordatoDatabaseAdapter dbAdapter;
	EditText editText;
	ListView listView;
	ListAdapter adapter;
	private String headerString = "";
	protected String fromColumnName = "";
	protected String orderedByColumnName = "";
	private DbUtils db;
	public static String nameOfPreference="TransactionDetails";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setHeader runs before super.onCreate, so a subclass's implementation must not rely on
		// anything the base activity sets up there.
		this.headerString = this.setHeader();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mod_search_and_list);
		// The billing service is started and the completion handler registered here, before
		// showPurchaseMessage can send any purchase request.
		this.startService(new Intent(this, BillingService.class));
		
		BillingHelper.setCompletedHandler(mTransactionHandler);
		
		
		
		final TextView header = (TextView) findViewById(R.id.modelHeader);
		header.setText(this.headerString);
		// The stored purchase flag is loaded before the adapter is built, so the view binder
		// colours rows correctly on first display.
		LordaTo.isPurchased=this.IsitemPurchased();
		System.gc();
		// initialiseDB must come before the adapter is constructed because it creates the initial
		// cursor and calls setColumnName4order_mapping, which supplies fromColumnName and
		// orderedByColumnName used below.
		this.initialiseDB();

		listView=(ListView) findViewById(R.id.listOfItems);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setOnItemClickListener(onItemClickListener);
		
		listView.setTextFilterEnabled(true);
		
		listAdapter = new MyAlphabetizedDBAdapter(
				ListingBaseActivity.this,
				R.layout.get_single_entry_item, cursor,
		        new String[] {fromColumnName},
				new int[] { R.id.single_item }, orderedByColumnName);			
		
		listAdapter.setViewBinder(binder);
		
		// When the adapter's filter runs, it calls runQuery and swaps in the cursor that getCursor
		// returns for the typed text, so filtering is a fresh database query rather than an
		// in-memory match.
		listAdapter
				.setFilterQueryProvider(new FilterQueryProvider() {

					public Cursor runQuery(CharSequence constraint) {
						return getCursor(constraint.toString());
					}
				});
		listView.setAdapter(listAdapter);
		editText = (EditText) findViewById(R.id.modelEditText);
		hideSoftKeyboard(editText);
		// TYPE_NULL keeps the keyboard from opening when the screen appears; the touch listener
		// below switches to normal text input once the user taps the field.
		editText
		.setInputType(InputType.TYPE_NULL);
		
		
		editText.setHint(getHint());
		
		editText.addTextChangedListener(textwatcher);
		// The watcher is attached before the saved keyword is set, so setText fires
		// afterTextChanged and the list opens already filtered by the last search.
		editText.setText(LordaTo.defaultKeyword);
		editText.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				editText
				.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
				editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
				// Returning false lets the EditText still handle the touch itself, so it gains
				// focus and places its caret.
				return false;
			}
		});
	}
	public void setItemIsPurchased(boolean isPurchased){
		// Clears every entry in the preference file before writing, so isPurchased is the only key
		// left; commit writes synchronously.
		SharedPreferences userDetails =getSharedPreferences(nameOfPreference, MODE_PRIVATE); 
		SharedPreferences.Editor edit = userDetails.edit();
		edit.clear();
		edit.putBoolean("isPurchased", isPurchased);
        edit.commit();
	}
	@Override
	public void onResume() {
		// Unless the screen is returning through the back button, the saved scroll position is
		// reset so the list starts at the top; setListAdapter applies this position and then
		// clears the back-button flag.
		if(LordaTo.fromBackbutton==false){
			LordaTo.position=0;
		}	
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	protected abstract Cursor getCursor(String keyword);

	protected abstract String setHeader();

	protected abstract String getHint();

	protected abstract void setColumnName4order_mapping();

	protected abstract void onItemClicklistenerAction();

	
	
	protected void hideSoftKeyboard(EditText input) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
	private boolean IsitemPurchased(){
		boolean isPurchased=false;
		    SharedPreferences userDetails =getSharedPreferences(nameOfPreference, MODE_PRIVATE);  
			isPurchased=userDetails.getBoolean("isPurchased", false);
			
		    return isPurchased;
	}
	@Override
	public void onPause() {
		editText = (EditText) findViewById(R.id.modelEditText);
		hideSoftKeyboard(editText);

		super.onPause();

	}

	/**
	 * This action is called when the item in the list is clicked.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			
			// The adapter's item is its own cursor moved to the clicked row, and the activity's
			// cursor is moved to the same index so onItemClicklistenerAction can read the clicked
			// row from cursor. This relies on both cursors coming from getCursor with the same
			// keyword, and so holding the same rows in the same order.
			Cursor myCursor = (Cursor) adapterView.getItemAtPosition(position);
			int POS = myCursor.getPosition();
			LordaTo.position=position;
			cursor.moveToPosition(POS);
			onItemClicklistenerAction();
		}
	};

	/**
	 * This watcher helps to react on the text changed in EditText.
	 */
	private TextWatcher textwatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {
			String keyword = editText.getText().toString();
			// The old cursor is closed only if the adapter is not displaying it; closing the
			// adapter's cursor would leave the list reading a closed cursor.
			if (cursor != listAdapter.getCursor()) {
				cursor.close();
			}
			cursor = getCursor(keyword);

			// filter runs asynchronously and replaces the adapter's cursor with its own query
			// result, while cursor keeps the activity's copy for the click listener.
			listAdapter.getFilter().filter(s.toString());
			setListAdapter();
			LordaTo.defaultKeyword=keyword;
		}

	};
	
	public void showPurchaseMessage(){
		AlertDialog.Builder ad=new AlertDialog.Builder(ListingBaseActivity.this);
		
		ad.setTitle(R.string.purchasedialogtitle);
        ad.setMessage(R.string.purchasedialogmsg);
        ad.setPositiveButton(R.string.purchasedialogokay,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				// The purchase request is sent only when billing is supported; otherwise tapping
				// OK just closes the dialog.
				if (BillingHelper.isBillingSupported()) {
					BillingHelper.requestPurchase(ListingBaseActivity.this, LordaTo.inAppCode);
 				}
			}});
        ad.setNegativeButton(R.string.purchasedialogcancel,new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
        
        ad.setCancelable(true);
        ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			public void onCancel(DialogInterface dialog) {
				
			}
		});
        ad.show();
	}
	
	public Handler mTransactionHandler = new Handler() {
		/*
		 * Updates the stored purchase state when a
		 * billing transaction completes
		 */
		public void handleMessage(Message msg) {
				// A completed purchase is stored and the list refreshed so the binder redraws
				// greyed rows in black; a refund stores false but does not refresh the visible
				// rows.
				if (BillingHelper.latestPurchase.isPurchased()) {
					setItemIsPurchased(true);
					LordaTo.isPurchased=true;
					listAdapter.notifyDataSetChanged(); 
				}
	
				else if (BillingHelper.latestPurchase.isRefunded()) {
					setItemIsPurchased(false);
					LordaTo.isPurchased=false;
				}
		}
	};
	
	private void initialiseDB() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		db = new DbUtils(getFilesDir(),"Apps4Medics.db");
		try {
			db.createDatabaseIfNotExists(this.getApplicationContext());
		}  catch (IOException e) {
		}
		SQLiteDatabase sqllitedatabase = db.getStaticDb();
		dbAdapter = new LordatoDatabaseAdapter(sqllitedatabase); 
		// The first cursor is fetched before setColumnName4order_mapping runs, so a subclass's
		// getCursor must not depend on the column name fields.
		cursor = this.getCursor("");
		setColumnName4order_mapping();
		setListAdapter();

	}
	
	private void setListAdapter() {

		try {
			
			listAdapter.notifyDataSetChanged();
			listView.setSelection(LordaTo.position);
			LordaTo.fromBackbutton=false;
		} catch (Exception e) {
		}
	}
	
	SimpleCursorAdapter.ViewBinder binder = new SimpleCursorAdapter.ViewBinder() {
		
		public boolean setViewValue(View view, Cursor cursor, int column) {
			// Rows whose IsItClickable value, once trimmed, is "false" are shown grey until the
			// item is purchased; every other row is black. Returning false tells
			// SimpleCursorAdapter to still bind the text itself, so this binder only sets the
			// colour.
			if(cursor.getString(cursor.getColumnIndex("IsItClickable")).trim().equals("false") && !LordaTo.isPurchased) {
				((TextView)view).setTextColor(Color.GRAY);
			}else{
				((TextView)view).setTextColor(Color.BLACK);
			}
			
			return false;
		}
	};
	
	@Override
	public void onDestroy() {
		try {
			// Exceptions are swallowed so a cursor that is already closed or null does not stop
			// super.onDestroy from running.
			cursor.deactivate();
			cursor.close();
		} catch (Exception e) {

		}
		super.onDestroy();
	}
}
