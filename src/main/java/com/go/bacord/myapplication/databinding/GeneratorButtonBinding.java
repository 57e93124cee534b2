/*
 * Base binding for the generator button layout; it exposes no views beyond the root that
 * ViewDataBinding keeps.
 */
package com.go.bacord.myapplication.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GeneratorButtonBinding extends ViewDataBinding {
    protected GeneratorButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
