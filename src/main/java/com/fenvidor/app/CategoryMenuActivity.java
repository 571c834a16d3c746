/*
 * Shows the category name from the launching intent and wires seven layout rows to this activity
 * as their click listener. Each row carries an integer tag; onClick reads the tag back and
 * openPage maps it to an activity, forwarding the category ID and, for the two multiple choice
 * entries, a language flag.
 */
package com.fenvidor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.word.Utils.IntentKeys;
import com.fenvidor.app.Adapter.CategoryMenuAdapter;

/**
 * Category hub: seven tagged menu rows open the exercise screens for the category passed in the
 * intent.
 */
public class CategoryMenuActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_menu_layout);

		// A missing ID extra yields 0; a missing name yields null, which setText shows as empty
		// text.
		mCategoryID = getIntent().getIntExtra(IntentKeys.CATEGORY_ID, 0);
		mCategoryName = getIntent().getStringExtra(IntentKeys.CATEGORY_NAME);

		TextView txt = (TextView) findViewById(R.id.header_txt);
		txt.setText(mCategoryName);
		setTypefaceBold(txt);

		// Tags 0 to 6 must match the case numbers in openPage; a row with any other tag opens
		// nothing.
		RelativeLayout layoutWords = (RelativeLayout) findViewById(R.id.menu_words);
		layoutWords.setTag(0);

		RelativeLayout layoutExer1 = (RelativeLayout) findViewById(R.id.menu_exercise1);
		layoutExer1.setTag(1);

		RelativeLayout layoutExer2 = (RelativeLayout) findViewById(R.id.menu_exercise2);
		layoutExer2.setTag(2);

		RelativeLayout layoutGame = (RelativeLayout) findViewById(R.id.menu_game);
		layoutGame.setTag(3);

		RelativeLayout layoutWriting = (RelativeLayout) findViewById(R.id.menu_writing);
		layoutWriting.setTag(4);

		RelativeLayout layoutSpeak = (RelativeLayout) findViewById(R.id.menu_pronunciation);
		layoutSpeak.setTag(5);

		RelativeLayout layoutRandom = (RelativeLayout) findViewById(R.id.menu_random);
		layoutRandom.setTag(6);

		layoutWords.setOnClickListener(this);
		layoutExer1.setOnClickListener(this);
		layoutExer2.setOnClickListener(this);
		layoutGame.setOnClickListener(this);
		layoutWriting.setOnClickListener(this);
		layoutSpeak.setOnClickListener(this);
		layoutRandom.setOnClickListener(this);

	}

	/**
	 * Empty: menu rows are handled by onClick, which is set on each row in onCreate.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	private int mCategoryIcon;
	private String mCategoryName;
	private int mCategoryID;

	private CategoryMenuAdapter mCategoryMenuAdapter;
	private ListView mListView;

	/**
	 * Positions 1 and 2 open the same multiple choice screen and differ only in the "lang" extra.
	 * An unknown position opens nothing.
	 */
	private void openPage(int position) {
		Class classToOpen = null;
		switch (position) {
		case 0:
			classToOpen = WordMeaningActivity.class;
			break;
		case 1:
			classToOpen = MultipleChoiceActivity.class;
			break;
		case 2:
			classToOpen = MultipleChoiceActivity.class;
			break;
		case 3:
			classToOpen = HangmanActivity.class;
			break;
		case 4:
			classToOpen = WriteRepeatActivity.class;
			break;
		case 5:
			classToOpen = SpeakRepeatActivity.class;
			break;
		case 6:
			classToOpen = RandomRepeatActivity.class;
			break;
		}
		if (classToOpen != null) {
			Intent intent = new Intent(this, classToOpen);
			// Only the ID is forwarded, not the category name.
			intent.putExtra(IntentKeys.CATEGORY_ID, mCategoryID);

			if (position == 1)
				intent.putExtra("lang", "EN");
			else if (position == 2)
				intent.putExtra("lang", "TR");

			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is a boxed Integer, so it is turned into a string and parsed back; for example,
		// the game row's tag 3 gives position 3 and opens HangmanActivity.
		int position = Integer.valueOf(String.valueOf(v.getTag()));
		openPage(position);
	}
}
