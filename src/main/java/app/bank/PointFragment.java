/*
 * Presents a menu of six cards for points and bank actions, and gives each one a
 * PointFragmentClickListener. All cards share that listener class, and the integer passed with
 * each card is the only thing that tells them apart.
 */
package app.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.briderel.sarain.R;

public class PointFragment extends Fragment {

    public CardView addFundCard, withdrawCard, addBankCard, depositHistoryCard, withdrawHistoryCard, bankChangeCard;

    /**
     * Only calls the superclass and adds no behaviour of its own.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point2, container, false);

        // Initialize the CardViews
        addFundCard = view.findViewById(R.id.addfundfrag);
        withdrawCard = view.findViewById(R.id.widrowfundfrag);
        addBankCard = view.findViewById(R.id.addbankdetailsfrag);
        depositHistoryCard = view.findViewById(R.id.funddeposithistfrag);
        withdrawHistoryCard = view.findViewById(R.id.fundwidrohistfrag);
        bankChangeCard = view.findViewById(R.id.bankchnagsgistr);

        // Set OnClickListeners
        addFundCard.setOnClickListener(new PointFragmentClickListener(this, 0));
        withdrawCard.setOnClickListener(new PointFragmentClickListener(this, 1));
        addBankCard.setOnClickListener(new PointFragmentClickListener(this, 2));
        depositHistoryCard.setOnClickListener(new PointFragmentClickListener(this, 3));
        withdrawHistoryCard.setOnClickListener(new PointFragmentClickListener(this, 4));
        bankChangeCard.setOnClickListener(new PointFragmentClickListener(this, 5));

        return view;
    }
}
