/*
 * Checks, under Robolectric, how the app's DataBinderMapperImpl maps layout tags to ids and when
 * getDataBinder builds a binding, throws or returns null.
 */
package com.go.bacord.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.go.bacord.myapplication.databinding.HistoryLayoutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void bindsOnlyARootViewWithItsOwnLayoutTag() {
        // Keys are "layout/", the layout name and "_0"; an unknown key gives 0 rather than an
        // exception.
        assertEquals(R.layout.history_layout, mapper.getLayoutId("layout/history_layout_0"));
        assertEquals(0, mapper.getLayoutId("layout/other_0"));

        // An untagged view makes getDataBinder throw.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.history_layout));
        view.setTag("layout/move_fragment_0");
        // A tag naming another layout is rejected, and the message names both the expected layout
        // and the tag received.
        IllegalArgumentException wrongTag = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.history_layout));
        assertEquals("The tag for history_layout is invalid. Received: layout/move_fragment_0", wrongTag.getMessage());
        // For move_layout the same mismatched view yields null instead of an error.
        assertNull(mapper.getDataBinder(null, view, R.layout.move_layout));

        // An inflated root carries its own tag, so this one binds.
        View root = View.inflate(RuntimeEnvironment.getApplication(), R.layout.history_layout, null);
        assertTrue(mapper.getDataBinder(null, root, R.layout.history_layout) instanceof HistoryLayoutBindingImpl);
    }
}
