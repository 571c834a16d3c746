/*
 * Caches a word row's two text views and root layout for reuse.
 */
package com.fenvidor.app.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class WordMeaningHolder {

    public TextView txtForeign;
    public TextView txtLocal;
    public LinearLayout layout;

}
