/*
 * Drives the history screen through a HistoryScreen helper seeded with three entries, checking the
 * row contents and icons, the detail panel a tap opens, back handling, the delete mode and its
 * confirmation dialog, and the ad banner. JUnit makes a new instance per test, so each test builds
 * its own HistoryScreen from the field below.
 */
package com.go.bacord.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.go.bacord.myapplication.fragment.MoveFragment;
import com.go.bacord.myapplication.history.manager.HistroyManager;
import com.go.bacord.myapplication.history.model.HistoryModel;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private static final String URL = "https://example.com/a";
    private static final String PRODUCT = "4006381333931";

    /**
     * Value and format pairs; the rows show them in this order, the URL at row 0, the EAN_13 code
     * at row 1 and the plain text at row 2.
     */
    private final HistoryScreen screen = new HistoryScreen(
            URL, BarcodeFormat.QR_CODE, PRODUCT, BarcodeFormat.EAN_13, "Plain words", BarcodeFormat.QR_CODE);

    @Test
    public void listsTheSavedEntriesNewestFirst() {
        assertEquals(3, screen.list().getChildCount());
        View url = screen.row(0);
        assertEquals(URL, HistoryScreen.text(url, R.id.text));
        // A QR code holding a link is named by its parsed type, so the row reads URL.
        assertEquals("URL", HistoryScreen.text(url, R.id.type));
        assertIcon(R.drawable.outline_link_black_36dp, url);

        // Any format but QR_CODE is named by the format and gets the one barcode icon.
        View product = screen.row(1);
        assertEquals(PRODUCT, HistoryScreen.text(product, R.id.text));
        assertEquals("EAN_13", HistoryScreen.text(product, R.id.type));
        assertIcon(R.drawable.baseline_calendar_view_day_black_36dp_resize, product);

        // Plain text matches no special type and takes the default Text name.
        assertEquals("Text", HistoryScreen.text(screen.row(2), R.id.type));
        assertIcon(R.drawable.outline_title_black_36dp, screen.row(2));
    }

    @Test
    public void tappingARowOpensItsDetailPanel() {
        // The row's stored value and format ordinal become the panel's arguments, and MoveLayout
        // shows that value in its text view.
        screen.open(1);

        Fragment fragment = screen.activity.getSupportFragmentManager().findFragmentById(R.id.move_fragment);
        assertTrue(fragment instanceof MoveFragment);
        assertEquals(PRODUCT, fragment.getArguments().getString("url"));
        assertEquals(BarcodeFormat.EAN_13.ordinal(), fragment.getArguments().getInt("format"));
        assertEquals(PRODUCT, HistoryScreen.text(screen.activity.findViewById(R.id.move_layout), R.id.uri_testview));
    }

    @Test
    public void backClosesThePanelFirstThenFinishes() {
        screen.open(0);

        // The first back press only pops the panel; idle lets the pop run before the panel is
        // looked up.
        screen.activity.onBackPressed();
        HistoryScreen.idle();
        assertNull(screen.activity.getSupportFragmentManager().findFragmentById(R.id.move_fragment));
        assertFalse(screen.activity.isFinishing());

        // With no panel left, back finishes the activity.
        screen.activity.onBackPressed();
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheCheckedEntriesAfterYes() {
        // The sweep icon opens delete mode: it hides itself and shows the delete bar and the row
        // checkboxes.
        screen.tap(R.id.Delete_Sweep_ImageView);
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.deleteLayout).getVisibility());
        assertEquals(View.GONE, screen.activity.findViewById(R.id.Delete_Sweep_ImageView).getVisibility());
        assertEquals(View.VISIBLE, checkbox(0).getVisibility());

        // "All" checks every row, and a second tap, with all checked, clears them.
        screen.tap(R.id.All_TextView);
        assertTrue(checkbox(0).isChecked() && checkbox(1).isChecked() && checkbox(2).isChecked());
        screen.tap(R.id.All_TextView);
        assertFalse(checkbox(0).isChecked() || checkbox(1).isChecked() || checkbox(2).isChecked());

        // Only the product row is checked, so confirming removes that one entry.
        checkbox(1).performClick();
        screen.tap(R.id.Delete_ImageView);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.activity.getString(R.string.history_clear), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HistoryScreen.idle();

        assertEquals(2, screen.list().getChildCount());
        assertEquals(View.GONE, checkbox(0).getVisibility());
        assertEquals(View.VISIBLE, screen.activity.findViewById(R.id.Delete_Sweep_ImageView).getVisibility());
        Context context = screen.activity.getApplicationContext();
        // After addAll and load on the manager, two entries remain and the text entry is second,
        // so the deletion reached the manager, not only the screen.
        HistroyManager.INSTANCE.addAll(new ArrayList<HistoryModel>());
        HistroyManager.INSTANCE.load(context);
        assertEquals(2, HistroyManager.INSTANCE.getHistoryModelArrayList().size());
        assertEquals("Plain words", HistroyManager.INSTANCE.getHistoryModelArrayList().get(1).url);
    }

    @Test
    public void deleteKeepsEverythingAfterNoOrWithNothingChecked() {
        screen.tap(R.id.Delete_Sweep_ImageView);
        // With nothing checked, delete shows no dialog and simply leaves delete mode.
        screen.tap(R.id.Delete_ImageView);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, screen.activity.findViewById(R.id.deleteLayout).getVisibility());

        screen.tap(R.id.Delete_Sweep_ImageView);
        checkbox(0).performClick();
        // Declining the dialog keeps all three entries, both as rows and in the manager.
        screen.tap(R.id.Delete_ImageView);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        HistoryScreen.idle();

        assertEquals(3, screen.list().getChildCount());
        assertEquals(3, HistroyManager.INSTANCE.getHistoryModelArrayList().size());
    }

    @Test
    public void loadsAnAdaptiveBannerUnderTheList() {
        LinearLayout container = screen.activity.findViewById(R.id.adViewContainerLayout);
        AdView adView = (AdView) container.getChildAt(0);

        assertEquals(screen.activity.getString(R.string.ad_history_banner_id), adView.getAdUnitId());
        // Converts the container's laid-out width to dp as AdUtil does, e.g. 1080 px at density 3
        // gives 360; the banner must carry the adaptive size for that width.
        int widthDp = (int) (container.getWidth() / screen.activity.getResources().getDisplayMetrics().density);
        assertTrue(widthDp > 0);
        assertEquals(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(screen.activity, widthDp), adView.getAdSize());
    }

    private CheckBox checkbox(int position) {
        return screen.row(position).findViewById(R.id.checkbox);
    }

    /**
     * Robolectric records the resource each drawable was created from, so the icon is checked by
     * that id.
     */
    private static void assertIcon(int drawable, View row) {
        ImageView icon = row.findViewById(R.id.number);
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
