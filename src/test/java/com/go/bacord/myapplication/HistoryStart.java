package com.go.bacord.myapplication;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.go.bacord.myapplication.history.model.HistoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Starts the app under Robolectric with the history file named by -Dhistory (JSON in the app's
 * saved form, newest first), stored through HistroyManager, and prints what each row of the list
 * shows. Its name keeps it out of the plain test run; the README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryStart {

    @Test
    public void start() throws IOException {
        ArrayList<HistoryModel> entries;
        try (Reader reader = new FileReader(System.getProperty("history", "example/history.json"))) {
            entries = new Gson().fromJson(reader, new TypeToken<ArrayList<HistoryModel>>() {
            }.getType());
        }
        Object[] pairs = new Object[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pairs[2 * i] = entries.get(i).url;
            pairs[2 * i + 1] = BarcodeFormat.values()[entries.get(i).format];
        }

        HistoryScreen screen = new HistoryScreen(pairs);
        RecyclerView list = screen.list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            HistoryScreen.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            System.out.println(HistoryScreen.text(row, R.id.type) + "\t" + HistoryScreen.text(row, R.id.text).replace('\n', ' '));
        }
        assertEquals(entries.size(), list.getAdapter().getItemCount());
    }
}
