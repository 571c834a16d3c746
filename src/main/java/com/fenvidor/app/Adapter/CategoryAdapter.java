/*
 * Lists every row of the Category table as bold-text rows, each showing its CategoryNameTR. Each
 * count or item lookup calls getItems, which re-reads the whole table and publishes the fresh list
 * to AdapterCache.categories, so the adapter keeps no list of its own.
 */
package com.fenvidor.app.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.word.Entity.Category;
import com.app.word.Utils.AdapterCache;
import com.fenvidor.app.BaseActivity;
import com.fenvidor.app.R;
import com.fenvidor.app.SqLite.SqLiteManager;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

    private Context mContext;

    public CategoryAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return getItems().size();
    }

    public Object getItem(int position) {
        // Returns null instead of throwing when position is at or past the end; getCount and
        // getItems each run the query, so this lookup reads the table twice.
        return this.getCount() > position ? this.getItems().get(position) : null;
    }

    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View coView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and the recycled view passed in is ignored.
        View rowView = inflater.inflate(R.layout.category_list_row, parent, false);

        TextView txtName = (TextView) rowView.findViewById(R.id.main_menu_txt);
        BaseActivity.setTypefaceBold(txtName);
        txtName.setText(((Category) getItem(position)).CategoryNameTR);

        return rowView;
    }

    public ArrayList<Category> getItems() {

        ArrayList<Category> categories = new ArrayList<Category>();
        // Execute hands back the cursor at index 0 and the database at index 1; both are closed
        // below once the rows are copied.
        Object[] array = SqLiteManager.GetInstance(mContext).Execute("SELECT * FROM Category");
        Cursor cur = (Cursor) array[0];
        if (cur.moveToFirst()) {
            do {
                Category c = new Category();
                c.CategoryID = cur.getString(cur.getColumnIndex("CategoryID"));
                c.CategoryNameTR = cur.getString(cur.getColumnIndex("CategoryNameTR"));
                c.CategoryName = cur.getString(cur.getColumnIndex("CategoryName"));
                categories.add(c);
            } while (cur.moveToNext());
        }
        cur.close();
        ((SQLiteDatabase)array[1]).close();

        // The shared cache is overwritten here rather than read, so after each call it holds the
        // result of the latest query.
        AdapterCache.categories = categories;
        return AdapterCache.categories;
    }
}
