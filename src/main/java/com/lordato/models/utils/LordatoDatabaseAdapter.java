/*
 * Thin wrapper over one SQLiteDatabase that runs parameterised queries for the condition, clue and
 * basics tables and writes question and favourite rows. Methods that return a Cursor hand it to
 * the caller, who must close it; the row-counting and description-title helpers close their own
 * cursors.
 */
package com.lordato.models.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LordatoDatabaseAdapter {

	SQLiteDatabase _sqlDatabase;

	public LordatoDatabaseAdapter(SQLiteDatabase sqldb) {
		_sqlDatabase = sqldb;
	}

	/**
	 * Method used Get number of row returned when we execute a query
	 * 
	 * @param strQuery
	 * @param strsqlvalueArray
	 * @return number of row
	 */
	public int getNumberOfRows_Result(String strQuery, String[] strsqlvalueArray) {
		Cursor cursorObj = _sqlDatabase
				.rawQuery(strQuery, strsqlvalueArray);

		// The cursor is closed before returning, so callers receive only the count.
		int numberOfresult = cursorObj.getCount();
		cursorObj.close();
		return numberOfresult;
	}

	/**
	 * Method used get the cursor when we execute a query
	 * 
	 * @param strQuery
	 * @param strsqlvalueArray
	 * @return cursor object
	 */
	public Cursor get_ResultCursor_for_Query(String strQuery,
			String[] strsqlvalueArray) {
		Cursor cursorObj = _sqlDatabase
				.rawQuery(strQuery, strsqlvalueArray);
		return cursorObj;
	}

	/**
	 * This method is used to check wheather a query return records, or not
	 * 
	 * @param strQuery
	 * @param strsqlvalueArray
	 * 
	 * @return true if the query returns at least one row
	 */
	public boolean checkWhetherExist(String strQuery,
			String[] strsqlvalueArray) {

		int numberOfresult = getNumberOfRows_Result(strQuery,
				strsqlvalueArray);
		return (numberOfresult > 0) ? true : false;
	}

	
	public Cursor getGeneticsConditionDescription(String _id){
		String query="select * from ConditionsDescriptionTable where _id= ? ";
		Cursor c = get_ResultCursor_for_Query(query, new String[] { _id});
		return c;
	}
	
	public Cursor getGeneticsConditions(String keyword) {
		// Wrapping the keyword in % makes LIKE match it anywhere in the name, so "card" becomes
		// "%card%"; SQLite's LIKE ignores case for ASCII letters.
		keyword="%"+keyword+"%";
		String query="select *  from ConditionTable where ConditionName like ? ORDER BY ConditionName ASC";
		Cursor c = get_ResultCursor_for_Query(query, new String[] { keyword});
		return c;
	}
	
	public Cursor getListOfCondition(String[] listOfCondition) {
		String whereString="";
		boolean isEven=false;
		for(int i=0;i<listOfCondition.length;i++){
			// One placeholder is added per id and the trailing two characters are cut off, so two
			// ids give "(_id=?)||(_id=?)"; isEven never changes, so the trim always runs. The
			// array must hold at least one id, otherwise subSequence gets an end of -2 and throws.
			whereString+="(_id=?)||";
		}
		if(isEven!=true){
		whereString=(String) whereString.subSequence(0, whereString.length()-2);
		}
		String query = "select *  from ConditionsDescriptionTable where  "+whereString+" ORDER BY ConditionName ASC";
		Cursor c = get_ResultCursor_for_Query(query, listOfCondition);
		return c;
	}
	
	public Cursor getGeneticsClues(String keyword) {
		keyword="%"+keyword+"%";
		String query="select *  from HandlesTable where HandlesName like ? ORDER BY HandlesName ASC";
		Cursor c = get_ResultCursor_for_Query(query, new String[] { keyword});
		return c;
	}
	
	public String[] getDataForParticularColmn(String ColumnName,Cursor cursor){
		// Rewinding to before the first row makes the loop read every row whatever the cursor's
		// current position; the cursor is left past the last row and is not closed.
		cursor.moveToPosition(-1);
		int i=-1;
		String ResultStringArray[]=new String[cursor.getCount()];
		while (cursor.moveToNext()) {
			i++;
			ResultStringArray[i]=cursor.getString(cursor.getColumnIndex(ColumnName));
		}
		return ResultStringArray;
	}
	public String[][] getDataForParticularColmn(String ColumnIndex0,String ColumnIndex1,Cursor cursor){
		cursor.moveToPosition(-1);
		int i=-1;
		// Each row yields a pair, with index 0 from the first column name and index 1 from the
		// second.
		String ResultStringArray[][]=new String[cursor.getCount()][2];
		while (cursor.moveToNext()) {
			i++;
			ResultStringArray[i][0]=cursor.getString(cursor.getColumnIndex(ColumnIndex0));
			ResultStringArray[i][1]=cursor.getString(cursor.getColumnIndex(ColumnIndex1));
		}
		return ResultStringArray;
	}
	
	public boolean addToQuestions(ContentValues c){
		long result = _sqlDatabase.insert("Questions", null, c);
		
		// insert returns -1 on failure instead of throwing, which becomes false here.
		return (result != -1 );
	}
	
	public boolean RemoveFromFavorite(String id){
		long result=0;
		result = _sqlDatabase.delete("Favorites", " _id= ?",
				new String[] { id });
		
		// True only when at least one Favorites row matched the id.
		return (result != 0 );
	}
	
	public void closeDb(){
		if (_sqlDatabase.isOpen()) {
			_sqlDatabase.close();
			SQLiteDatabase.releaseMemory();
		}
	}
	
	public ContentValues getContentValues(String[] key, String[] value) {
		ContentValues cValues = new ContentValues();
		// When the arrays differ in length nothing is copied and an empty ContentValues is
		// returned.
		if (key.length == value.length) {
			for (int i = 0; i < key.length; i++) {
				cValues.put(key[i], value[i]);
			}

			return cValues;
		}

		return cValues;
	}

	public void setLockingEnabled(boolean isLockingEnabled) {
		_sqlDatabase.setLockingEnabled(isLockingEnabled);
	}

	public void deleteAllDataFromTable(String tableName) {
		// The table name is concatenated because SQL identifiers cannot be bound as parameters, so
		// callers must pass a known table name.
		_sqlDatabase.execSQL("delete  from " + tableName);
	}

	public SQLiteDatabase getDatabase() {
		return _sqlDatabase;
	}

	public Cursor getGeneticsBasics(String keyword) {
		
		keyword="%"+keyword+"%";
		String query="select *  from BasicsTable where BasicsConditionName like ? ORDER BY BasicsConditionName ASC";
		Cursor c = get_ResultCursor_for_Query(query, new String[] { keyword});
		return c;
	}
	
	public String getBasicDescriptionTitle(String _id){
		String DescriptionIndex;
		String query = "select *  from BasicsDescriptionTable where _id= ?";
		Cursor cursor = get_ResultCursor_for_Query(query, new String[] { _id });
		// Expects a row with this id; on an empty result moveToFirst returns false and getString
		// throws.
		cursor.moveToFirst();
		DescriptionIndex = cursor.getString(cursor.getColumnIndex("DescriptionIndex"));
		cursor.close();
		return DescriptionIndex;
	}
	
	public void updateDownloadStatus(String path) {
		// Marks every question whose ZipInfo equals path as downloadable, the counterpart of the
		// false stored when the service imports questions.
		_sqlDatabase.update("Questions", getContentValues(
				new String[] { "IsDownloadable" }, new String[] { "true" }), "ZipInfo= ?", new String[] { path });
	}
	
	
}
