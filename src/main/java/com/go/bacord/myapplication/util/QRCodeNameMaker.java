package com.go.bacord.myapplication.util;

import android.content.Context;

import com.go.bacord.myapplication.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResult;

/**
 * Gives the type name shown in each history row and as the detail panel's title.
 */
public class QRCodeNameMaker {

    /**
     * A QR code is named by what its content parses as; any other format by the format itself,
     * e.g. "EAN_13".
     */
    public static String getName(BarcodeFormat format, ParsedResult parsedResult, Context context) {
        if (format != BarcodeFormat.QR_CODE) {
            return format.name();
        }

        int name;
        switch (parsedResult.getType()) {
            case ADDRESSBOOK: name = R.string.type_contact; break;
            case EMAIL_ADDRESS: name = R.string.type_email; break;
            case PRODUCT: name = R.string.type_product; break;
            case URI: name = R.string.type_url; break;
            case GEO: name = R.string.type_location; break;
            case TEL: name = R.string.type_phone; break;
            case SMS: name = R.string.type_sms; break;
            case CALENDAR: name = R.string.type_calendar; break;
            case WIFI: name = R.string.type_wifi; break;
            case ISBN: name = R.string.type_isbn; break;
            case VIN: name = R.string.type_vin; break;
            default: name = R.string.type_text; break;
        }
        return context.getString(name);
    }
}
