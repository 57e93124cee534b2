package com.go.bacord.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.go.bacord.myapplication.history.activity.HistoryActivity;
import com.go.bacord.myapplication.history.manager.HistroyManager;
import com.go.bacord.myapplication.view.MoveLayout;
import com.google.zxing.BarcodeFormat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The history screen as a user meets it: entries stored through HistroyManager, HistoryActivity
 * started by Robolectric, rows and buttons tapped with performClick.
 */
final class HistoryScreen {

    final HistoryActivity activity;

    /**
     * Takes pairs of text and format, newest first, as the list shows them.
     */
    HistoryScreen(Object... entries) {
        Context context = RuntimeEnvironment.getApplication();
        HistroyManager.INSTANCE.clear(context);
        for (int i = entries.length - 2; i >= 0; i -= 2) {
            HistroyManager.INSTANCE.add((String) entries[i], ((BarcodeFormat) entries[i + 1]).ordinal());
        }
        HistroyManager.INSTANCE.save(context);
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView list() {
        return activity.findViewById(R.id.recyclerview);
    }

    View row(int position) {
        return list().getChildAt(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    MoveLayout open(int position) {
        row(position).performClick();
        idle();
        return activity.findViewById(R.id.move_layout);
    }

    /**
     * Taps the view and returns the activity it started, or null.
     */
    Intent tap(int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
