/*
 * Binds one history row: the public constructor has mapBindings fill a five-slot array from the
 * inflated row, and the private one casts each slot into the base class fields. The layout has no
 * variables or observed fields, so setVariable, onFieldChange and executeBindings do nothing, and
 * hasPendingBindings is always false.
 */
package com.go.bacord.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.go.bacord.myapplication.R;

public class HistoryListItemBindingImpl extends HistoryListItemBinding {
    /**
     * Maps the ids of the bound views to their index in the array that mapBindings fills; index 0
     * is the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray(4);

    static {
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.type, 4);
    }

    public HistoryListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: slot 0 for the root plus the four ids registered above, so adding
        // an id means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HistoryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The row's root, slot 0, becomes mainLayout, so the layout's root must be a LinearLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (CheckBox) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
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
