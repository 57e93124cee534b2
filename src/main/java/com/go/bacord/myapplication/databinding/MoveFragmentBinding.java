/*
 * Base binding for the move fragment layout, whose root view is the MoveLayout itself;
 * MoveFragmentBindingImpl casts slot 0, the root, into moveLayout.
 */
package com.go.bacord.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.go.bacord.myapplication.view.MoveLayout;

public abstract class MoveFragmentBinding extends ViewDataBinding {
    public final MoveLayout moveLayout;

    protected MoveFragmentBinding(Object bindingComponent, View root, int localFieldCount, MoveLayout moveLayout) {
        super(bindingComponent, root, localFieldCount);
        this.moveLayout = moveLayout;
    }
}
