package com.briderel.sarain.mainproject;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.t_2;

import com.briderel.sarain.R;

/**
 * Menu of the bid history and result screens; row i opens through HistoryNavClickListener(i).
 */
public class HistoryFragment extends t_2 {

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_history, viewGroup, false);
        int[] rows = {R.id.mainbidhistory, R.id.mainresults, R.id.starbidhistory, R.id.starresults, R.id.jackbidhistory, R.id.jackresults};
        for (int i = 0; i < rows.length; i++) {
            inflate.findViewById(rows[i]).setOnClickListener(new HistoryNavClickListener(this, i));
        }
        return inflate;
    }
}
