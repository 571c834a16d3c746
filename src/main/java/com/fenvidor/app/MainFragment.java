/*
 * The main screen: every category in a list, a tap opening its menu, and a button to the share
 * screen.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.word.Entity.Category;
import com.app.word.Utils.IntentKeys;
import com.fenvidor.app.Adapter.CategoryAdapter;

/**
 * Each row of the list stands for one Category, and a tap on it opens that category's menu; the
 * share button opens ShareActivity with no extras.
 */
public class MainFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Set in onCreateView and read again in onItemClick, so the tapped position is looked up in
	 * the same adapter the list is showing.
	 */
	private CategoryAdapter mCategoryAdapter;

	public static MainFragment newInstance() {
		return new MainFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);

		mCategoryAdapter = new CategoryAdapter(getActivity());
		ListView listView = (ListView) view.findViewById(R.id.list_view_categories);
		listView.setAdapter(mCategoryAdapter);
		// The fragment itself takes row taps, through onItemClick below.
		listView.setOnItemClickListener(this);

		view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ShareActivity.class));
			}
		});
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Category category = (Category) mCategoryAdapter.getItem(position);
		Intent intent = new Intent(getActivity(), CategoryMenuActivity.class);
		// CategoryID is kept as a string and parsed here, so a value that is not a whole number
		// throws NumberFormatException before the menu can open.
		intent.putExtra(IntentKeys.CATEGORY_ID, Integer.parseInt(category.CategoryID));
		// The menu is given the Turkish category name, not CategoryName.
		intent.putExtra(IntentKeys.CATEGORY_NAME, category.CategoryNameTR);
		startActivity(intent);
	}
}
