/*
 * Keeps the scan history in memory as a process-wide enum singleton and persists it as JSON in the
 * default SharedPreferences under one key. load replaces the list with the stored contents. add
 * puts the newest entry first and trims the list to 100 entries but does not persist. Callers must
 * call save to keep additions, while clear empties the list and saves at once.
 */
package com.go.bacord.myapplication.history.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.go.bacord.myapplication.history.model.HistoryModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public enum HistroyManager {
    INSTANCE;

    /**
     * Changing this key leaves previously stored history unreachable.
     */
    private final String SAVE_KEY = "HISTROY_MODEL_SAVE_KEY";
    private final int MAX_SIZE = 100;
    /**
     * Created lazily by the getter; every access goes through getHistoryModelArrayList, so callers
     * never see null.
     */
    private ArrayList<HistoryModel> historyModelArrayList;

    public ArrayList<HistoryModel> getHistoryModelArrayList() {
        if (historyModelArrayList == null)
            historyModelArrayList = new ArrayList<>();
        return historyModelArrayList;
    }

    /**
     * Newest entries go to index 0; once the size passes MAX_SIZE only the first 100 are kept. For
     * example, 101 entries drop the oldest one at index 100. Any exception during trimming is
     * swallowed.
     */
    public void add(String url, int format) {
        getHistoryModelArrayList().add(0, new HistoryModel(url, format));

        try {
            if (getHistoryModelArrayList().size() > MAX_SIZE) {
                ArrayList<HistoryModel> nArrayList = new ArrayList<>();
                for (int i = 0; i < MAX_SIZE; i++) {
                    nArrayList.add(getHistoryModelArrayList().get(i));
                }
                getHistoryModelArrayList().clear();
                getHistoryModelArrayList().addAll(nArrayList);
            }
        } catch (Exception e) {
        }
    }

    public void addAll(ArrayList<HistoryModel> arr) {
        // Gson returns null for a null JSON string, which happens when nothing was saved yet; the
        // in-memory list is then left unchanged.
        if (arr == null) return;
        getHistoryModelArrayList().clear();
        getHistoryModelArrayList().addAll(arr);
    }

    public void clear(Context context) {
        getHistoryModelArrayList().clear();
        INSTANCE.save(context);
    }

    public void save(Context context) {
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sf.edit();

        Gson gson = new Gson();
        String json = gson.toJson(getHistoryModelArrayList());

        edit.putString(SAVE_KEY, json);
        // apply writes to disk asynchronously and does not report failures.
        edit.apply();
    }

    public void load(Context context) {
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        String json = sf.getString(SAVE_KEY, null);

        // The TypeToken keeps the generic element type despite erasure, so Gson builds
        // HistoryModel objects rather than generic maps.
        Type type = new TypeToken<ArrayList<HistoryModel>>() {
        }.getType();
        ArrayList<HistoryModel> arr = gson.fromJson(json, type);

        addAll(arr);
    }
}
