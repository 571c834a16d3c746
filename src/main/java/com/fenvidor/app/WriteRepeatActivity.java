/*
 * Runs a spelling drill over one category's words: each word's Word text is shown with a masked
 * copy of its QuestionMeaning, and the user types the meaning letter by letter. getNextWord loads
 * the list once, advances questionNo, restores saved progress on its first call, builds the mask
 * and saves questionNo and correctCount through KeyValue. afterTextChanged rewrites the mask as
 * the user types and calls onAnswerButtonClicked once the input reaches the answer length. That
 * method scores the answer and enables the next button, and onNextButtonClicked then loads another
 * word or ends the test.
 */
package com.fenvidor.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class WriteRepeatActivity extends BaseActivity implements TextWatcher {

	private int mCategoryID;
	private int mCategoryIcon;
	private TextView mLocalWord;
	private EditText mEditText;
	private TextView mAnswerText;
	private Random mRandom;
	private ArrayList<Word> mWords;
	/**
	 * 1-based number of the word on screen; getNextWord reads mWords.get(questionNo) and then
	 * increments, so the shown word sits at index questionNo - 1.
	 */
	private int questionNo;
	private Word currentWord;
	private TextView mSuccessTextView;
	/**
	 * Input length seen by the previous afterTextChanged call; comparing it with the current
	 * length tells forward typing from deletion.
	 */
	private int userWordLen;
	private ImageView imgListen;
	private ImageView imgResult;
	private ImageView imgNext;
	private ImageView imgSolve;
	/**
	 * Set after the first getNextWord call, so saved progress is read only once per activity
	 * instance.
	 */
	private boolean loaded;
	private TextView mQuestionNoText;
	/**
	 * Correct answers so far, restored from saved progress and saved again with each new word.
	 */
	int correctCount;
	private int size;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_repeat_layout);
		mCategoryID = getIntent().getIntExtra(IntentKeys.CATEGORY_ID, 0);
		mCategoryIcon = getIntent().getIntExtra(IntentKeys.CATEGORY_ICON, 0);
		TextView txt = (TextView) findViewById(R.id.header_txt);
		txt.setText("Yazım");
		setTypefaceBold(txt);
		setIcon(mCategoryIcon);
		setTitle(getAppString(R.string.speak_repeat));
		mLocalWord = (TextView) findViewById(R.id.write_repeat_local_txt);
		setTypefaceBold(mLocalWord);
		mEditText = (EditText) findViewById(R.id.write_repeat_edit_text);
		setTypefaceBold(mEditText);
		mEditText.addTextChangedListener(this);
		mAnswerText = (TextView) findViewById(R.id.write_repeat_answer_txt);
		setTypefaceBold(mAnswerText);
		questionNo = 0;
		mRandom = new Random();
		mWords = new ArrayList<Word>();
		userWordLen = 0;
		imgListen = (ImageView) findViewById(R.id.img_listen_write);
		imgResult = (ImageView) findViewById(R.id.img_result_write);
		imgNext = (ImageView) findViewById(R.id.img_next_write);
		imgSolve = (ImageView) findViewById(R.id.img_solve_write);
		imgResult.setVisibility(View.GONE);
		// Next stays disabled until an answer has been scored.
		imgNext.setEnabled(false);
		mQuestionNoText = (TextView) findViewById(R.id.write_question_no_txt);
		mSuccessTextView = (TextView) findViewById(R.id.write_success_txt);
		imgListen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onListenButtonClicked(v);
				
			}
		});
		
		imgSolve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onAnswerButtonClicked(v);
				
			}
		});
		
		imgNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onNextButtonClicked(v);
				
			}
		});
		// Loads the list and the first or restored word; on an empty category this finishes the
		// activity, but the counter line below still runs.
		getNextWord();
		size = mWords.size() + 1;
		mQuestionNoText.setText(String.valueOf(questionNo) + "-" +String.valueOf(mWords.size()));
	}
	
	public void onListenButtonClicked(View v)
	{
		if (currentWord != null) {
			String fileName = currentWord.VoiceFileName;
			if (!fileName.equals("")) {
				int res = 0;
				try
				{
					Resources r = getResources();
					// The raw resource name is the voice file name without its ".m4a" suffix;
					// getIdentifier returns 0 when no such resource exists.
					res = r.getIdentifier(fileName.replace(".m4a", ""),
							"raw", getPackageName());
				} catch(Exception e)
				{
					return;
				}
				Sound sound = new Sound(res,this);
				sound.Play();
			}
		}
		
	}
	
	public void onAnswerButtonClicked(View v)
	{
		mAnswerText.setText(currentWord.QuestionMeaning);
		mEditText.setEnabled(false);
		// Case-insensitive match against the whole meaning, including any non-letters the watcher
		// auto-inserted into the input.
		if(mEditText.getText().toString().equalsIgnoreCase(currentWord.QuestionMeaning))
		{  
			imgResult.setImageResource(R.drawable.happyman);
			imgResult.setVisibility(View.VISIBLE);
			correctCount ++;
			mAnswerText.setTextColor(getResources().getColor(R.color.FI_GREEN));
		}
		else
		{
			mAnswerText.setTextColor(getResources().getColor(R.color.FI_RED));
			imgResult.setImageResource(R.drawable.unhappyman);
			imgResult.setVisibility(View.VISIBLE);
		}
		mSuccessTextView.setText("Doğru : " + String.valueOf(correctCount));
		imgNext.setEnabled(true);
		imgSolve.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_delete, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.delete_button:
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Finnish English");
			alertDialog.setMessage("Kaydedilen veriyi silip başa dönmek istediğinize emin misiniz?");
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Evet",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					// Removing both keys makes the restarted activity find no saved question
					// number and begin at the first word; relaunching with the same intent keeps
					// the category extras.
					KeyValue.DeleteKeyValuePair(IntentKeys.getWriteKey(mCategoryID), WriteRepeatActivity.this);
					KeyValue.DeleteKeyValuePair(IntentKeys.getWriteCorrect(mCategoryID), WriteRepeatActivity.this);
					Intent intent = getIntent();
					finish();
					startActivity(intent);
					dialog.cancel();
				}
			});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Hayır",
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			alertDialog.show();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;

		}
		return result;
	}
	
		public void onNextButtonClicked(View v)
	{
		
			// questionNo equals the list size while the last word is shown. Saved progress is not
			// cleared here, so reopening restores that last word.
			if (questionNo == mWords.size()) {
				Toast.makeText(this, "Test Bitti.", Toast.LENGTH_SHORT).show();
				finish();
			}
			else
			{
			imgResult.setVisibility(View.GONE);
			imgSolve.setVisibility(View.VISIBLE);
			imgNext.setEnabled(false);
			mAnswerText.setTextColor(Color.BLACK);
			userWordLen = 0;
			
			mEditText.setEnabled(true);
			getNextWord();
			// Clearing the input fires afterTextChanged with empty text; userWordLen is already 0,
			// so the mask just built is left unchanged.
			mEditText.setText("");
			mLocalWord.setText(currentWord.Word);
			}
		
	}
	
	private void getNextWord()
	{
		
		// The word list is queried only on the first call; later calls reuse it.
		if (mWords.size() == 0) {
			mWords = new WordMeaningAdapter(this, mCategoryID).bindItems("ORDER BY WriteInNo asc");
			if (mWords.size() == 0) {
				Toast.makeText(this, "Kategoride hiç kelime bulunamadı", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}
		currentWord = mWords.get(questionNo);
		
		if (currentWord == null)
			return;
		else
		{
			mLocalWord.setText(currentWord.Word);
			questionNo ++;
				
			// Resume from the saved progress the first time a word is loaded
			if (!loaded) {
				String qNo = KeyValue.GetKeyValueDataPair(IntentKeys.getWriteKey(mCategoryID), this);
				String savedCorrect = KeyValue.GetKeyValueDataPair(IntentKeys.getWriteCorrect(mCategoryID), this);
				if (qNo != null) {
					// The saved number is 1-based, so "4" shows mWords.get(3), replacing the word
					// fetched above, and the next press loads index 4.
					questionNo = Integer.valueOf(qNo);
					correctCount = Integer.valueOf(savedCorrect);
					mSuccessTextView.setText("Doğru : " + String.valueOf(correctCount));
					currentWord = mWords.get(questionNo - 1);
					mLocalWord.setText(currentWord.Word);
				} 
				loaded = true;
			}
			// Mask letters with '*', keep other characters, one trailing space per character
			String txtAnswer = "";
			// Each character is followed by a space, so character i sits at mask position i*2;
			// "ice-cream" becomes "* * * - * * * * * ". Only ASCII letters are masked, so other
			// characters, accented letters included, show as they are.
			for (int i = 0; i < currentWord.QuestionMeaning.length(); i++) {
					char c = currentWord.QuestionMeaning.substring(i, i+1).charAt(0);
					if (currentWord.QuestionMeaning.substring(i, i+1).equals(" ")) {
						txtAnswer = txtAnswer + " ";
					} 
					else if (c >= 'a' && c <= 'z' || (c >= 'A' && c <= 'Z')) {
						txtAnswer = txtAnswer + "*";
					} else {
						txtAnswer = txtAnswer + currentWord.QuestionMeaning.substring(i, i+1);
					}
					txtAnswer = txtAnswer + " ";
				
				
			}
			mAnswerText.setText(txtAnswer);
			mQuestionNoText.setText(String.valueOf(questionNo) + "-" +String.valueOf(mWords.size()));
			userWordLen = 0;
			// Progress is saved each time a word is shown, so reopening resumes at this word.
			KeyValue.WriteKeyValueDataPair(IntentKeys.getWriteKey(mCategoryID), String.valueOf(questionNo), this);
			KeyValue.WriteKeyValueDataPair(IntentKeys.getWriteCorrect(mCategoryID), String.valueOf(correctCount), this);
			return;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		String userString = mEditText.getText().toString();
		String answerText = mAnswerText.getText().toString();

		// Input longer than the answer is ignored: the mask is not updated and no auto-check
		// happens.
		if (userString.length() <= currentWord.QuestionMeaning.length()) {
				for (int i = 0; i < userString.length(); i++) {
					String s1 = userString.substring(i, i+1);
					String s2 = currentWord.QuestionMeaning.substring(i, i+1);
					char c;
					// A matching letter turns its slot into 'O' and a wrong letter into 'X';
					// non-letter input leaves the slot unchanged.
					if (s1.equalsIgnoreCase(s2)) {
						c = s1.charAt(0);
						if (c >= 'a' && c <= 'z' || (c >= 'A' && c <= 'Z'))
							
							answerText = replaceCharAt(answerText, i*2, 'O');
						} else {
							char c1 = s1.charAt(0);
							if (c1 >= 'a' && c1 <= 'z' || (c1 >= 'A' && c1 <= 'Z'))
							answerText = replaceCharAt(answerText, i*2, 'X');
						
					}
						
						// Auto-insert the next non-letter character while typing forward
						try {
							// Only while typing forward and at the last typed character: a
							// non-letter that comes next in the answer is appended. setText
							// re-enters this method with the longer text, so a run of non-letters
							// is filled one per nested call, and this call stops there, leaving the
							// mask, length and check to the nested one. At the answer's last index
							// subSequence throws and the empty catch skips the step.
							if (userWordLen < userString.length() && i == userString.length() - 1) {
								c = currentWord.QuestionMeaning.subSequence(i+1, i+2).charAt(0);
								if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
									mEditText.setText(userString + String.valueOf(c));
									// Moves the cursor to the end so typing continues after the
									// inserted character.
									mEditText.setSelection(mEditText.getText().toString().length());
									return;
								}
							}
						}
						catch (Exception e) {
						}
				}
				
				// On deletion, each removed slot is reset from the answer character at its
				// position, e.g. "cat" cut to "ca" resets position 2*2 = 4 to '*'.
				if (userWordLen > userString.length()) {
					for (int j = userString.length(); j < userWordLen; j++) {
						char c = currentWord.QuestionMeaning.substring(j, j + 1).charAt(0);
						if (c >= 'a' && c <= 'z' || (c >= 'A' && c <= 'Z'))
							answerText = replaceCharAt(answerText, j*2, '*');
						else
							answerText = replaceCharAt(answerText, j * 2, c);
					}
					}
				userWordLen = userString.length();
				mAnswerText.setText(answerText);

				// Reaching the full length submits automatically, with no press of the solve
				// button.
				if (userString.length() == currentWord.QuestionMeaning.length()) {
					onAnswerButtonClicked(null);
				}
		}

	}

	/**
	 * Replaces the single character at pos, which must lie within s; replaceCharAt("* * ", 2, 'O')
	 * gives "* O ".
	 */
	public String replaceCharAt(String s, int pos, char c) {
		return s.subSequence(0, pos) + String.valueOf(c) + s.subSequence(pos+1, s.length());
	}
}
