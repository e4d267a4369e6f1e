package com.lordato.models.utils;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.garrador.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Cursor adapter that interleaves one header row per used index letter with the data rows;
 * positions seen by the list include headers, so data positions are shifted by the headers before
 * them.
 */
public class MyAlphabetizedDBAdapter extends SimpleCursorAdapter implements SectionIndexer {
	Context context;
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_COUNT = 2;

	private int[] usedSectionNumbers;
	private Map<Integer, Integer> sectionToOffset;
	private Map<Integer, Integer> sectionToPosition;
	private String columnName;
	private AlphabetIndexer indexer;

	public MyAlphabetizedDBAdapter(Context context, int layout, Cursor c, String[] from, int[] to, String columnName) {
		super(context, layout, c, from, to);
		this.context=context;
		this.columnName = columnName;
		this.indexer = new AlphabetIndexer(c, c.getColumnIndexOrThrow(columnName), "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		this.sectionToPosition = new TreeMap<Integer, Integer>();
		this.sectionToOffset = new HashMap<Integer, Integer>();
		// assumes index is sorted ascending
		int n = super.getCount();
		for (int i = n - 1; i >= 0; i--) {
			// Walking backwards lets each put overwrite earlier ones, so each used section ends up
			// mapped to its first cursor row.
			sectionToPosition.put(this.indexer.getSectionForPosition(i), i);
		}
		// for each index letter, how many headers come before that letter
		int sum = 0;
		// One slot per used section; the TreeMap iterates keys ascending, so this array is sorted.
		usedSectionNumbers = new int[sectionToPosition.keySet().size()];
		for (Integer key : sectionToPosition.keySet()) {
			sectionToOffset.put(key, sum);
			usedSectionNumbers[sum] = key;
			sum++;
		}
		for (Integer key : sectionToPosition.keySet()) {
			// Converts each first data row to the list position of its header, e.g. sections 1 and
			// 3 starting at rows 0 and 4 become headers at 0 and 5.
			sectionToPosition.put(key, sectionToPosition.get(key) + sectionToOffset.get(key));
		}
	}
	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		// Every derived map is rebuilt for the new cursor; stale maps would misplace headers.
		this.indexer = new AlphabetIndexer(cursor, cursor.getColumnIndexOrThrow(columnName), "#ABCDEFGHIJKLMNOPQRSTUVWXYZ");
		this.sectionToPosition = new TreeMap<Integer, Integer>();
		this.sectionToOffset = new HashMap<Integer, Integer>();
		// assumes index is sorted ascending
		int n = super.getCount();
		for (int i = n - 1; i >= 0; i--) {
			sectionToPosition.put(this.indexer.getSectionForPosition(i), i);
		}
		// for each index letter, how many headers come before that letter
		int sum = 0;
		usedSectionNumbers = new int[sectionToPosition.keySet().size()];	
		for (Integer key : sectionToPosition.keySet()) {
			sectionToOffset.put(key, sum);
			usedSectionNumbers[sum] = key;
			sum++;
		}
		for (Integer key : sectionToPosition.keySet()) {
			sectionToPosition.put(key, sectionToPosition.get(key) + sectionToOffset.get(key));
		}
		// Listeners are notified only after the maps match the new cursor.
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Empty cursor yields no headers either, so the list shows nothing.
		if(super.getCount() == 0){
			return 0;
		} else{
			return super.getCount() + usedSectionNumbers.length;
		}
	}
	@Override
	public Object getItem(int position) {
		// Data rows subtract the headers before and including their own; header rows return null.
		return this.getItemViewType(position) == TYPE_NORMAL ? super.getItem(position - sectionToOffset.get(getSectionForPosition(position)) - 1) : null;
	}
	@Override
	public int getPositionForSection(int section) {
		int position;
		// Unused letters jump to the next used section, so a fast-scroll touch on an empty letter
		// lands on the following group.
		if (!sectionToOffset.containsKey(section)) {// If the called section was not found explicitly in our prepared
			// structures, use the next used section after it
			int i = 0, n = usedSectionNumbers.length;
			for (; i < n; i++) {
				if (section <= usedSectionNumbers[i]) {
					break;
				}
			}
			if (i == n) {
				// past the last used section
				position = getCount();
			} else {
				position = indexer.getPositionForSection(usedSectionNumbers[i]) + sectionToOffset.get(usedSectionNumbers[i]);
			}
		} else {// If the called section was found, return it
			position = indexer.getPositionForSection(section) + sectionToOffset.get(section);
		}
		return position;
	}
	@Override
	public int getSectionForPosition(int position) {
		int i = 0, n = usedSectionNumbers.length;
		for (; i < n; i++) {
			// Relies on usedSectionNumbers being ascending so the scan stops at the first header
			// after the position.
			if (position >= sectionToPosition.get(usedSectionNumbers[i])) {
				// we have a header that is in a smaller section
				continue;
			} else {
				// there are no more headers since we have reached the first
				// section greater than ours
				break;
			}
		}
		// the last header we saw was our guy
		return usedSectionNumbers[i - 1];
	}
	@Override
	public Object[] getSections() {
		return indexer.getSections();
	}
	@Override
	public int getItemViewType(int position) {
		// A row is a header exactly when it is the start position of its own section.
		return this.getPositionForSection(this.getSectionForPosition(position)) == position ? TYPE_HEADER : TYPE_NORMAL;
	}
	@Override
	public int getViewTypeCount() {
		// Two view types keep header and data views from being recycled into each other.
		return TYPE_COUNT;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (this.getItemViewType(position) == TYPE_HEADER) {
			if(convertView == null){
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Only a null convertView is inflated; recycling is safe because the view type
				// count separates headers.
				convertView = inflater.inflate(R.layout.header, parent, false);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.list_section_header);
			// The section number indexes the full alphabet array from getSections, not the
			// used-section array.
			tv.setText((String) getSections()[getSectionForPosition(position)]);
			return convertView;
		} else {
			return super.getView(position - this.sectionToOffset.get(this.getSectionForPosition(position)) - 1, convertView, parent);
		}
	}
	@Override
	public boolean areAllItemsEnabled() {
		// the section headers are not enabled
		return false;
	}
	@Override
	public boolean isEnabled(int position) {
		// the section headers are not enabled, but all other items are
		return this.getItemViewType(position) == TYPE_NORMAL;
	}
}
