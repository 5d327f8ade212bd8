// Stands in for androidx.fragment.app.Fragment (obfuscated t_2); hands on to the real Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class t_2 extends Fragment {
    public int k = -1;
    public final ArrayList<q_2> c0 = new ArrayList<>();
    public Bundle p;

    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return y(inflater, container);
    }

    public x_2 h() {
        return (x_2) requireActivity();
    }

    public Resources p() {
        return getResources();
    }

    public String s(int id) {
        return getString(id);
    }

    public void R(Intent intent) {
        startActivity(intent);
    }

    public void Q(Bundle args) {
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        p = args;
    }

    public void w(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Context context) {
        k = 0;
        for (q_2 l : c0) {
            l.a();
        }
        c0.clear();
        w(context);
    }
}
