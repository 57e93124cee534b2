package com.go.bacord.myapplication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.go.bacord.myapplication.R;
import com.go.bacord.myapplication.databinding.MoveFragmentBinding;

/**
 * The detail panel over the history list: shows one stored entry, passed as "url" and "format",
 * in a MoveLayout.
 */
public class MoveFragment extends Fragment {

    private MoveFragmentBinding moveFragmentBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moveFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.move_fragment, container, false);

        // MoveLayout hands the activity to RunHandler inside setUri, so it is set first.
        moveFragmentBinding.moveLayout.setActivity(getActivity());
        Bundle bundle = getArguments();
        moveFragmentBinding.moveLayout.setUri(bundle.getString("url"), bundle.getInt("format"));

        return moveFragmentBinding.getRoot();
    }
}
