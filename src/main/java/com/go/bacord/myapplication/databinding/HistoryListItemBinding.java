/*
 * Base binding for one history row, keeping the row's five views as final fields;
 * HistoryListItemBindingImpl supplies them from the mapped view array, with the root LinearLayout
 * as mainLayout.
 */
package com.go.bacord.myapplication.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HistoryListItemBinding extends ViewDataBinding {
    public final LinearLayout mainLayout;
    public final CheckBox checkbox;
    /**
     * The row's type icon; the tests check which drawable it shows.
     */
    public final ImageView number;
    public final TextView text;
    public final TextView type;

    protected HistoryListItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout mainLayout, CheckBox checkbox, ImageView number, TextView text, TextView type) {
        super(bindingComponent, root, localFieldCount);
        this.mainLayout = mainLayout;
        this.checkbox = checkbox;
        this.number = number;
        this.text = text;
        this.type = type;
    }
}
