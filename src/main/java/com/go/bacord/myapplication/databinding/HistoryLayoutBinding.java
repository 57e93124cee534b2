/*
 * Base binding for the history list layout, holding its RecyclerView; HistoryLayoutBindingImpl
 * passes it in from slot 1 of the array mapBindings fills.
 */
package com.go.bacord.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryLayoutBinding extends ViewDataBinding {
    public final RecyclerView recyclerview;

    protected HistoryLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerview) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerview = recyclerview;
    }
}
