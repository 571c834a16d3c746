/*
 * Shows the words of one category as two-column rows, striped gray and white. On first use,
 * getItems loads the category's rows from the Words table through bindItems and stores them in the
 * shared AdapterCache.words map keyed by category id, so later adapters for the same category
 * reuse that list without querying. getView recycles rows and keeps their child views in a
 * WordMeaningHolder so the lookups are not repeated.
 */
package com.fenvidor.app.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.word.Entity.Word;
import com.app.word.Utils.AdapterCache;
import com.fenvidor.app.BaseActivity;
import com.fenvidor.app.R;
import com.fenvidor.app.SqLite.SqLiteManager;

import java.util.ArrayList;
import java.util.HashMap;

public class WordMeaningAdapter extends BaseAdapter {

    private Context mContext;
    private int mCategoryID;
    public boolean isScrolling;

    public WordMeaningAdapter(Context c, int cID) {
        mContext = c;
        mCategoryID = cID;
    }

    public int getCount() {
        return getItems().size();
    }

    public Object getItem(int position) {
        return this.getCount() > position ? this.getItems().get(position) : null;
    }

    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View coView, ViewGroup parent) {
        View rowView;
        WordMeaningHolder holder;
        // A null coView means no row is available to recycle, so one is inflated and its child
        // views are found once and stored in the holder tag.
        if (coView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.word_meaing_list_row, parent, false);
            holder = new WordMeaningHolder();
            holder.txtForeign = (TextView) rowView.findViewById(R.id.foreign_word_txt);
            BaseActivity.setTypefaceBold(holder.txtForeign);

            holder.txtLocal = (TextView) rowView.findViewById(R.id.local_word_txt);
            BaseActivity.setTypefaceBold(holder.txtLocal);

            // The inflated root must be a LinearLayout for this cast to succeed; its background
            // carries the stripe.
            holder.layout = (LinearLayout) rowView;
            rowView.setTag(holder);
        } else {
            holder = (WordMeaningHolder) coView.getTag();
            rowView = coView;
        }

        // Colour is set on both branches because a recycled row may still carry the other stripe;
        // even positions such as 0 and 2 are gray, odd ones white.
        if (position % 2 == 0)
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.FI_GRAY));
        else
            holder.layout.setBackgroundColor(Color.WHITE);

        holder.txtForeign.setText(((Word) getItem(position)).Meaning);
        holder.txtLocal.setText(((Word) getItem(position)).Word);

        return rowView;
    }

    public ArrayList<Word> getItems() {

        // The map is created on first use and then shared by all instances.
        if (AdapterCache.words == null)
            AdapterCache.words = new HashMap<Integer, ArrayList<Word>>();

        if (AdapterCache.words.containsKey(mCategoryID)) {
            return AdapterCache.words.get(mCategoryID);
        } else {
            // An empty condition loads every word in the category.
            ArrayList<Word> words = bindItems("");
            AdapterCache.words.put(mCategoryID, words);
            return AdapterCache.words.get(mCategoryID);
        }
    }

    public ArrayList<Word> bindItems(String wherecondition) {
        ArrayList<Word> words= new ArrayList<Word>();

        // The category id and the caller's condition are joined into the SQL text, so
        // wherecondition must be valid SQL that follows the WHERE clause, such as an AND term or
        // an ORDER BY.
        Object[] array = SqLiteManager.GetInstance(mContext).Execute("SELECT * FROM Words WHERE CategoryID = " + String.valueOf(mCategoryID) + " " + wherecondition);
        Cursor cur =(Cursor) array[0];
        if (cur.moveToFirst()) {
            do {
                Word w = new Word();
                w.WordID = cur.getString(cur.getColumnIndex("WordID"));
                w.CategoryID = cur.getString(cur.getColumnIndex("CategoryID"));
                w.Word = cur.getString(cur.getColumnIndex("Word"));
                w.Meaning = cur.getString(cur.getColumnIndex("Meaning"));
                w.Description = cur.getString(cur.getColumnIndex("Description"));
                w.VoiceFileName = cur.getString(cur.getColumnIndex("VoiceFileName"));
                w.RandomNo = cur.getString(cur.getColumnIndex("RandomNo"));
                w.HangmanNo = cur.getString(cur.getColumnIndex("HangmanNo"));
                w.WriteInNo = cur.getString(cur.getColumnIndex("WriteInNo"));
                w.QuestionMeaning = cur.getString(cur.getColumnIndex("QuestionMeaning"));

                words.add(w);
            }while (cur.moveToNext());
        }
        // The cursor and the database from Execute are both closed before returning; the Word
        // objects keep only the strings copied out of the cursor.
        cur.close();
        ((SQLiteDatabase)array[1]).close();

        return words;
    }
}
