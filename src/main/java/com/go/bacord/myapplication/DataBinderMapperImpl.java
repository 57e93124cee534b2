/*
 * Connects layout resource ids and root-view tag strings to the generated data-binding classes for
 * five layouts. A static table turns each layout resource id into a local code from 1 to 5. The
 * single-view getDataBinder branches on that code, checks that the root view carries the matching
 * tag string, and then builds that layout's binding. getLayoutId maps a tag string back to a
 * layout id, and convertBrIdToString reads a one-entry name table. collectDependencies returns the
 * base adapters mapper as its only dependency.
 */
package com.go.bacord.myapplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.go.bacord.myapplication.databinding.GeneratorButtonBindingImpl;
import com.go.bacord.myapplication.databinding.HistoryActivityBindingImpl;
import com.go.bacord.myapplication.databinding.HistoryLayoutBindingImpl;
import com.go.bacord.myapplication.databinding.HistoryListItemBindingImpl;
import com.go.bacord.myapplication.databinding.MoveFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_GENERATORBUTTON = 1;
    private static final int LAYOUT_HISTORYACTIVITY = 2;
    private static final int LAYOUT_HISTORYLAYOUT = 3;
    private static final int LAYOUT_HISTORYLISTITEM = 4;
    private static final int LAYOUT_MOVEFRAGMENT = 5;
    /**
     * The capacity of 5 matches the five entries put in the static block. A key that is not in the
     * table reads back as 0, which getDataBinder treats as an unknown layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
    /**
     * As a nested holder class, its map is built on the first call to getLayoutId, not when the
     * mapper class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(5);

        static {
            // Each key is a tag string that an inflated root view carries. getDataBinder compares
            // the view's tag against these same strings, with the same _0 suffix.
            sKeys.put("layout/generator_button_0", R.layout.generator_button);
            sKeys.put("layout/history_activity_0", R.layout.history_activity);
            sKeys.put("layout/history_layout_0", R.layout.history_layout);
            sKeys.put("layout/history_list_item_0", R.layout.history_list_item);
            sKeys.put("layout/move_fragment_0", R.layout.move_fragment);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);
        static {
            // Id 0 is the only entry, and its name is _all. convertBrIdToString returns null for
            // any other id.
            sKeys.put(0, "_all");
        }
    }

    static {
        // getDataBinder branches on these LAYOUT_ values.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generator_button, LAYOUT_GENERATORBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_activity, LAYOUT_HISTORYACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_layout, LAYOUT_HISTORYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_list_item, LAYOUT_HISTORYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.move_fragment, LAYOUT_MOVEFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, an id that is not one of the five layouts reads as 0, so the method returns
        // null without touching the view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The null check comes before the branch, so any known layout whose view has no tag fails
        // with RuntimeException. A tag that is present but wrong fails with
        // IllegalArgumentException, which names the layout.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (localizedLayoutId != LAYOUT_GENERATORBUTTON) {
            if (localizedLayoutId == LAYOUT_HISTORYACTIVITY) {
                if (!"layout/history_activity_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
                }
                return new HistoryActivityBindingImpl(dataBindingComponent, view);
            } else if (localizedLayoutId == LAYOUT_HISTORYLAYOUT) {
                if (!"layout/history_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for history_layout is invalid. Received: " + tag);
                }
                return new HistoryLayoutBindingImpl(dataBindingComponent, view);
            } else if (localizedLayoutId == LAYOUT_HISTORYLISTITEM) {
                if (!"layout/history_list_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for history_list_item is invalid. Received: " + tag);
                }
                return new HistoryListItemBindingImpl(dataBindingComponent, view);
            } else if (localizedLayoutId != LAYOUT_MOVEFRAGMENT) {
                return null;
            } else {
                if (!"layout/move_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for move_fragment is invalid. Received: " + tag);
                }
                return new MoveFragmentBindingImpl(dataBindingComponent, view);
            }
        } else {
            if (!"layout/generator_button_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for generator_button is invalid. Received: " + tag);
            }
            return new GeneratorButtonBindingImpl(dataBindingComponent, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        if (views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same value returned for a tag string that is not in the map.
        if (tag == null) {
            return 0;
        }
        Integer num = InnerLayoutIdLookup.sKeys.get(tag);
        return num != null ? num : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }
}
