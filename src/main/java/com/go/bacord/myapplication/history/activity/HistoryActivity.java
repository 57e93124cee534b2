/*
 * Shows the saved scan history and opens a detail fragment for a tapped entry. On creation it
 * loads the stored history into HistroyManager, inflates the layout and routes item clicks from
 * the history list into startMoveFragment. At most one MoveFragment is tracked in the moveFragment
 * field. Back closes that fragment first, and a later back press finishes the activity.
 */
package com.go.bacord.myapplication.history.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.go.bacord.myapplication.R;
import com.go.bacord.myapplication.databinding.HistoryActivityBinding;
import com.go.bacord.myapplication.fragment.MoveFragment;
import com.go.bacord.myapplication.history.adapter.HistoryAdapter;
import com.go.bacord.myapplication.history.manager.HistroyManager;
import com.go.bacord.myapplication.history.model.HistoryUiModel;

public class HistoryActivity extends AppCompatActivity {

    private HistoryActivityBinding historyActivityBinding;
    private MoveFragment moveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared manager is filled from SharedPreferences before the layout is inflated.
        HistroyManager.INSTANCE.load(getApplicationContext());

        historyActivityBinding = DataBindingUtil.setContentView(this, R.layout.history_activity);
        historyActivityBinding.historyLayout.setHistoryAdapterListener(new HistoryAdapter.Listener() {
            @Override
            public void onClick(HistoryUiModel historyUiModel) {
                startMoveFragment(historyUiModel.historyModel.url, historyUiModel.historyModel.format);
            }
        });
    }

    /**
     * Any fragment already shown is removed first, so moveFragment always refers to the single
     * fragment on screen; MoveFragment reads its arguments under the "url" and "format" keys.
     */
    private void startMoveFragment(String url, int format) {

        if (moveFragment != null) {
            removeMoveFragment();
        }

        moveFragment = new MoveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("format", format);
        moveFragment.setArguments(bundle);


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.move_fragment, moveFragment);
        // The commit runs synchronously, so the fragment is attached when this returns, and it
        // does not throw if the activity state was already saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    private void removeMoveFragment() {
        if (moveFragment == null) return;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(moveFragment);
        fragmentTransaction.commitNowAllowingStateLoss();

        // Clearing the field is what lets the next back press finish the activity instead of
        // removing a fragment again.
        moveFragment = null;
    }

    @Override
    public void onBackPressed() {
        if (moveFragment != null) {
            removeMoveFragment();
        } else {
            finish();
        }
    }
}
