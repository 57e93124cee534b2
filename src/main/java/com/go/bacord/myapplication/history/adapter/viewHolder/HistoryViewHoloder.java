/*
 * Renders one history row. update rebuilds a ZXing Result from the stored text and format ordinal
 * and parses it into a typed result. That result chooses the row icon, the display text and the
 * type label, and the checkbox is synced with the model. Row clicks pass the currently bound model
 * to the adapter's listener. Checkbox clicks write their state back into that model, so the
 * selection survives view recycling and rebinding.
 */
package com.go.bacord.myapplication.history.adapter.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.go.bacord.myapplication.R;
import com.go.bacord.myapplication.databinding.HistoryListItemBinding;
import com.go.bacord.myapplication.history.adapter.HistoryAdapter;
import com.go.bacord.myapplication.history.model.HistoryUiModel;
import com.go.bacord.myapplication.util.QRCodeNameMaker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

public class HistoryViewHoloder extends RecyclerView.ViewHolder {

    private Context context;
    private HistoryAdapter.Listener listener;
    private HistoryListItemBinding historyListItemBinding;
    /**
     * Set on each bind; both click handlers read it, so they always act on whatever model was most
     * recently bound to this recycled view.
     */
    private HistoryUiModel historyUiModel;

    public HistoryViewHoloder(@NonNull View itemView, HistoryAdapter.Listener listener) {
        super(itemView);
        this.historyListItemBinding = DataBindingUtil.bind(itemView);
        this.context = itemView.getContext();
        this.listener = listener;

        this.historyListItemBinding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryViewHoloder.this.listener.onClick(historyUiModel);
            }
        });

        this.historyListItemBinding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the toggle in the model, because the view itself is reused for other
                // positions and update restores the box from model.checked.
                historyUiModel.checked = (historyListItemBinding.checkbox.isChecked());
            }
        });
    }

    public void update(HistoryUiModel model, int pos) {
        // The stored format is a BarcodeFormat ordinal; a value outside the range of values()
        // throws ArrayIndexOutOfBoundsException here.
        BarcodeFormat barcodeFormat = BarcodeFormat.values()[model.historyModel.format];
        // Raw bytes and result points are passed as null; parsing needs only the text and the
        // format.
        Result result = new Result(model.historyModel.url, null, null, barcodeFormat);
        // The parser classifies by content; for example, text "tel:123" yields a TEL result, which
        // then picks the call icon below.
        ParsedResult parsedResult = ResultParser.parseResult(result);

        // Only QR codes get content-specific icons; every other format shares one barcode icon.
        // PRODUCT, TEXT, VIN and unmatched types all use the title icon.
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            if (parsedResult.getType() == ParsedResultType.ADDRESSBOOK) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_contact_mail_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.EMAIL_ADDRESS) {
                historyListItemBinding.number.setImageResource(R.drawable.baseline_email_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.PRODUCT) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_title_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.URI) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_link_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.TEXT) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_title_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.GEO) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_location_on_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.TEL) {
                historyListItemBinding.number.setImageResource(R.drawable.baseline_call_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.SMS) {
                historyListItemBinding.number.setImageResource(R.drawable.baseline_sms_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.CALENDAR) {
                historyListItemBinding.number.setImageResource(R.drawable.baseline_event_available_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.WIFI) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_wifi_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.ISBN) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_auto_stories_black_36dp);
            } else if (parsedResult.getType() == ParsedResultType.VIN) {
                historyListItemBinding.number.setImageResource(R.drawable.outline_title_black_36dp);
            } else {
                historyListItemBinding.number.setImageResource(R.drawable.outline_title_black_36dp);
            }
        } else {
            historyListItemBinding.number.setImageResource(R.drawable.baseline_calendar_view_day_black_36dp_resize);
        }

        historyListItemBinding.text.setText(parsedResult.toString());
        historyListItemBinding.type.setText(QRCodeNameMaker.getName(barcodeFormat, parsedResult, context));
        // setChecked does not fire the checkbox OnClickListener, so restoring the state here never
        // writes back into any model.
        historyListItemBinding.checkbox.setChecked(model.checked);
        historyUiModel = model;

        // Visibility is set on every bind because a recycled view keeps whatever visibility its
        // previous row left.
        if (model.showCheckBox) historyListItemBinding.checkbox.setVisibility(View.VISIBLE);
        else historyListItemBinding.checkbox.setVisibility(View.GONE);
    }
}
