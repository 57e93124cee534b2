/*
 * Feeds history_list_item rows to a RecyclerView. It wraps each HistoryModel in a HistoryUiModel
 * that carries per-row selection and checkbox visibility, and each HistoryViewHoloder receives the
 * shared click listener. None of the mutators call a notify method, so callers must refresh the
 * list after changing items or flags.
 */
package com.go.bacord.myapplication.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.go.bacord.myapplication.R;
import com.go.bacord.myapplication.history.adapter.viewHolder.HistoryViewHoloder;
import com.go.bacord.myapplication.history.model.HistoryModel;
import com.go.bacord.myapplication.history.model.HistoryUiModel;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHoloder> {
    private ArrayList<HistoryUiModel> items = new ArrayList<>();
    /**
     * This is handed to each holder when the holder is created, so it must be set before the first
     * rows are built; setting it later does not reach holders that already exist.
     */
    private Listener listener;

    /**
     * Replaces all contents with fresh wrappers, so every checked and showCheckBox flag is reset
     * to false.
     */
    public void setItems(ArrayList<HistoryModel> items) {
        this.items.clear();
        for (HistoryModel model : items) {
            this.items.add(new HistoryUiModel(model));
        }
    }

    public void setAllChecked(boolean b) {
        for (HistoryUiModel item : items) {
            item.checked = b;
        }
    }

    public void showDeleteCheckBox(boolean b) {
        for (HistoryUiModel item : items) {
            item.showCheckBox = b;
        }
    }

    /**
     * Returns the live backing list, not a copy, so callers can read selections or mutate entries
     * directly.
     */
    public ArrayList<HistoryUiModel> getItems() {
        return items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HistoryViewHoloder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_item, parent, false);
        return new HistoryViewHoloder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHoloder holder, int position) {
        HistoryUiModel history = items.get(position);
        holder.update(history, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Listener {
        void onClick(HistoryUiModel item);
    }
}
