/*
 * Builds the history menu: inflates the layout and gives each of six rows a
 * HistoryNavClickListener holding this fragment and that row's index, which alone decides the
 * screen the row opens.
 */
package com.briderel.sarain.mainproject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briderel.sarain.R;

/**
 * Menu of the bid history and result screens; row i opens through HistoryNavClickListener(i).
 */
public class HistoryFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Position in this array is the index passed on, from 0 to 5, so reordering it changes
        // what each row opens.
        int[] rows = {R.id.mainbidhistory, R.id.mainresults, R.id.starbidhistory, R.id.starresults, R.id.jackbidhistory, R.id.jackresults};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).setOnClickListener(new HistoryNavClickListener(this, i));
        }
        return view;
    }
}
