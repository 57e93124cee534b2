/*
 * Holds one saved scan: its decoded text, its barcode format as a BarcodeFormat ordinal, and a
 * type the constructor always sets to TEXT.
 */
package com.go.bacord.myapplication.history.model;

import com.google.zxing.client.result.ParsedResultType;

public class HistoryModel {

    public HistoryModel(String url, int format) {
        this.url = url;
        this.type = ParsedResultType.TEXT.ordinal();
        this.format = format;
    }

    public String url = "";
    public int type = ParsedResultType.TEXT.ordinal();
    public int format = ParsedResultType.TEXT.ordinal();
}
