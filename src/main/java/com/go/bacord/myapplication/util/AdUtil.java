package com.go.bacord.myapplication.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

public class AdUtil {

    /**
     * The anchored adaptive banner size for the container's width in dp; before the container is
     * laid out its width is 0, and the window's width is used instead.
     */
    public static AdSize getAdSize(WindowManager windowManager, View adContainerView, Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
