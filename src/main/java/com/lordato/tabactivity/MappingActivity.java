/*
 * Shows 24 chromosome images in a grid and, on a tap, opens the map viewer with that chromosome's
 * number. The adapter serves positions straight from a static drawable array, so the array's order
 * is both the grid's order and the numbering passed on.
 */
package com.lordato.tabactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lordato.models.application.BaseActivity;
import com.garrador.R;

/**
 * Mapping tab: a grid of the 24 chromosomes; tapping one opens its map page.
 */
public class MappingActivity extends BaseActivity {

	/**
	 * Order matters: the drawable at index i is shown at grid position i and opens map page i + 1.
	 */
	static final int[] chromosomes = { R.drawable.one, R.drawable.two, R.drawable.three,
			R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight,
			R.drawable.nine, R.drawable.ten, R.drawable.elevan, R.drawable.twelve,
			R.drawable.thirteen, R.drawable.fourteen, R.drawable.fifteen, R.drawable.sixteen,
			R.drawable.seventeen, R.drawable.eighteen, R.drawable.nineteen, R.drawable.twenty,
			R.drawable.twentyone, R.drawable.twentytwo, R.drawable.twentythree,
			R.drawable.twentyfour };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapping);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new BaseAdapter() {
			public int getCount() {
				return chromosomes.length;
			}

			public Object getItem(int position) {
				return chromosomes[position];
			}

			public long getItemId(int position) {
				// The position doubles as the id, and the click listener receives it as well.
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it comes and only its image is replaced; a new
				// ImageView is made when the grid has none to give.
				ImageView imageView = convertView == null ? new ImageView(MappingActivity.this) : (ImageView) convertView;
				imageView.setImageResource(chromosomes[position]);
				return imageView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Map pages are numbered from 1: the first chromosome shows mapping/1.html.
				Intent intent = new Intent(MappingActivity.this, MappingViewActivity.class);
				intent.putExtra("map_item_clicked", position + 1);
				startActivity(intent);
			}
		});
	}
}
