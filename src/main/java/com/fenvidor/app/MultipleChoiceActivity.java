/*
 * Runs a multiple-choice quiz for one category, in the language given by the lang extra, and
 * remembers progress between visits. onCreate picks the storage keys and sets up the views, and
 * onResume loads the questions from SQLite and resumes at any saved position. After that,
 * onItemClick, onAnswerButtonClicked and onNextButtonClicked move each question through select,
 * answer and advance. Each answer writes the next question number and the correct count to
 * KeyValue under screenKey and correctKey. The delete menu item erases both keys and restarts the
 * quiz.
 */
package com.fenvidor.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.app.word.Entity.OptionalQuestion;
import com.app.word.Utils.IntentKeys;
import com.app.word.Utils.KeyValue;
import com.app.word.Utils.Sound;
import com.fenvidor.app.Adapter.MultipleChoiceAdapter;
import com.fenvidor.app.SqLite.SqLiteManager;

import java.util.ArrayList;

public class MultipleChoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {


	
	private ArrayList<OptionalQuestion> questions ;
	/**
	 * Row of the answer the user has tapped, or -1 when none is chosen; the answer button is shown
	 * only while this is not -1.
	 */
	private int mSelectedPosition =-1;
	private ListView mListView;
	private MultipleChoiceAdapter mMultipleChoiceAdapter;
	private boolean mLocal;
	private int mCategoryID;
	private int mCategoryIcon;
	private TextView mQuestionTextView;
	private TextView mSuccessTextView;
	String lang = "";
	/**
	 * Storage keys, chosen in onCreate from the language and category, that hold the saved
	 * question number and correct count; the delete menu item removes both.
	 */
	String screenKey = "";
	String correctKey = "";
	private TextView mquestionNoTextView;
	private Button btnAnswer;
	private ImageView imgListen;
	private ImageView imgResult;
	private ImageView imgNext;
	/**
	 * Zero-based index into questions of the question on screen; the label shows it plus one
	 * against the total, e.g. 1-10.
	 */
	int selectedQuestionIndex;
	 int correctAnswerCount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiple_choice_layout);
	
		
		mCategoryID = getIntent().getIntExtra(IntentKeys.CATEGORY_ID, 0);
		// lang must be present in the intent, since equals is called on it; any value other than
		// TR selects the EN keys, while getQuestions uses the raw value in table and column names.
		lang =getIntent().getStringExtra("lang");
		
		if(lang.equals("TR"))
		{
			screenKey=IntentKeys.getMCTR(mCategoryID);
			correctKey=IntentKeys.getMC_Correct_TR(mCategoryID);
		}
		else{
			screenKey=IntentKeys.getMCEN(mCategoryID);
			correctKey=IntentKeys.getMC_Correct_EN(mCategoryID);
		}
		

		
		
		TextView txt = (TextView) findViewById(R.id.header_txt);
		txt.setText("Alıştırma");
		setTypefaceBold(txt);
		mLocal = true;
		 selectedQuestionIndex=0;
		 correctAnswerCount=0;
	
		setTitle(getAppString(R.string.multiple_choice));

		mQuestionTextView = (TextView) findViewById(R.id.multiple_choice_question_txt);
		setTypefaceBold(mQuestionTextView);
		
		
		mquestionNoTextView = (TextView) findViewById(R.id.multiple_choice_question_no_txt);
		setTypefaceBold(mquestionNoTextView);
		
		mSuccessTextView= (TextView) findViewById(R.id.multiple_choice_success_txt);
		setTypefaceThin(mSuccessTextView);

		mListView = (ListView) findViewById(R.id.list_view_multiple_choice_activity);
		
		mListView.setOnItemClickListener(this);
		mListView.setVerticalScrollBarEnabled(false);

		imgListen=(ImageView) findViewById(R.id.img_listen);
		imgResult=(ImageView) findViewById(R.id.img_result);
		imgNext=(ImageView) findViewById(R.id.img_next);
		btnAnswer=(Button) findViewById(R.id.btn_answer);
		setTypefaceBold(btnAnswer);
		
		//Gone the button and image views for forst time
		imgResult.setVisibility(View.GONE);
		
		btnAnswer.setVisibility(View.GONE);
		
		//Disable the next button for forst time
		imgNext.setEnabled(false);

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
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		 // Questions are reloaded from the database on every resume, and an empty category ends
		 // the activity before any index is used.
		 questions = getQuestions();
		
		//Eğer sorular veritabanından gelmediyse kullanıcıya hata ver ve geri dön
		if(questions.size()==0){
		Toast.makeText(this, "Kategoride hiç kelime bulunamadı", Toast.LENGTH_SHORT).show();
		finish();
		}
		else{
			  
		String qIndex=KeyValue.GetKeyValueDataPair(screenKey,MultipleChoiceActivity.this);
		String correctCount=KeyValue.GetKeyValueDataPair(correctKey,MultipleChoiceActivity.this);
	
		//Kaydedilmiş ilerleme varsa kaldığı sorudan devam et
		if(qIndex!=null)
		{
			// The saved value is a one-based question number, so subtracting one gives the index:
			// a stored 5 resumes at index 4, shown as 5-10 for ten questions. The count is read
			// only in this branch, so both keys are written together in onAnswerButtonClicked.
			selectedQuestionIndex=Integer.valueOf(qIndex)-1;
			correctAnswerCount=Integer.valueOf(correctCount);
			calculateSuccess();
		}
		
		mQuestionTextView.setText(questions.get(selectedQuestionIndex).Word);
		
		// A new adapter is built for each question; it supplies the choice rows, the correct row
		// index and the sound file name used by the other handlers.
		mMultipleChoiceAdapter = new MultipleChoiceAdapter(this,questions.get(selectedQuestionIndex));
		mListView.setAdapter(mMultipleChoiceAdapter);
		mListView.setEnabled(true);
		mSelectedPosition=-1;
		btnAnswer.setVisibility(View.GONE);
		imgResult.setVisibility(View.GONE);
		imgNext.setEnabled(false);
		
		mquestionNoTextView.setText(String.valueOf(selectedQuestionIndex + 1) +"-"+ questions.size());

		calculateSuccess();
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
			// Confirming clears both saved keys and restarts the activity with the same intent, so
			// the next onResume finds no progress and starts at the first question with zero
			// correct.
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Finnish English");
			alertDialog.setMessage("Kaydedilen veriyi silip başa dönmek istediğinize emin misiniz?");
			alertDialog.setCancelable(true);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Evet",new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	KeyValue.DeleteKeyValuePair(screenKey,MultipleChoiceActivity.this);
			    	KeyValue.DeleteKeyValuePair(correctKey,MultipleChoiceActivity.this);
			    	
			    	Intent intent = getIntent();
			    	finish();
			    	startActivity(intent);
			    	dialog.cancel();
			    }
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Hayır",new DialogInterface.OnClickListener() {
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
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		 // Tapping the already selected row clears the selection and hides the answer button, and
		 // tapping another row moves the red highlight there and shows the button. Colours are
		 // cleared first in both cases, so at most one row is highlighted before answering.
		 if(position==mSelectedPosition){
			 
			 mMultipleChoiceAdapter.ClearColorChanges();
			 mSelectedPosition=-1;
			 btnAnswer.setVisibility(View.GONE);
		 }
		 else{
			 mMultipleChoiceAdapter.ClearColorChanges();
			 mMultipleChoiceAdapter.ChangeBackgroundColor(position, getResources().getColor(R.color.FI_RED));
			 mSelectedPosition=position;
			 btnAnswer.setVisibility(View.VISIBLE);
		 }
		
		mMultipleChoiceAdapter.notifyDataSetChanged();
		 
	}
	

	
	public ArrayList<OptionalQuestion> getQuestions()
	{
		
		ArrayList<OptionalQuestion> questions = new ArrayList<OptionalQuestion>();
		// Table and id column names are built from lang, so EN reads MultiselectENQuestions with
		// its MultiselectENQuestionID column; only rows of the current category are returned.
		String tableName="Multiselect"+lang+"Questions";
		String idName="Multiselect"+lang+"QuestionID";
		
		 Object[] objArray = SqLiteManager.GetInstance(this).Execute("SELECT * FROM "+tableName+" WHERE CategoryID = "+String.valueOf(mCategoryID));   
        Cursor cur= (Cursor) objArray[0];
		if (cur.moveToFirst()) {
			   do {
				   OptionalQuestion oq = new OptionalQuestion();
				   
				   
				   oq.MultiselectQuestionID=cur.getString(cur.getColumnIndex(idName));
				   oq.CategoryID= cur.getString(cur.getColumnIndex("CategoryID"));
				   // For EN the Word column is the prompt and Correct is the right answer; for any
				   // other language the two are swapped, so the prompt comes from Correct and the
				   // answer from Word.
				   if(lang.equals("EN")){
				   oq.Word= cur.getString(cur.getColumnIndex("Word"));
				   oq.Correct= cur.getString(cur.getColumnIndex("Correct"));}
				   else{
					   oq.Word= cur.getString(cur.getColumnIndex("Correct"));
					   oq.Correct= cur.getString(cur.getColumnIndex("Word"));
				   }
				   oq.Wrong1= cur.getString(cur.getColumnIndex("Wrong1"));
				   oq.Wrong2= cur.getString(cur.getColumnIndex("Wrong2"));
				   oq.Wrong3= cur.getString(cur.getColumnIndex("Wrong3"));
				   oq.Wrong4= cur.getString(cur.getColumnIndex("Wrong4"));
				   oq.VoiceFileName= cur.getString(cur.getColumnIndex("VoiceFileName"));
				   questions.add(oq);
				  } while (cur.moveToNext());
				 }
		    // Both the cursor and the database from the Execute result array are closed only after
		    // the whole list has been built.
		    cur.close();
		    ((SQLiteDatabase)objArray[1]).close();
		return questions;
	}


	public void onAnswerButtonClicked(View v){
		
		// Nothing happens until a row has been selected.
		if(mSelectedPosition!=-1){
		
			if(mSelectedPosition==mMultipleChoiceAdapter.correctIndex){
				correctAnswerCount=correctAnswerCount+1;
				imgResult.setImageResource(R.drawable.happyman);
				calculateSuccess();
			}
			else
			{
				imgResult.setImageResource(R.drawable.unhappyman);
			}
			
			imgResult.setVisibility(View.VISIBLE);
			imgNext.setEnabled(true);
			btnAnswer.setVisibility(View.GONE);
			
			
			// The correct row turns green after any answer, so a wrong red pick stays visible
			// beside it. Disabling the list fixes the choice until the next button enables it
			// again.
			mMultipleChoiceAdapter.ChangeBackgroundColor(mMultipleChoiceAdapter.correctIndex, getResources().getColor(R.color.FI_GREEN));
			mMultipleChoiceAdapter.notifyDataSetChanged();
			mListView.setEnabled(false);
			
			calculateSuccess();
			//sorular bitti
			int savedCount=correctAnswerCount;
			if(selectedQuestionIndex+1==questions.size()){
				KeyValue.WriteKeyValueDataPair(screenKey,String.valueOf(selectedQuestionIndex+1),this);
				// Reopening shows this last question again, so its point is left out of the saved count.
				if(mSelectedPosition==mMultipleChoiceAdapter.correctIndex)
					savedCount=savedCount-1;
			}
			else
			{
				//Son soruyu cevaplasaydı gidemeyeceği için eklemedim
				KeyValue.WriteKeyValueDataPair(screenKey,String.valueOf(selectedQuestionIndex+2),this);
			}
			
			// The correct count is saved after every answer, alongside the position.
			KeyValue.WriteKeyValueDataPair(correctKey,String.valueOf(savedCount),this);
		}
	}
	
	private void calculateSuccess()
	{
		mSuccessTextView.setText("Doğru : "+String.valueOf(correctAnswerCount));
	}
	
	public void onNextButtonClicked(View v){
		// On the last index the test ends instead of advancing. Otherwise the next question gets a
		// new adapter, the list is enabled again, the selection is reset, and the next button
		// stays disabled until that question is answered.
		if(selectedQuestionIndex ==questions.size()-1)
		{
			Toast.makeText(this, "Test Bitti.", Toast.LENGTH_SHORT).show();
			
			finish();
		}
		else{
			mListView.setEnabled(true);
		mSelectedPosition=-1;
		selectedQuestionIndex=selectedQuestionIndex+1;
		
		mquestionNoTextView.setText(String.valueOf(selectedQuestionIndex + 1) +"-"+ questions.size());
		mQuestionTextView.setText(questions.get(selectedQuestionIndex).Word);
		mMultipleChoiceAdapter = new MultipleChoiceAdapter(this,questions.get(selectedQuestionIndex));
		mListView.setAdapter(mMultipleChoiceAdapter);
		
		imgResult.setVisibility(View.GONE);
		imgNext.setEnabled(false);
		}
	}
	
	public void onListenButtonClicked(View v)
	{
		//Kelimeye karşılık gelen ses dosyasını çal
		// An empty file name means the question has no sound, so nothing is played.
		String fileName =mMultipleChoiceAdapter.getFileName();
		
			if (fileName.equals(""))
			{
				return;
			}
			
			
				int ress;
				
				try{
					Resources r=getResources();
					// The sound is found as a raw resource named like the file without its .m4a
					// extension, so hello.m4a maps to raw resource hello; any exception during the
					// lookup returns silently.
					String resName=fileName.replace(".m4a", "");
					ress = r.getIdentifier(resName, "raw", getPackageName());
				}
				catch(Exception e)
				{
					return;
				}
				
				Sound sound = new Sound(ress,this);
				sound.Play();
	
	}

}
