/*
 * Wraps one HistoryModel with row selection and checkbox-visibility flags that the adapter and row
 * views read and write.
 */
package com.go.bacord.myapplication.history.model;

public class HistoryUiModel {

    public HistoryModel historyModel;
    public boolean checked = false;
    public boolean showCheckBox = false;

    public HistoryUiModel(HistoryModel historyModel) {
        this.historyModel = historyModel;
    }
}
