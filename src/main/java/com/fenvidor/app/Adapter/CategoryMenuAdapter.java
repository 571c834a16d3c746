/*
 * Supplies a fixed menu of seven practice modes as thin-font rows, reusing the category row
 * layout. getItems builds a new seven-entry label array on each call, and getImages lists
 * drawables in the same index order, so the label and icon at one position belong together.
 */
package com.fenvidor.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvidor.app.BaseActivity;
import com.fenvidor.app.R;

public class CategoryMenuAdapter extends BaseAdapter {

    private Context mContext;

    public CategoryMenuAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return getItems().length;
    }

    public Object getItem(int position) {
        // Returns null past the last label; one new array is built for the count and another for
        // the lookup.
        return this.getCount() > position ? this.getItems()[position] : null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View coView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.category_list_row, parent, false);
        TextView txtName = (TextView) rowView.findViewById(R.id.main_menu_txt);
        BaseActivity.setTypefaceThin(txtName);

        txtName.setText(getItem(position).toString());

        return rowView;
    }

    public String[] getItems() {
        String[] items = new String[7];
        items[0] = "Kelimeler ve Anlamları";
        items[1] = "Rastgele Tekrarlar";
        items[2] = "Türkçeden Çoktan Seçmeli";
        items[3] = "İngilizceden Çoktan Seçmeli";
        items[4] = "Adam Asmaca";
        items[5] = "Yazarak Tekrarla";
        items[6] = "Konuşarak Tekrarla";

        return items;
    }

    public int[] getImages() {
        int[] items = new int[15];
        // Entries 0 to 6 line up with the labels in getItems; entries 2 and 3 share one drawable.
        items[0] = R.drawable.word_meaning;
        items[1] = R.drawable.random_repeat;
        items[2] = R.drawable.multiple_choice;
        items[3] = R.drawable.multiple_choice;
        items[4] = R.drawable.hangman;
        items[5] = R.drawable.write_repeat;
        items[6] = R.drawable.speak_repeat;

        return items;
    }
}
