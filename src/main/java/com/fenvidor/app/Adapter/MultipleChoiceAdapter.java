/*
 * Holds the answer list for one multiple-choice question: the non-null wrong answers in random
 * order, with the correct answer inserted at a random slot recorded in correctIndex. The list is
 * fixed at construction. Callers mark rows with ChangeBackgroundColor, and because getView reads
 * the colour map on each draw, a mark shows once the list is redrawn and stays until
 * ClearColorChanges empties the map.
 */
package com.fenvidor.app.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.word.Entity.OptionalQuestion;
import com.fenvidor.app.BaseActivity;
import com.fenvidor.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

public class MultipleChoiceAdapter extends BaseAdapter {

    private Context mContext;
    private OptionalQuestion mQuestion;
    private ArrayList<String> answers;
    private Random random;
    /**
     * Position of the correct answer within getItems(), fixed for the life of this adapter.
     */
    public int correctIndex;
    HashMap<Integer, Integer> colorChanges;

    public MultipleChoiceAdapter(Context c, OptionalQuestion q) {
        mContext = c;
        mQuestion = q;

        //Wrongs
        answers = new ArrayList<String>();

        // Null wrong answers are skipped, so a question offers from one to five choices.
        if (mQuestion.Wrong1 != null)
            answers.add(mQuestion.Wrong1);
        if (mQuestion.Wrong2 != null)
            answers.add(mQuestion.Wrong2);
        if (mQuestion.Wrong3 != null)
            answers.add(mQuestion.Wrong3);
        if (mQuestion.Wrong4 != null)
            answers.add(mQuestion.Wrong4);


        //shuffle wrongs
        String[] myArr = new String[answers.size()];
        for (int i = 0; i < answers.size(); i++) {
            myArr[i] = answers.get(i);
        }

        String[] arr = shuffleArray(myArr);
        answers = new ArrayList<String>(Arrays.asList(arr));


        //random correct index
        random = new Random();
        // The bound is size + 1 so the correct answer can also go after the last wrong one; with
        // three wrongs, nextInt(4) yields 0 to 3, and 3 puts it last.
        int index = random.nextInt(answers.size() + 1);
        correctIndex = index;

        answers.add(index, mQuestion.Correct);
        //color changes
        colorChanges = new HashMap<Integer, Integer>();
    }

    /**
     * Fisher–Yates shuffle done in place: each slot from the end swaps with a random slot at or
     * before it, and the same array is returned.
     */
    static String[] shuffleArray(String[] ar) {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            String temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
        }
        return ar;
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

    public String getFileName() {
        return mQuestion.VoiceFileName;
    }
    
    @Override
    public View getView(int position, View coView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.multiple_choice_list_row, parent, false);

        TextView txtName = (TextView) rowView.findViewById(R.id.multiple_choice_answer);
        BaseActivity.setTypefaceBold(txtName);

        ImageView finger_img = (ImageView) rowView.findViewById(R.id.finger_img);
        finger_img.setVisibility(View.GONE);

        txtName.setText(getItem(position).toString());

        // Rows with no recorded colour keep the layout's default look; each row is freshly
        // inflated, so no colour carries over from another position.
        if (colorChanges.containsKey(position)) {
            txtName.setBackgroundColor(colorChanges.get(position));
            txtName.setTextColor(Color.WHITE);
        }
        return rowView;
    }

    public void ChangeBackgroundColor(int position, int color) {
        colorChanges.put(position, color);
    }

    public void ClearColorChanges() {
        colorChanges.clear();
    }

    public ArrayList<String> getItems() {
        return answers;
    }
}
