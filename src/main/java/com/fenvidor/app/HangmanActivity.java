/*
 * Runs a hangman game over the words of one category, chosen by the category id in the starting
 * intent. onCreate builds a 26-letter keyboard, then getNextWord loads the category's words
 * ordered by HangmanNo and restores any saved progress. Each letter press goes through onClick,
 * which reveals matching letters or adds a mistake and redraws the gallows through setHangman. The
 * next button advances through onNextButtonClicked. The current question number and correct count
 * are written to key-value storage after every word, so a later start resumes where the player
 * left off.
 */
package com.fenvidor.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.app.word.Entity.Word;
import com.app.word.Utils.IntentKeys;
import com.app.word.Utils.KeyValue;
import com.app.word.Utils.Sound;
import com.fenvidor.app.Adapter.WordMeaningAdapter;

import java.util.ArrayList;
import java.util.Random;

public class HangmanActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Button i shows letters[i], so the order here is also the order of the buttons list.
	 */
	private String[] letters = new String[] { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * Each button's tag holds a Boolean that says whether it was pressed for the current word;
	 * buttonsEnabled resets every tag to false.
	 */
	private ArrayList<Button> buttons;

	private ImageView imgListen;
	private ImageView imgResult;
	private ImageView imgNext;
	private ImageView imgSolve;

	private Word currentWord;
	private TextView mLocalWord, mquestionNoTextView, mSuccessTextView,
			mAnswerTextView;
	private ImageView mHangmanImage;
	private int mCategoryID;
	private int mCategoryIcon;
	private Random mRandom;

	private LinearLayout mLayoutRow1;
	private LinearLayout mLayoutRow2;
	private LinearLayout mLayoutRow3;
	private LinearLayout mLayoutRow4;

	private ArrayList<Word> mWords;
	/**
	 * After getNextWord this is the 1-based number of the word on screen, and it is also the
	 * 0-based index of the word that comes next.
	 */
	private int questionNo;

	/**
	 * Wrong guesses for the current word, from 0 to 6; reaching 6 ends the word as lost.
	 */
	private int mistake;

	private int correctCount;
	private int size;

	/**
	 * Makes saved progress load only on the first getNextWord call of this activity instance.
	 */
	private boolean loaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hangman_layout);

		mCategoryID = getIntent().getIntExtra(IntentKeys.CATEGORY_ID, 0);
		mCategoryIcon = getIntent().getIntExtra(IntentKeys.CATEGORY_ICON, 0);

		TextView txt = (TextView) findViewById(R.id.header_txt);
		txt.setText("Oyun");
		setTypefaceBold(txt);
		setIcon(mCategoryIcon);
		setTitle(getAppString(R.string.hangman));

		mLayoutRow1 = (LinearLayout) findViewById(R.id.hangman_keyboard_row_1);
		mLayoutRow2 = (LinearLayout) findViewById(R.id.hangman_keyboard_row_2);
		mLayoutRow3 = (LinearLayout) findViewById(R.id.hangman_keyboard_row_3);
		mLayoutRow4 = (LinearLayout) findViewById(R.id.hangman_keyboard_row_4);

		buttons = new ArrayList<Button>();

		// Lays out 7, 7, 7 and 5 buttons across the four rows; weight 1 with zero width gives each
		// button in a row an equal share.
		for (int i = 0; i < letters.length; i++) {
			Button b = new Button(this);
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			lParams.leftMargin = (int) getResources().getDimension(
					R.dimen.keyboard_button_margin);
			lParams.topMargin = (int) getResources().getDimension(
					R.dimen.keyboard_button_margin);

			b.setText(letters[i]);
			setTypefaceThin(b);
			b.setBackgroundColor(getResources().getColor(R.color.Gray));
			b.setTextColor(getResources().getColor(R.color.White));
			b.setTextSize(getResources().getDimension(R.dimen.hangman_text_size));
			b.setTag(false);
			b.setLayoutParams(lParams);
			b.setOnClickListener(this);
			if (i < 7) {
				mLayoutRow1.addView(b);
			} else if (i < 14) {
				mLayoutRow2.addView(b);
			} else if (i < 21)
				mLayoutRow3.addView(b);
			else
				mLayoutRow4.addView(b);

			buttons.add(b);
		}

		questionNo = 0;
		mistake = 0;

		mRandom = new Random();
		mWords = new ArrayList<Word>();

		mLocalWord = (TextView) findViewById(R.id.hangman_local_txt);
		setTypefaceBold(mLocalWord);
		imgListen = (ImageView) findViewById(R.id.img_listen_hangman);
		imgResult = (ImageView) findViewById(R.id.img_result_hangman);
		imgNext = (ImageView) findViewById(R.id.img_next_hangman);
		imgSolve = (ImageView) findViewById(R.id.img_solve_hangman);
		imgResult.setVisibility(View.GONE);
		imgNext.setEnabled(false);

		mquestionNoTextView = (TextView) findViewById(R.id.hangman_question_no_txt);
		mSuccessTextView = (TextView) findViewById(R.id.hangman_success_txt);

		// getNextWord returns false only when the category has no words, and then the activity
		// closes with a toast.
		if (!getNextWord()) {
			Toast.makeText(this, "Kategoride hi\u00e7 kelime bulunamad\u0131", Toast.LENGTH_SHORT)
					.show();
			finish();
		} else {
			size = mWords.size() + 1;
			mHangmanImage = (ImageView) findViewById(R.id.hangman_image);
			setHangman();

			mAnswerTextView = (TextView) findViewById(R.id.hangman_answer_txt);
			setTypefaceBold(mAnswerTextView);
			setAnswerText();

			imgListen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onListenButtonClicked(v);
				}
			});

			imgNext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onNextButtonClicked(v);
				}
			});

			// Giving up shows the full answer in red and allows moving on, but unlike a win it
			// does not raise correctCount.
			imgSolve.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					buttonsEnabled(false);
					imgSolve.setVisibility(View.GONE);
					imgNext.setEnabled(true);
					imgResult.setImageResource(R.drawable.unhappyman);
					imgResult.setVisibility(View.VISIBLE);
					mAnswerTextView.setText(currentWord.QuestionMeaning);
					mAnswerTextView.setTextColor(getResources().getColor(
							R.color.FI_RED));
				}
			});
		}
	}

	public void onListenButtonClicked(View v) {
		String fileName = currentWord.VoiceFileName;
		// Words with an empty file name play nothing; otherwise the ".m4a" extension is stripped
		// to look up a raw resource of the same name.
		if (!fileName.equals("")) {
			int res;
			try {
				// Look up the sound among the raw resources
				Resources r = getResources();
				res = r.getIdentifier(fileName.replace(".m4a", ""), "raw",getPackageName());
			} catch (Exception e) {
				return;
			}

			Sound sound = new Sound(res, this);
			sound.Play();
		}
	}

	private void clearButtons() {
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setBackgroundColor(
					getResources().getColor(R.color.Gray));
		}
	}

	private void buttonsEnabled(boolean b) {
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setEnabled(b);
			buttons.get(i).setTag(false);
		}
	}

	/**
	 * Masks ASCII letters with '*' and shows other characters as they are, adding a space after
	 * every character so that character i sits at position i*2. For example, "to go" becomes "* *
	 * * * ", where the word gap takes two spaces.
	 */
	private void setAnswerText() {
		String txtAnswer = "";
		for (int i = 0; i < currentWord.QuestionMeaning.length(); i++) {
			char c = currentWord.QuestionMeaning.substring(i, i + 1).charAt(0);
			if (currentWord.QuestionMeaning.substring(i, i + 1).equals(" "))
				txtAnswer += " ";
			else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
				txtAnswer += "*";
			else
				txtAnswer += currentWord.QuestionMeaning.substring(i, i + 1);
			txtAnswer += " ";
		}
		mAnswerTextView.setText(txtAnswer);
	}

	/**
	 * Shows the gallows image for the current mistake count; at six it also disables the keyboard,
	 * hides the solve button and enables next.
	 */
	private void setHangman() {
		if (mistake == 0)
			mHangmanImage.setImageResource(R.drawable.hangman_0);
		if (mistake == 1)
			mHangmanImage.setImageResource(R.drawable.hangman_1);
		if (mistake == 2)
			mHangmanImage.setImageResource(R.drawable.hangman_2);
		if (mistake == 3)
			mHangmanImage.setImageResource(R.drawable.hangman_3);
		if (mistake == 4)
			mHangmanImage.setImageResource(R.drawable.hangman_4);
		if (mistake == 5)
			mHangmanImage.setImageResource(R.drawable.hangman_5);
		if (mistake == 6)
			mHangmanImage.setImageResource(R.drawable.hangman_6);

		if (mistake == 6) {
			buttonsEnabled(false);
			imgSolve.setVisibility(View.GONE);
			imgNext.setEnabled(true);
			imgResult.setImageResource(R.drawable.unhappyman);
			imgResult.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_delete, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// After confirmation, both saved keys for this category are deleted and the activity is
		// restarted with its own intent, so play begins again from the first word.
		case R.id.delete_button:
			final AlertDialog alertDialog = new AlertDialog.Builder(this)
					.create();
			alertDialog.setTitle("Finnish English");
			alertDialog
					.setMessage("Kaydedilen veriyi silip ba\u015fa d\u00f6nmek istedi\u011finize emin misiniz?");
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Evet",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							KeyValue.DeleteKeyValuePair(
									IntentKeys.getHangmanKey(mCategoryID),
									HangmanActivity.this);
							KeyValue.DeleteKeyValuePair(IntentKeys
									.getHangmanCorrect(mCategoryID),
									HangmanActivity.this);

							Intent intent = getIntent();
							finish();
							startActivity(intent);
							dialog.cancel();
						}
					});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hay\u0131r",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

						}
					});

			alertDialog.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Loads the word list only while it is empty, so the query runs once per activity instance.
	 */
	private boolean getNextWord() {
		if (mWords.size() == 0) {
			mWords = new WordMeaningAdapter(this, mCategoryID)
					.bindItems("ORDER BY HangmanNo asc");
			
			if(mWords.size() == 0)
				return false;
		}

		// Reads the next word before questionNo is incremented, so questionNo works as the 0-based
		// index here and as the 1-based number afterwards.
		currentWord = mWords.get(questionNo);

		if (currentWord != null) {
			questionNo++;
			
			// Restore the saved progress once per activity start
			if (!loaded) {
				String qNo = KeyValue.GetKeyValueDataPair(
						IntentKeys.getHangmanKey(mCategoryID), this);
				String savedCorrect = KeyValue.GetKeyValueDataPair(
						IntentKeys.getHangmanCorrect(mCategoryID), this);
				// The saved number is 1-based, so the word to resume is at index qNo-1. For
				// example, a saved "4" shows mWords.get(3) and keeps questionNo at 4.
				if (qNo != null) {
					questionNo = Integer.valueOf(qNo);
					correctCount = Integer.valueOf(savedCorrect);
					mSuccessTextView.setText("Do\u011fru : " + String.valueOf(correctCount));
					currentWord = mWords.get(questionNo-1);
				}

				loaded = true;
			}

			mLocalWord.setText(currentWord.Word);
			mistake = 0;
			mquestionNoTextView.setText(questionNo + " - " + mWords.size());

			// Saves progress as soon as a word is shown, so leaving the screen resumes on this
			// same word.
			KeyValue.WriteKeyValueDataPair(
					IntentKeys.getHangmanKey(mCategoryID),
					String.valueOf(questionNo), this);
			KeyValue.WriteKeyValueDataPair(
					IntentKeys.getHangmanCorrect(mCategoryID),
					String.valueOf(correctCount), this);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		Button b = (Button) v;
		// A button that was already pressed for this word is ignored, so one letter cannot count
		// twice.
		boolean pressed = Boolean.valueOf(b.getTag().toString());
		if (!pressed) {
			// Uppercasing in a Turkish default locale turns 'i' into a dotted capital I, so it is
			// mapped back to plain 'I' to match the keyboard letter.
			if (currentWord.QuestionMeaning.toUpperCase().replace('\u0130', 'I')
					.contains(b.getText().toString())) {
				String helperWord = currentWord.QuestionMeaning.toUpperCase().replace('\u0130', 'I');
				int index = 0;

				// Reveal every occurrence; the answer text has a space after each character
				while (true) {
					index = helperWord.indexOf(b.getText().toString());

					if (index == -1) {
						break;
					} else {
						helperWord = replaceCharAt(helperWord, index, '?');
						mAnswerTextView
								.setText(replaceCharAt(mAnswerTextView
										.getText().toString(), index * 2, b.getText().charAt(0)));
					}
				}
				v.setBackgroundColor(getResources().getColor(R.color.FI_GREEN));
				b.setTag(true);
			} else {
				v.setBackgroundColor(getResources().getColor(R.color.FI_RED));
				mistake += 1;
				setHangman();
				b.setTag(true);
			}

			// The word is won once no '*' is left, which can only happen on a correct press.
			if (!mAnswerTextView.getText().toString().contains("*")) {
				buttonsEnabled(false);
				imgSolve.setVisibility(View.GONE);
				correctCount += 1;
				mSuccessTextView.setText("Do\u011fru : " + String.valueOf(correctCount));
				imgNext.setEnabled(true);
				imgResult.setImageResource(R.drawable.happyman);
				imgResult.setVisibility(View.VISIBLE);
				mAnswerTextView.setTextColor(getResources().getColor(
						R.color.FI_GREEN));
			}

			// setHangman has already ended the round at six mistakes; here the full answer is
			// shown in red.
			if (mistake == 6) {
				mAnswerTextView.setTextColor(getResources().getColor(
						R.color.FI_RED));
				mAnswerTextView.setText(currentWord.QuestionMeaning);
			}
		}
	}

	public void onNextButtonClicked(View v) {
		// Equality means the word just played was the last one in the list.
		if (questionNo == mWords.size()) {
			Toast.makeText(this, "Test Bitti.", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Reset order matters: getNextWord sets the new currentWord before setAnswerText masks
			// it, and buttonsEnabled(true) clears every pressed tag.
			getNextWord();
			setAnswerText();
			clearButtons();
			buttonsEnabled(true);
			mHangmanImage.setImageResource(R.drawable.hangman_0);
			imgResult.setVisibility(View.GONE);
			imgNext.setEnabled(false);
			imgSolve.setVisibility(View.VISIBLE);
			mAnswerTextView.setTextColor(Color.BLACK);
		}
	}

	/**
	 * Returns s with the character at pos replaced, for example replaceCharAt("abc", 1, 'X') gives
	 * "aXc"; pos must be within the string.
	 */
	public String replaceCharAt(String s, int pos, char c) {
		return s.substring(0, pos) + c + s.substring(pos + 1);
	}
}
