/*
 * Runs a pronunciation drill over one category's words: it shows a word and its meaning, plays the
 * stored voice clip, records the user, and can play the clip followed by the recording.
 * getNextWord loads the word list on first use, advances questionNo and saves it under a
 * per-category key, so reopening the screen resumes at the saved word. The delete menu removes
 * that key and restarts the screen. onRecordButtonClicked starts the recorder and recordTimer, and
 * runMethod, run when the timer fires, stops and releases the recorder.
 */
package com.fenvidor.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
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
import com.app.word.Utils.UITimer;
import com.fenvidor.app.Adapter.WordMeaningAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class SpeakRepeatActivity extends BaseActivity {
	private TextView mLocalTextView;
	private TextView mForeignTextView;
	private ImageView mListenButton;
	private ImageView mRepeatButton;
	private ImageView mCompareButton;
	private ImageView mNextButton;
	private LinearLayout mRandomRepeatView;

	/**
	 * Loaded once from the category and then reused; questionNo counts from 1 for the word on
	 * screen, which is also the index of the word that comes next.
	 */
	private ArrayList<Word> mWords;
	private int mCategoryID;

	/**
	 * Path of the last recording; it stays null until the first record tap, and the compare action
	 * does nothing while it is null.
	 */
	private String mFileName;

	/**
	 * Stores a reference to the Recorder object.
	 */
	private MediaRecorder mRecorder;

	private Random mRandom;

	private int mCategoryIcon;
	private TextView mQuestionNoTextView;

	private int questionNo;

	private Handler recordHandler = new Handler();
	// Ends the recording once the record timer fires
	private Runnable runMethod = new Runnable() {
		public void run() {

			recordTimer.Stop();

			// Stopping and releasing the recorder and clearing recordStarted let the next record
			// tap build a fresh recorder; compare is enabled for the finished file, and the word
			// text that the recording label replaced is put back.
			mRecorder.stop();

			mRecorder.release();

			mRecorder = null;

			recordStarted = false;

			mCompareButton.setEnabled(true);
			mRandomRepeatView.setEnabled(true);
			mLocalTextView.setText(currentWord.Word);

		}
	};

	private Word currentWord;
	private UITimer recordTimer;
	/**
	 * True from the moment recording starts until runMethod ends it, so extra record taps in that
	 * window are ignored.
	 */
	private boolean recordStarted;
	/**
	 * Becomes true after the first getNextWord call, so the saved position is read only once per
	 * screen.
	 */
	private boolean loaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_random_repeat_layout);

		mCategoryID = getIntent().getIntExtra(IntentKeys.CATEGORY_ID, 0);
		mCategoryIcon = getIntent().getIntExtra(IntentKeys.CATEGORY_ICON,	0);

		TextView txt = (TextView) findViewById(R.id.header_txt);
		txt.setText("Telaffuz");
		setTypefaceBold(txt);

		setIcon(mCategoryIcon);

		setTitle(getAppString(R.string.random_repeats));

		mLocalTextView = (TextView) findViewById(R.id.random_repeat_local_txt);
		setTypefaceBold(mLocalTextView);
		mForeignTextView = (TextView) findViewById(R.id.random_repeat_foreign_txt);
		setTypefaceBold(mForeignTextView);
		mListenButton = (ImageView) findViewById(R.id.random_repeat_listen_button);
		mRepeatButton = (ImageView) findViewById(R.id.random_repeat_repeat_button);
		mCompareButton = (ImageView) findViewById(R.id.random_repeat_compare_button);
		mNextButton = (ImageView) findViewById(R.id.img_next_speak);
		mQuestionNoTextView=(TextView)findViewById(R.id.speak_question_no_txt);
		setTypefaceBold(mQuestionNoTextView);

		mCompareButton.setEnabled(false);
		mListenButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onListenButtonClicked(v);
			}
		});
		mRepeatButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onRecordButtonClicked(v);
			}
		});
		mCompareButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onListenYourselfButtonClicked(v);
			}
		});
		mNextButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onNextButtonClicked(v);				
			}
		});
		mRandom = new Random();
		mWords = new ArrayList<Word>();
		recordStarted = false;
		
		// getNextWord writes to the question-number and word views, so it must run after they are
		// found. When the category has no words it finishes the screen and leaves currentWord
		// null, hence the check below.
		getNextWord();

		if (currentWord != null) {
			mLocalTextView.setText(currentWord.Word);
			mForeignTextView.setText(currentWord.Meaning);
		}

		// runMethod is this timer's action, so a recording lasts until the timer fires.
		recordTimer = new UITimer(recordHandler, runMethod, 3000);

		mRandomRepeatView = (LinearLayout) findViewById(R.id.random_repeat_layout);
	}

	public void onAnswerButtonClicked(View v) {
		if (currentWord != null) {
			mForeignTextView.setText(currentWord.Meaning);
		}
	}

	public void onNextButtonClicked(View v) {
		// With ten words, the tenth is shown when questionNo is 10, so the next tap ends the test
		// instead of reading past the list.
		if (questionNo == mWords.size()) {
			Toast.makeText(this, "Test Bitti.", Toast.LENGTH_SHORT).show();
			finish();
		}
		else if (currentWord != null) {
			getNextWord();

			mLocalTextView.setText(currentWord.Word);
			mForeignTextView.setText(currentWord.Meaning);
		}
	}

	public void onListenButtonClicked(View v) {
		if (currentWord != null) {
			String fileName = currentWord.VoiceFileName;
			// An empty name means the word has no clip. The extension is removed to find the raw
			// resource, so a name like apple.m4a is looked up as raw resource apple; if the lookup
			// throws, nothing plays.
			if (!fileName.equals("")) {
				int res;
				try {
					Resources r = getResources();
					res = r.getIdentifier(fileName.replace(".m4a", ""), "raw",
							getPackageName());
				} catch (Exception e) {
					return;
				}
				Sound sound = new Sound(res, this);
				sound.Play();
			}
		}
	}

	public void onListenYourselfButtonClicked(View v) {
		if (mFileName != null) {
			onListenButtonClicked(v);
			// The recording starts playing 1.5 seconds after the reference clip is started.
			recordHandler.postDelayed(new Runnable() {
				public void run() {
					Sound sound = new Sound(mFileName, SpeakRepeatActivity.this);
					sound.Play();
				}
			}, 1500);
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
		case R.id.delete_button:

			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Finnish English");
			alertDialog.setMessage("Kaydedilen veriyi silip başa dönmek istediğinize emin misiniz?");
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Evet",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Removing the saved position and relaunching with the same intent,
							// which keeps the category extras, restarts the drill from the first
							// word.
							KeyValue
									.DeleteKeyValuePair(
											IntentKeys.getSpeakKey(mCategoryID),
											SpeakRepeatActivity.this);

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
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void onRecordButtonClicked(View v) {
		if (!recordStarted) {
			mRecorder = new MediaRecorder();

			// MediaRecorder needs its source, output format, output file and encoder set, then
			// prepare, before start. The same file path is used every time, so each recording
			// replaces the last.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

			mFileName = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			mFileName += "/word_app_tmp.3gp";
			mRecorder.setOutputFile(mFileName);

			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			try {
				mRecorder.prepare();
			} catch (IOException e) {
				Toast.makeText(this, "Kayıt Başarısız", Toast.LENGTH_SHORT)
						.show();
				// On a failed prepare the recorder is released and recordStarted stays false, so
				// the user can tap again.
				mRecorder.release();
				mRecorder = null;
				return;
			}
			mRandomRepeatView.setEnabled(false);
			mLocalTextView.setText("Kaydediliyor...");

			recordTimer.Start();

			mRecorder.start();
			recordStarted = true;

			// Compare waits until runMethod has finished the recording.
			mCompareButton.setEnabled(false);
		}
	}

	private void getNextWord() {
		if (mWords.size() == 0) {
			mWords = new WordMeaningAdapter(this, mCategoryID).bindItems("");
			if (mWords.size() == 0) {
				Toast.makeText(this, "Kategoride hiç kelime bulunamadı",
						Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}

		if (mWords.size() != 0) {
			// The word is taken before questionNo is incremented: on a fresh start, index 0 is
			// shown and displayed as 1-N.
			currentWord = mWords.get(questionNo);
			
			questionNo++;
			// On first load, resume from the saved question number
			if(!loaded){
				String qNo = KeyValue.GetKeyValueDataPair(IntentKeys.getSpeakKey(mCategoryID),this);
				if(qNo!=null){
					// The saved value is a question number written below, so it names the word at
					// the index one less. A saved 4 shows index 3 as 4-N, and the next call reads
					// index 4.
					questionNo = Integer.valueOf(qNo);
					currentWord = mWords.get(questionNo-1);
				}
				loaded=true;
			}
			mQuestionNoTextView.setText(questionNo+"-"+mWords.size());
			mLocalTextView.setText(currentWord.Word);
			mForeignTextView.setText(currentWord.Meaning);

			KeyValue.WriteKeyValueDataPair(IntentKeys.getSpeakKey(mCategoryID), String.valueOf(questionNo), this);
			
			// Each new word disables comparing until the user records it.
			mCompareButton.setEnabled(false);
		}
	}
}
