/*
 * Shows the conditions for one clue, chosen by the comma-separated id list in the launching
 * intent, and holds some rows back behind an in-app purchase. The ViewBinder greys out rows whose
 * IsItClickable flag is "false" while LordaTo.isPurchased is false. The click listener opens
 * HandlesItemClickActivity only for clickable rows or after a purchase, and otherwise offers the
 * purchase through BillingHelper. mTransactionHandler, registered with BillingHelper in onCreate,
 * updates the global flag and the stored preference. The cursor and database opened in onCreate
 * stay open for the list until onDestroy.
 */
package com.lordato.tabactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.lordato.models.application.LordaTo;
import com.lordato.models.application.ListingBaseActivity;
import com.lordato.models.utils.LordatoDatabaseAdapter;
import com.lordato.models.utils.DbUtils;
import com.garrador.R;

import java.io.IOException;

public class HandlesConditionsListActivity extends Activity {
	String[] listOfConditionId = null;
	private SimpleCursorAdapter listAdapter;
	private SQLiteDatabase sqllitedatabase;

	// Back button
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.backButton:
				// finish only schedules the close, so LordaTo.fromBackbutton is still set after
				// it.
				finish();
				LordaTo.fromBackbutton = true;
				break;

			default:
				break;
			}
		}
	};

	public Handler mTransactionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// On any message, the latest purchase decides the outcome: a purchase stores true and
			// refreshes the list so grey rows turn black, a refund stores false without a refresh,
			// and any other state changes nothing.
			if (BillingHelper.latestPurchase.isPurchased()) {
				setItemIsPurchased(true);
				LordaTo.isPurchased = true;
				listAdapter.notifyDataSetChanged();

			} else if (BillingHelper.latestPurchase.isRefunded()) {
				setItemIsPurchased(false);
				LordaTo.isPurchased = false;

			}
		}
	};

	SimpleCursorAdapter.ViewBinder binder = new SimpleCursorAdapter.ViewBinder() {

		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

			// The value is trimmed before the comparison, so "false " counts as false. Returning
			// false lets the adapter still set the text after the colour has been chosen.
			String IsItClickabel = cursor.getString(cursor
					.getColumnIndex("IsItClickable")).trim();

			if (IsItClickabel.equals("false") && !LordaTo.isPurchased) {

				((TextView) view).setTextColor(Color.GRAY);
			} else {
				((TextView) view).setTextColor(Color.BLACK);
			}
			return false;
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.handlers_condition_list);
		// The handler is registered before any purchase can be requested from this screen.
		BillingHelper.setCompletedHandler(mTransactionHandler);
		Intent i = getIntent();

		Button ref_Button = (Button) findViewById(R.id.refButton);
		// The reference button is hidden on this list.
		ref_Button.setVisibility(View.INVISIBLE);

		Button back_Button = (Button) findViewById(R.id.backButton);
		back_Button.setOnClickListener(onClickListener);
		TextView title = (TextView) findViewById(R.id.Title);
		title.setText("Clues");
		ListView listView = (ListView) findViewById(R.id.listOfItems);
		String clueName = i.getStringExtra("clue_name");
		String conditionId = i.getStringExtra("handles_condition_list");

		TextView cluename = (TextView) findViewById(R.id.cluename);
		cluename.setText(clueName);
		// E.g. "3,7,9" becomes three ids passed to getListOfCondition; the extra must be present.
		listOfConditionId = conditionId.split(",");
		DbUtils db = new DbUtils(this.getFilesDir(), "Apps4Medics.db");
		try {
			db.createDatabaseIfNotExists(getApplicationContext());
		} catch (IOException e) {
		}

		sqllitedatabase = db.getStaticDb();
		LordatoDatabaseAdapter dbAdapter = new LordatoDatabaseAdapter(
				sqllitedatabase);

		// This cursor backs the adapter and stays open until onDestroy.
		Cursor cursor = dbAdapter.getListOfCondition(listOfConditionId);

		// Bind items from the database to rows in list.
		String[] fromColumns = new String[] { "ConditionName" };
		int[] toLayoutIds = new int[] { R.id.single_item };
		listAdapter = new SimpleCursorAdapter(this,
				R.layout.get_single_entry_item, cursor, fromColumns,
				toLayoutIds);

		listView.setAdapter(listAdapter);

		listAdapter.setViewBinder(binder);
		// add clicklistener for menu items
		listView.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void onDestroy() {
		// The adapter's cursor is closed before the database it reads from.
		listAdapter.getCursor().close();
		sqllitedatabase.close();
		super.onDestroy();
	}

	public void setItemIsPurchased(boolean purchased) {

		SharedPreferences settings = getSharedPreferences(ListingBaseActivity.nameOfPreference,
				MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		// clear() removes every key in this preference file, not only isPurchased, before the one
		// value is written.
		editor.clear();
		editor.putBoolean("isPurchased", purchased);
		editor.commit();
	}

	private boolean IsitemPurchased() {
		SharedPreferences prefs = this.getSharedPreferences(ListingBaseActivity.nameOfPreference,
				MODE_PRIVATE);
		// Defaults to false when nothing has been stored yet.
		boolean result = prefs.getBoolean("isPurchased", false);
		return result;
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			Cursor item = (Cursor) parent.getItemAtPosition(position);

			String IsItClickabel = item.getString(item
					.getColumnIndex("IsItClickable"));
			// Unlike the binder, this check does not trim, so only an exact "true" or a purchase
			// lets the row open.
			if (IsItClickabel.equals("true") || LordaTo.isPurchased) {
				String _id = item.getString(item.getColumnIndex("_id"));
				Intent i = new Intent();
				i.setClass(HandlesConditionsListActivity.this,
						HandlesItemClickActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Forwards the clue name and the id list so that the detail screen's back button
				// can rebuild this list.
				i.putExtra("id_conditionDescription", _id);
				i.putExtra("clue_name", getIntent().getStringExtra("clue_name"));
				i.putExtra("handles_condition_list", getIntent()
						.getStringExtra("handles_condition_list"));
				i.putExtra("isFromClue", true);
				startActivity(i);
			} else {
				showPurchaseMessage();
			}
		}
	};

	public void showPurchaseMessage() {

		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(R.string.purchasedialogtitle);
		ad.setMessage(R.string.purchasedialogmsg);
		ad.setPositiveButton(R.string.purchasedialogokay,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// A purchase is requested only when billing is supported; otherwise the
						// dialog closes with no action. The negative and cancel handlers do
						// nothing.
						if (BillingHelper.isBillingSupported()) {
							BillingHelper.requestPurchase(
									HandlesConditionsListActivity.this,
									LordaTo.inAppCode);
						}
					}
				});
		ad.setNegativeButton(R.string.purchasedialogcancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});

		ad.setCancelable(true);
		ad.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		
		ad.show();

	}
}
