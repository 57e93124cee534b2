/*
 * Checks the shared HistroyManager store under Robolectric: add puts each new entry first and
 * keeps at most a hundred, save and load carry the list through the app context, and clear also
 * empties the saved copy. Every test uses the one INSTANCE, so setUp clears it first.
 */
package com.go.bacord.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.go.bacord.myapplication.history.manager.HistroyManager;
import com.go.bacord.myapplication.history.model.HistoryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistroyManagerTest {

    private final HistroyManager manager = HistroyManager.INSTANCE;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager.clear(context);
    }

    @Test
    public void addPutsNewestFirstAndSaveLoadRoundTrips() {
        manager.add("first", 11);
        manager.add("second", 7);
        manager.save(context);

        // The empty addAll sits between save and load, so the two entries asserted next come from
        // what load reads back.
        manager.addAll(new ArrayList<HistoryModel>());
        manager.load(context);

        ArrayList<HistoryModel> list = manager.getHistoryModelArrayList();
        assertEquals(2, list.size());
        assertEquals("second", list.get(0).url);
        assertEquals(7, list.get(0).format);
        assertEquals("first", list.get(1).url);
    }

    @Test
    public void addKeepsTheNewestHundred() {
        // This runs 101 times, i from 0 to 100; newest first with a cap of 100 drops entry 0 off
        // the end.
        for (int i = 0; i <= 100; i++) {
            manager.add("entry " + i, 11);
        }

        ArrayList<HistoryModel> list = manager.getHistoryModelArrayList();
        assertEquals(100, list.size());
        assertEquals("entry 100", list.get(0).url);
        assertEquals("entry 1", list.get(99).url);
    }

    @Test
    public void nullAddAllKeepsTheListAndClearEmptiesTheSavedOne() {
        manager.add("kept", 11);
        manager.addAll(null);
        assertEquals(1, manager.getHistoryModelArrayList().size());

        manager.save(context);
        manager.clear(context);
        manager.add("unsaved", 11);
        // Load gives an empty list, so clear emptied the saved copy and load replaced the unsaved
        // entry instead of adding to it.
        manager.load(context);
        assertEquals(0, manager.getHistoryModelArrayList().size());
    }
}
