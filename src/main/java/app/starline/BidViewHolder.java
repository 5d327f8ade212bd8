/*
 * Holds the pana, points, delete and card views of one bid row, looked up by id once when the
 * holder is created; findViewById gives null for an id the inflated layout lacks.
 */
package app.starline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.BaseViewHolder;

import com.briderel.sarain.R;

public final class BidViewHolder extends BaseViewHolder {
    public final TextView panaText;
    public final TextView pointText;
    public final ImageView deleteButton;
    public final CardView bidCard;

    public BidViewHolder(View itemView) {
        super(itemView);
        panaText = itemView.findViewById(R.id.textpana);
        pointText = itemView.findViewById(R.id.textpoint);
        deleteButton = itemView.findViewById(R.id.textdelet);
        bidCard = itemView.findViewById(R.id.cardbidslay);
    }
}
