package com.go.bacord.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.go.bacord.myapplication.R;
import com.go.bacord.myapplication.history.view.HistoryLayout;

public class HistoryActivityBindingImpl extends HistoryActivityBinding {
    /**
     * Maps the ids of the bound views to their index in the array that mapBindings fills; index 0
     * is the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray(1);

    static {
        sViewsWithIds.put(R.id.history_layout, 1);
    }

    public HistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HistoryActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HistoryLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * The layout declares no variables, so none is ever set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
