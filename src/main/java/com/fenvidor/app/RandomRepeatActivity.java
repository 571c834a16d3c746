/*
 * Shows a category's words one at a time in random order, keeping each meaning hidden until the
 * answer button is pressed. getNextWord draws and removes a random word from mWords, so every word
 * appears once before the emptied list is reloaded from WordMeaningAdapter. A category with no
 * words shows a message and ends the activity.
 */
package com.fenvidor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.word.Entity.Word;
import com.app.word.Utils.IntentKeys;
import com.fenvidor.app.Adapter.WordMeaningAdapter;

import java.util.ArrayList;
import java.util.Random;

public class RandomRepeatActivity extends BaseActivity {

	private ImageView mAnswerButton;
	private ImageView mNextButton;
	private ImageView mListenButton;
	private ImageView mListenYourselfButton;
	private ImageView mRecordButton;
	private TextView mLocalTextView, mForeignTextView;
	private Random mRandom;
	private ArrayList<Word> mWords;
	private Word currentWord;
	private int mCategoryID;
	private int mCategoryIcon;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_random_repeat_layout);
		
		mCategoryID = getIntent().getIntExtra(IntentKeys.CATEGORY_ID, 0);
		mCategoryIcon = getIntent().getIntExtra(IntentKeys.CATEGORY_ICON, 0);
		
		setIcon(mCategoryIcon);
		setTitle(getAppString(R.string.random_repeats));
		
		mLocalTextView = (TextView) findViewById(R.id.random_repeat_local_txt);
		setTypefaceBold(mLocalTextView);
		
		mForeignTextView = (TextView) findViewById(R.id.random_repeat_foreign_txt);
		setTypefaceBold(mForeignTextView);
		
		mForeignTextView.setVisibility(View.GONE);
		
		mAnswerButton = (ImageView) findViewById(R.id.random_repeat_answer_button);
		
		mRandom = new Random();
		mWords = new ArrayList<Word>();
		
		getNextWord();
		
		// currentWord stays null when the category was empty and the activity is finishing.
		if(currentWord != null)
			mLocalTextView.setText(currentWord.Word);
	}
	
	public void onAnswerButtonClicked(View v){
		if(currentWord != null){
			mForeignTextView.setText(currentWord.Meaning);
			mForeignTextView.setVisibility(View.VISIBLE);
			mAnswerButton.setVisibility(View.GONE);
		}
	}
	
	public void onNextButtonClicked(View v){
		if(currentWord != null){
			getNextWord();
			mLocalTextView.setText(currentWord.Word);
			mForeignTextView.setVisibility(View.GONE);
			mAnswerButton.setVisibility(View.VISIBLE);
		}
	}

	public void onListenButtonClicked(View v){
		if(currentWord == null){
			
		}
	}

	public void onListenYourselfButtonClicked(View v){
		
	}

	public void onRecordButtonClicked(View v){
		
	}
	
	private void getNextWord(){
		// The list is refilled only after every loaded word has been drawn, which starts a new
		// round.
		if(mWords.size() == 0){
			mWords = new WordMeaningAdapter(this, mCategoryID).bindItems("");
			
			if (mWords.size() == 0) {
				Toast.makeText(this,
						"Kategoride hiç kelime bulunamadı",
						Toast.LENGTH_SHORT).show();
				this.finish();
				return;
			}
		}
		
		if(mWords.size() != 0){
			// A negative random number is made positive before the modulo, and the remainder's
			// sign is dropped for the one value that stays negative, so the index falls between 0
			// and size minus one: with five words, 17 gives index 2.
			int number = mRandom.nextInt();
			
			if(number < 0){
				number *= -1;
			}
			
			int index = Math.abs(number % mWords.size());
			
			currentWord = mWords.get(index);
			
			// Removing the drawn word keeps it from repeating within the current round.
			mWords.remove(index);
		}
	}
}
