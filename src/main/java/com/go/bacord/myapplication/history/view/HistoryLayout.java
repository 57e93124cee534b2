/*
 * A frame view that lists saved history entries in a RecyclerView, lets the user tick entries and
 * delete them, and hosts an adaptive banner ad. init inflates the layout, fills HistoryAdapter
 * from the shared HistroyManager.INSTANCE list and wires the click handlers. The banner waits for
 * the first layout pass of its container. Delete mode is switched by calling showDeleteSweep and
 * showDeleteCheckBox together with opposite flags. Confirmed deletion rebuilds the manager's list
 * from the unchecked rows, saves it and reloads the adapter from the manager.
 */
package com.go.bacord.myapplication.history.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.go.bacord.myapplication.R;
import com.go.bacord.myapplication.databinding.HistoryLayoutBinding;
import com.go.bacord.myapplication.history.adapter.HistoryAdapter;
import com.go.bacord.myapplication.history.manager.HistroyManager;
import com.go.bacord.myapplication.history.model.HistoryModel;
import com.go.bacord.myapplication.history.model.HistoryUiModel;
import com.go.bacord.myapplication.util.AdUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HistoryLayout extends FrameLayout {
    private HistoryLayoutBinding historyLayoutBinding;
    private HistoryAdapter historyAdapter;
    private LinearLayout adContainerView;
    private AdView adView;
    private AdSize adSize;
    private ImageView deleteSweepImageView;
    private RelativeLayout deleteLayout;
    /**
     * Guards loadBanner so it runs once, because the global layout listener stays registered and
     * fires on every later layout pass too.
     */
    private boolean initialLayoutComplete = false;

    public HistoryLayout(Context context) {
        super(context);
        init();
    }

    public HistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sizes the banner with AdUtil.getAdSize from the container, so it is called only after the
     * container has been laid out; the unit id and size are set on the AdView before loadAd.
     */
    private void loadBanner() {
        String adUnitId = getContext().getString(R.string.ad_history_banner_id);
        adView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adSize = AdUtil.getAdSize((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE),
                adContainerView, getContext());
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void init() {
        // Inflated without a parent so DataBindingUtil.bind can bind the tree before it is added
        // as a child of this frame.
        View view = inflate(getContext(), R.layout.history_layout, null);
        historyLayoutBinding = DataBindingUtil.bind(view);
        addView(view);

        historyAdapter = new HistoryAdapter();
        historyLayoutBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        historyLayoutBinding.recyclerview.setAdapter(historyAdapter);
        // The list comes from the HistroyManager singleton, so the view shows whatever that
        // manager holds when it is constructed.
        historyAdapter.setItems(HistroyManager.INSTANCE.getHistoryModelArrayList());
        historyAdapter.notifyDataSetChanged();

        adContainerView = findViewById(R.id.adViewContainerLayout);
        adView = new AdView(getContext());
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        adContainerView.removeAllViews();
        // Blocks focus from reaching the ad view inside the container.
        adContainerView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        adContainerView.addView(adView);
        // The container has no width until it is laid out, so the banner load is deferred to the
        // first onGlobalLayout callback.
        adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!initialLayoutComplete) {
                                    initialLayoutComplete = true;
                                    loadBanner();
                                }
                            }
                        });
        deleteSweepImageView = findViewById(R.id.Delete_Sweep_ImageView);
        deleteLayout = findViewById(R.id.deleteLayout);

        deleteSweepImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters delete mode: the sweep icon hides, the delete bar appears and each row
                // shows its checkbox.
                showDeleteSweep(false);
                showDeleteCheckBox(true);
            }
        });

        findViewById(R.id.All_TextView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles selection: when every row is checked all are cleared, otherwise all are
                // checked; with two of three checked, all three become checked, and an empty list
                // counts as all checked so it clears.
                if(allChecked()) {
                    historyAdapter.setAllChecked(false);
                } else {
                    historyAdapter.setAllChecked(true);
                }
                historyAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.Delete_ImageView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the dialog opens so the Yes callback reads this same list of
                // rows.
                final ArrayList<HistoryUiModel> historyUiModelArrayList = historyAdapter.getItems();
                if(isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("");
                    builder.setMessage(getContext().getResources().getString(R.string.history_clear));
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Keep only the entries that were not selected for deletion
                            ArrayList<HistoryModel> historyModelArrayList = new ArrayList<>();
                            // Keeps unchecked rows only; rows A (checked), B and C (checked) give
                            // the list [B].
                            for(HistoryUiModel historyUiModel : historyUiModelArrayList) {
                                if(!historyUiModel.checked) {
                                    historyModelArrayList.add(historyUiModel.historyModel);
                                }
                            }
                            // The kept entries go to the manager and are saved with the context,
                            // then the adapter reloads from the manager, so the screen shows the
                            // manager's resulting list rather than the local one.
                            HistroyManager.INSTANCE.addAll(historyModelArrayList);
                            HistroyManager.INSTANCE.save(getContext());
                            historyAdapter.setItems(HistroyManager.INSTANCE.getHistoryModelArrayList());
                            historyAdapter.notifyDataSetChanged();
                            // Leaves delete mode after the deletion.
                            showDeleteSweep(true);
                            showDeleteCheckBox(false);
                        }
                    });
                    // No leaves both the selections and delete mode unchanged.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int which) {

                             }
                        });
                    builder.show();
                } else {
                    // With nothing checked, the delete icon just leaves delete mode without
                    // asking.
                    showDeleteSweep(true);
                    showDeleteCheckBox(false);
                }
            }
        });

    }

    /**
     * Changes the adapter's checkbox flag and redraws every row, since each row's visibility
     * depends on it.
     */
    private void showDeleteCheckBox(boolean show) {
        historyAdapter.showDeleteCheckBox(show);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the sweep icon and the delete bar alternately, so exactly one of the two is visible
     * after each call.
     */
    private void showDeleteSweep(boolean show) {
        if(show) {
            deleteSweepImageView.setVisibility(VISIBLE);
            deleteLayout.setVisibility(GONE);
        } else {
            deleteLayout.setVisibility(VISIBLE);
            deleteSweepImageView.setVisibility(GONE);
        }
    }

    /**
     * Stops at the first unchecked row; an empty list returns true.
     */
    public boolean allChecked() {
        final ArrayList<HistoryUiModel> historyUiModelArrayList = historyAdapter.getItems();
        boolean result = true;
        for(HistoryUiModel historyUiModel : historyUiModelArrayList) {
            if(!historyUiModel.checked) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Stops at the first checked row; an empty list returns false, which skips the confirmation
     * dialog.
     */
    public boolean isChecked() {
        final ArrayList<HistoryUiModel> historyUiModelArrayList = historyAdapter.getItems();
        boolean result = false;
        for(HistoryUiModel historyUiModel : historyUiModelArrayList) {
            if(historyUiModel.checked) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * The adapter is created in init, so this can be called at any time after construction.
     */
    public void setHistoryAdapterListener(HistoryAdapter.Listener listener) {
        historyAdapter.setListener(listener);
    }
}
