/*
 * Base binding for the history activity layout, holding its HistoryLayout;
 * HistoryActivityBindingImpl passes it in from slot 1 of the array mapBindings fills.
 */
package com.go.bacord.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.go.bacord.myapplication.history.view.HistoryLayout;

public abstract class HistoryActivityBinding extends ViewDataBinding {
    public final HistoryLayout historyLayout;

    protected HistoryActivityBinding(Object bindingComponent, View root, int localFieldCount, HistoryLayout historyLayout) {
        super(bindingComponent, root, localFieldCount);
        this.historyLayout = historyLayout;
    }
}
