/*
 * Lists a category's words with their meanings and plays a word's voice clip when its row is
 * tapped. The adapter built from the category ID supplies both the rows and the Word for a tapped
 * position, and the scroll listener toggles its isScrolling flag.
 */
package com.fenvidor.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.word.Entity.Word;
import com.app.word.Utils.IntentKeys;
import com.app.word.Utils.Sound;
import com.fenvidor.app.Adapter.WordMeaningAdapter;

public class WordMeaningActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private WordMeaningAdapter mWordMeaningAdapter;
	private ListView mListView;
	private int mCategoryID;
	private int mCategoryIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitiy_word_meaning_layout);

		// Without the extra, the category ID is 0.
		mCategoryID = getIntent().getIntExtra(IntentKeys.CATEGORY_ID, 0);

		setTitle(getAppString(R.string.words_and_meanings));

		TextView txt = (TextView) findViewById(R.id.header_txt);
		txt.setText("Kelimeler");
		setTypefaceBold(txt);

		mListView = (ListView) findViewById(R.id.list_view_word_meaning_activity);
		mWordMeaningAdapter = new WordMeaningAdapter(this, mCategoryID);
		mListView.setAdapter(mWordMeaningAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setVerticalScrollBarEnabled(false);

		// Flag the adapter while scrolling and refresh it once scrolling stops
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any non-idle state, dragging or flinging, sets the flag. When scrolling stops,
				// notifyDataSetChanged makes the visible rows bind again with the flag cleared.
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					((WordMeaningAdapter) mListView.getAdapter()).isScrolling = true;
				} else {
					((WordMeaningAdapter) mListView.getAdapter()).isScrolling = false;
					((WordMeaningAdapter) mListView.getAdapter())
							.notifyDataSetChanged();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Word word = (Word) mWordMeaningAdapter.getItem(position);
		// Rows with an empty voice name play nothing. Otherwise the .m4a extension is removed to
		// find the raw resource, and a lookup that throws ends the tap silently.
		if (!word.VoiceFileName.equals("")) {
			int res;
			try {
				Resources r = getResources();
				res = r.getIdentifier(
						word.VoiceFileName.replace(".m4a", ""), "raw",
						getPackageName());
			} catch (Exception e) {
				return;
			}
			Sound sound = new Sound(res,this);
			sound.Play();
		}
	}
}
