/*
 * Lists stored questions by publication date in a scrolling layout, filters them by title as the
 * user types, and opens a question's zip content after downloading and extracting it. onResume
 * clears the layout and runs FetchGeneQuestions, whose onPostExecute calls loadScrollView on the
 * UI thread, and the search TextWatcher calls loadScrollView again with the typed text.
 * downloadAndCall sets mPath and isDownloaded, which downloadData, Unzip and DownloadAndUnzip then
 * read. A missing zip goes through DownloadAsync, whose DownloadAndUnzip marks the row downloaded
 * and calls Unzip again. Unzip checks entry paths, extracts into the app's files/zips folder and
 * starts Zip_paswrd_tryActivity.
 */
package com.lordato.tabactivity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordato.models.application.LordaTo;
import com.lordato.models.application.BaseActivity;
import com.lordato.models.utils.LordatoDatabaseAdapter;
import com.lordato.models.utils.DateToChar;
import com.lordato.models.utils.DbUtils;
import com.lordato.models.utils.FileDownloader;
import com.lordato.models.utils.NoInternetDialog;
import com.lordato.models.utils.QuestionTeaserViewGroup;
import com.lordato.models.utils.Zip_paswrd_tryActivity;
import com.lordato.models.utils.geneteasers.GeneJSON;
import com.lordato.models.utils.geneteasers.QTeaserFetcher;
import com.garrador.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class GeneTeaserActivity extends BaseActivity {
	private TextView putOutput;
	private List<GeneJSON> jObjects;
	private SQLiteDatabase sqllitedatabase;
	private TreeMap<String, ArrayList<String>> dataMap = new TreeMap<String, ArrayList<String>>();
	TextView mTextView;
	LinearLayout mLinear;
	String mYear = "";
	LordatoDatabaseAdapter dbAdapter;
	/**
	 * mPrevMonth and mPrevYear hold the month and year of the last header added, so loadScrollView
	 * can tell when a new header is needed.
	 */
	String mPrevYear = "";
	String mMonth = "";
	DateToChar mDateConvert;
	String mPrevMonth = "";
	String mPath = "";
	static String maximumDate = "";
	static String minimumDate = "";
	FileDownloader downloader;
	File downloadedFilePath;
	String isDownloaded = "";
	DownloadAsync mAsync;
	EditText mSearchTextView;
	Button mSearchButton;
	String questionURL;
	String answerURL;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionsteasers);
		mSearchTextView = (EditText) findViewById(R.id.etsearch);
		mLinear = (LinearLayout) findViewById(R.id.teaserlinearLayout);
		mSearchTextView.addTextChangedListener(textwatcher);
	}

	@Override
	public void onResume() {
		try {
			// Removes the views from the previous load so that coming back to the screen does not
			// add a second copy of the list.
			mLinear.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mPrevMonth = "";
		mPrevYear = "";
		putOutput = (TextView) findViewById(R.id.jsondatatext);

		FetchGeneQuestions fetchGeneQs = new FetchGeneQuestions();
		// The task's background step returns at once, so the list is built in onPostExecute on the
		// UI thread while the progress dialog is showing.
		fetchGeneQs.execute();

		super.onResume();
	}

	// Loads the problems date wise in a scroll view
	void loadScrollView(String mSearchTag) {
		// Empty previous values ensure that the first row always opens with a month header.
		mPrevMonth = "";
		mPrevYear = "";
		Cursor searchLoader;
		// Opens the database file under the app's files directory and creates it first if needed;
		// an IOException from creation is ignored and reading goes ahead.
		DbUtils db = new DbUtils(getFilesDir(), "Apps4Medics.db");
		try {
			db.createDatabaseIfNotExists(getApplicationContext());
		} catch (IOException e) {
		}

		sqllitedatabase = db.getStaticDb();
		dbAdapter = new LordatoDatabaseAdapter(sqllitedatabase);
		Cursor getMinCursor = dbAdapter
				.get_ResultCursor_for_Query(
						"select MIN(PubDate) as pb from Questions ", null);
		Cursor getMaxCursor = dbAdapter
				.get_ResultCursor_for_Query(
						"select MAX(PubDate) as pb from Questions ", null);
		getMinCursor.moveToFirst();

		// The "" + prefix turns a null MIN or MAX from an empty table into the text "null" instead
		// of a null reference.
		String mMindate = "" + getMinCursor.getString(0);
		getMaxCursor.moveToFirst();
		String mMaxdate = "" + getMaxCursor.getString(0);
		// An empty tag lists every question; otherwise the LIKE pattern matches titles that
		// contain the tag anywhere, e.g. "gen" matches "Rare gene". The tag is bound as an
		// argument, so quotes in it do not change the SQL.
		if (mSearchTag.equals("")) {
			searchLoader = dbAdapter
					.get_ResultCursor_for_Query(
							"select * from Questions order by PubDate DESC",
							null);
		} else {
			searchLoader = dbAdapter
					.get_ResultCursor_for_Query(
							"select * from Questions where Title like ? order by PubDate DESC",
							new String[] { "%" + mSearchTag + "%" });
		}
		searchLoader.moveToFirst();
		while (!searchLoader.isAfterLast()) {

			mDateConvert = new DateToChar(searchLoader.getString(searchLoader
					.getColumnIndexOrThrow("PubDate")));
			mMonth = mDateConvert.getMonthinchar();
			mYear = mDateConvert.getYearinchar();
			// Rows arrive newest first, so a header is added only when the month or year differs
			// from the row before; e.g. rows from March, March and February of one year produce
			// two headers, before the first row and before the third.
			if (mPrevMonth.compareTo(mMonth) != 0
					|| mPrevYear.compareTo(mYear) != 0) {
				mTextView = new TextView(this);
				mTextView.setText(mMonth + "  " + mYear);
				mTextView.setBackgroundColor(0xff000011);
				LinearLayout.LayoutParams lastTxtParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mTextView.setTextSize(18);
				mTextView.setPadding(10, 4, 0, 4);
				mTextView.setLayoutParams(lastTxtParams);
				mPrevMonth = mMonth;
				mPrevYear = mYear;
				mLinear.addView(mTextView);
			}
			// Each row becomes one teaser view built from the cursor's current row.
			QuestionTeaserViewGroup teaserGroup = new QuestionTeaserViewGroup(
					this, searchLoader);
			mLinear.addView(teaserGroup);

			searchLoader.moveToNext();
		}
		// All three cursors are closed before the database that produced them.
		getMinCursor.close();
		getMaxCursor.close();
		searchLoader.close();
		sqllitedatabase.close();
	}

	AdapterView.OnItemClickListener onItemClicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int index,
				long arg3) {
			Cursor item = (Cursor) parent.getItemAtPosition(index);
			String mTemp = item.getString(item.getColumnIndex("ZipInfo"));

		}
	};

	String[] temp;

	// Stores the fetched questions in the Questions table
	void backUpQuestions() {

		// These column names line up by index with the to array filled below: id, title, short
		// details, published date, zip info.
		String from[] = { "_id", "Title", "ShortTitle", "PubDate", "ZipInfo" };
		DbUtils db = new DbUtils(getFilesDir(), "Apps4Medics.db");
		try {
			db.createDatabaseIfNotExists(getApplicationContext());
		} catch (IOException e) {
		}

		sqllitedatabase = db.getStaticDb();
		dbAdapter = new LordatoDatabaseAdapter(sqllitedatabase);
		// Reads the jObjects list that callWebService sets, so it has to run after a successful
		// fetch.
		if (jObjects.size() != 0) {
			for (int i = 0; i < jObjects.size(); i++) {
				String to[] = new String[5];
				GeneJSON geneJson = jObjects.get(i);
				to[0] = geneJson.getQuestionId();
				to[1] = geneJson.getQuestionTitle();
				to[2] = geneJson.getShortDetails();
				to[3] = geneJson.getPublishedDate();
				to[4] = geneJson.getZipInfor();
				// A row that fails to insert is skipped, and the loop goes on with the next one.
				try {
					ContentValues cValues = dbAdapter.getContentValues(from, to);
					dbAdapter.addToQuestions(cValues);
				} catch (Exception e) {
				}
			}
		}
		sqllitedatabase.close();
	}

	// Fetches the question list from the server
	public void callWebService(String timestamp)

	{
		QTeaserFetcher webService = new QTeaserFetcher("http://appmanager.sample-host.example/Server/");
		HashMap<String, String> jsonParam = new HashMap<String, String>();
		jsonParam.put("published_date", timestamp);

		// The request body is a one-key JSON object, {"published_date": timestamp}, sent to the
		// "getjson" method as application/json.
		String requestParams = new Gson().toJson(jsonParam);
		String response = webService.webInvoke("getjson", requestParams,
				"application/json");

		// Clearing first means that a response which fails to parse leaves jObjects null instead
		// of holding the previous list.
		jObjects = null;
		try {
			// The TypeToken keeps the generic type List<GeneJSON>, so Gson builds GeneJSON objects
			// rather than maps.
			Type collectionType = new TypeToken<List<GeneJSON>>() {
			}.getType();
			
			Gson gson = new Gson();
			jObjects = gson.fromJson(response, collectionType);

		} catch (Exception e) {

		}
	}

	private class FetchGeneQuestions extends
			AsyncTask<String, Void, Void> {
		private final ProgressDialog dialog = new ProgressDialog(
				GeneTeaserActivity.this);

		@Override
		protected void onPreExecute() {
			// Start Progress Dialog (Message)
			dialog.setMessage("loading.....");
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			try {
				loadScrollView("");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	private TextWatcher textwatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every edit clears the layout and rebuilds the whole list from the database; an empty
			// box brings back the full list.
			try {
				mLinear.removeAllViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String mSearchTag = mSearchTextView.getText().toString();
			loadScrollView(mSearchTag);

		}
	};

	/**
	 * Runs DownloadAndUnzip off the UI thread behind a "Downloading..." dialog, which is dismissed
	 * once the work returns.
	 */
	private class DownloadAsync extends AsyncTask<String, Void, Void> {
		private final ProgressDialog dialog = new ProgressDialog(
				GeneTeaserActivity.this);

		@Override
		protected void onPreExecute() {

			// Start Progress Dialog (Message)
			dialog.setMessage("Downloading...");
			dialog.show();

		}

		@Override
		protected Void doInBackground(String... arg0) {
			DownloadAndUnzip();
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Stores the zip's relative path and the download flag for the later steps, and makes a new
	 * DownloadAsync because an AsyncTask instance can be executed only once.
	 */
	public void downloadAndCall(String path, String isDownload) {
		mPath = path;
		isDownloaded = isDownload;
		mAsync = new DownloadAsync();
		downloadData();

	}

	// If its downloaded then unzip else download && unzip
	private void downloadData() {
		downloader = new FileDownloader();

		downloadedFilePath = new File(Environment.getExternalStorageDirectory()
				+ "/" + mPath);

		// Only the exact text "false" forces a download; any other value goes to Unzip, which
		// still downloads when the file is absent. Without a network, a NoInternetDialog appears
		// and nothing is fetched.
		if (isDownloaded.equals("false")) {
			if (!isOnline()) {
				NoInternetDialog mDialog = new NoInternetDialog(this);
				mDialog.show();
			} else {
				mAsync.execute();
			}
		} else {
			Unzip();
		}

		temp = new String[20];

	}

	private void Unzip() {
		// The zip is expected at the external storage root joined with mPath.
		if (!downloadedFilePath.exists()) {
			if (!isOnline()) {
				NoInternetDialog mDialog = new NoInternetDialog(this);
				mDialog.show();
			}else{
				mAsync.execute();
			}
		} else {
			try {
				ZipFile zipFile;

				zipFile = new ZipFile(Environment.getExternalStorageDirectory()
						+ "/" + mPath);

				// An encrypted archive gets the password from LordaTo.pass before any entry is
				// read.
				if (zipFile.isEncrypted()) {
					zipFile.setPassword(LordaTo.pass);
				}
				// Strips ".zip" to name the folder, e.g. mPath "q12.zip" gives files/zips/q12;
				// replaceAll takes a regex, hence the escaped dot.
				String filename = mPath.replaceAll("\\.zip", "");
				File directory = new File(getFilesDir().getAbsolutePath()
						+ File.separator + "zips");
				try {
					// Files under zips are deleted first so that only the current archive's
					// content remains; errors here are ignored.
					deleteDirContent(directory);
				} catch (Exception e) {
				}
				File unzippedfolder = new File(directory, filename);
				unzippedfolder.mkdir();
				// Entry paths are checked before extractAll, so nothing is written if any entry
				// would land outside the folder.
				checkEntriesInside(zipFile, unzippedfolder);
				zipFile.extractAll(unzippedfolder.getAbsolutePath());
				loadOnWeb();
				// URLs are built and the viewer started only when external storage is mounted.
				// questionURL points into the app's data folder under files/zips and names the
				// first child that starts with "Q_", or ends at the folder when none matches.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					questionURL = "file:///data/data/" + getPackageName()
							+ "/files/zips/" + filename + File.separator
							+ returnQAFile(unzippedfolder, "Q_");
					answerURL = filename + File.separator
							+ returnQAFile(unzippedfolder, "Q_");
					callWebView();

				}

			} catch (ZipException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Resolves each entry against dest with getCanonicalPath, which collapses ".." and links, and
	 * throws ZipException if the result is neither dest nor inside it; e.g. "../x.txt" resolves
	 * beside dest and is rejected. A null header list passes with no check, and an IOException is
	 * rethrown as ZipException.
	 */
	private void checkEntriesInside(ZipFile zipFile, File dest)
			throws ZipException {
		List<?> headers = zipFile.getFileHeaders();
		if (headers == null) {
			return;
		}
		try {
			String base = dest.getCanonicalPath();
			for (Object header : headers) {
				String name = ((FileHeader) header).getFileName();
				String target = new File(dest, name).getCanonicalPath();
				if (!target.equals(base)
						&& !target.startsWith(base + File.separator)) {
					throw new ZipException("Entry outside of target directory: "
							+ name);
				}
			}
		} catch (IOException e) {
			throw new ZipException(e);
		}
	}

	private void callWebView() {
		Intent intent = new Intent(GeneTeaserActivity.this,
				Zip_paswrd_tryActivity.class);

		Bundle myBundle = new Bundle();
		// Both URLs travel as extras under the keys "QuestionURL" and "AnswerURL".
		myBundle.putString("QuestionURL", questionURL);
		myBundle.putString("AnswerURL", answerURL);
		intent.putExtras(myBundle);

		startActivity(intent);
	}

	private void loadOnWeb() {

	}

	private void DownloadAndUnzip() {
		try {

			
			// Runs on the task's worker thread, and mPath serves as both the remote name and the
			// local name.
			downloader.downloadFile("http://appmanager.sample-host.example/public/zipfiles/"+mPath, mPath);
		} catch (IOException e) {
			// Runs on the download's background thread, where no toast can be shown.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(GeneTeaserActivity.this, "Downloading error occured",
							Toast.LENGTH_SHORT).show();
				}
			});
			// Returning here leaves the download status unchanged, so the row is not marked as
			// downloaded.
			return;
		}
		DbUtils db = new DbUtils(getFilesDir(), "Apps4Medics.db");
		try {
			db.createDatabaseIfNotExists(getApplicationContext());
		} catch (IOException e) {
		}
		SQLiteDatabase sqllitedatabase = db.getStaticDb();
		LordatoDatabaseAdapter dbAdapter = new LordatoDatabaseAdapter(
				sqllitedatabase);

		// update the record now as its downloaded
		dbAdapter.updateDownloadStatus(mPath);

		sqllitedatabase.close();

		// Unzip now finds the file and extracts it, still on this worker thread.
		Unzip();
	}

	/**
	 * Returns the first child name that starts with mQAKey, e.g. "Q_1.html" for the key "Q_", or
	 * "" when nothing matches or the path is not a directory. File.list gives no fixed order, so
	 * with several matches any of them may be chosen.
	 */
	public String returnQAFile(File filename, String mQAKey) {

		if (filename.isDirectory()) {
			String[] children = filename.list();
			for (int i = 0; i < children.length; i++) {
				if (children[i].startsWith(mQAKey)) {
					return children[i];
				}
			}
			return "";
		} else {
			return "";
		}

	}

	/**
	 * Walks the tree and deletes only files; directories, including the root, stay in place once
	 * emptied.
	 */
	public void deleteDirContent(File file) {

		if (file.isDirectory()) {
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				File sub_file = new File(file, children[i]);
				deleteDirContent(sub_file);
			}
		} else {
			file.delete();
		}

	}

	@Override
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

}
