/*
 * Adapts one list of model objects to RecyclerView rows that all use the item_row layout. The type
 * fixed at construction decides, in onBindViewHolder, how each item is cast, which lines
 * RowHolder.show fills and where a tap leads. Taps start other activities with the item or some of
 * its fields as extras, or, for type 13, call back into the StarlineActivity that must be the
 * context. All types share one holder class, so each branch sets only what its rows need on top of
 * the cleared state.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.Chart.ChartActivity;
import com.briderel.sarain.R;
import com.briderel.sarain.apppages.HowtoPlayvideoActivity;
import com.briderel.sarain.apppages.VideosActivity;
import com.briderel.sarain.kingjackpot.JackpotDataScreen;
import com.briderel.sarain.mainproject.GmesActivity;
import com.briderel.sarain.mainproject.StarlineResult;
import com.briderel.sarain.starline.StarlineActivity;

import java.util.ArrayList;

import app.jackpot.listeners.JackpotGame;
import app.model.BidHistoryItem;
import app.model.ChatMessage;
import app.model.GameItem;
import app.model.VideoItem;
import app.ui.BaseViewHolder;
import model.BankChangeItem;
import model.FundDepositItem;
import model.FundWithdrawItem;
import model.TransactionItem;

/**
 * The app's list adapter. The type fixed at construction says what the rows of list are: 0 chat
 * messages, 1 notices, 2 languages, 3 videos, 4 home markets, 5 jackpot games, 6 chart markets,
 * 7 bank changes, 8 deposits, 9 withdrawals, 10 passbook entries, 11 bids, 12 results, 13 starline
 * draws (StarlineActivity). The list is
 * kept by reference, so callers fill it in place and call notifyDataSetChanged().
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.RowHolder> {
    public final Context context;
    /**
     * Raw list owned by the caller; every element must be of the class that the type's branch
     * casts to, or binding throws ClassCastException.
     */
    public final ArrayList list;
    public final int type;

    public ItemAdapter(Context context, ArrayList list, int type) {
        super();
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every type; viewType is ignored because this adapter never reports
        // different view types.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder row, int position) {
        Object item = list.get(position);
        // Holders are reused, so the click listeners and the chart text are reset on every bind.
        row.itemView.setOnClickListener(null);
        row.actionText.setVisibility(View.GONE);
        switch (type) {
            case 0: {
                ChatMessage message = (ChatMessage) item;
                row.show(message.message, message.sender + "  " + message.date);
                break;
            }
            case 1: {
                NoticeItem notice = (NoticeItem) item;
                row.show(notice.title, notice.message);
                break;
            }
            case 2: {
                LanguageItem language = (LanguageItem) item;
                row.show(language.englishName, language.originalName);
                row.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, VideosActivity.class);
                    intent.putExtra("langname", language.englishName);
                    context.startActivity(intent);
                });
                break;
            }
            case 3: {
                VideoItem video = (VideoItem) item;
                row.show(video.title);
                row.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, HowtoPlayvideoActivity.class);
                    intent.putExtra("videolink", video.videoLink);
                    context.startActivity(intent);
                });
                break;
            }
            case 4: {
                GameItem game = (GameItem) item;
                // The second line joins the two results with a dash, so openResult "123" and
                // closeResult "45" show as "123-45".
                row.show(game.gameName, game.openResult + "-" + game.closeResult,
                        "Open " + game.openTime + "  Close " + game.closeTime);
                row.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GmesActivity.class);
                    // The whole GameItem goes in as an extra, so it must be Serializable or
                    // Parcelable for putExtra to accept it.
                    intent.putExtra("mDatagm", game);
                    context.startActivity(intent);
                });
                // Only market rows show the chart text; tapping it opens the chart, while a tap
                // elsewhere on the row opens the game.
                row.actionText.setVisibility(View.VISIBLE);
                row.actionText.setOnClickListener(v -> openChart(game));
                break;
            }
            case 5: {
                JackpotGame game = (JackpotGame) item;
                row.show(game.gameName, game.result, game.openTime + " - " + game.closeTime);
                row.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, JackpotDataScreen.class);
                    intent.putExtra("kingjackpotobject", game);
                    context.startActivity(intent);
                });
                break;
            }
            case 6: {
                GameItem game = (GameItem) item;
                row.show(game.gameName);
                // In the chart list the whole row opens the chart, and the chart text stays
                // hidden.
                row.itemView.setOnClickListener(v -> openChart(game));
                break;
            }
            case 7: {
                BankChangeItem bank = (BankChangeItem) item;
                row.show(bank.bankName, bank.accountHolderName + "  " + bank.accountNumber,
                        "IFSC " + bank.ifscCode, bank.insertDate);
                break;
            }
            case 8: {
                FundDepositItem deposit = (FundDepositItem) item;
                row.show("Amount " + deposit.amount, deposit.paymentMethod + "  " + deposit.txnId,
                        "Status " + deposit.fundStatus, deposit.insertDate);
                break;
            }
            case 9: {
                FundWithdrawItem withdraw = (FundWithdrawItem) item;
                row.show("Amount " + withdraw.requestAmount, withdraw.paymentMethod + "  " + withdraw.requestNumber,
                        withdraw.bankName + "  " + withdraw.accountNumber, "Status " + withdraw.requestStatus, withdraw.insertDate);
                break;
            }
            case 10: {
                TransactionItem transaction = (TransactionItem) item;
                row.show(transaction.transactionNote, transaction.transactionType + "  " + transaction.amount,
                        transaction.previousAmount + " -> " + transaction.currentAmount, transaction.insertDate);
                break;
            }
            case 11: {
                BidHistoryItem bid = (BidHistoryItem) item;
                row.show(bid.gameName + "  " + bid.session, bid.digit + "  Points " + bid.points, bid.date);
                break;
            }
            case 13: {
                GameItem draw = (GameItem) item;
                row.show(draw.gameName, draw.openResult, draw.openTime);
                // The cast requires the adapter to be built with a StarlineActivity as context for
                // type 13; any other context throws when a row is tapped.
                row.itemView.setOnClickListener(v -> ((StarlineActivity) context).pickType(draw));
                break;
            }
            // Type 12, and any type not listed above, binds StarlineResult rows with name and
            // result.
            default: {
                StarlineResult result = (StarlineResult) item;
                row.show(result.gameName, result.openResult);
                break;
            }
        }
    }

    /**
     * Shared by types 4 and 6: passes the market's web chart URL and its name as extras.
     */
    private void openChart(GameItem game) {
        Intent intent = new Intent(context, ChartActivity.class);
        intent.putExtra("chrturl", game.webChartUrl);
        intent.putExtra("chartname", game.gameName);
        context.startActivity(intent);
    }

    /**
     * Holder for R.layout.item_row: up to five text lines and the chart text of the market rows.
     */
    public static final class RowHolder extends BaseViewHolder {
        public final TextView[] texts;
        public final TextView actionText;

        public RowHolder(View view) {
            super(view);
            // Order matters: show() fills these from rowtext1 down, so lines[0] always lands in
            // rowtext1.
            texts = new TextView[]{view.findViewById(R.id.rowtext1), view.findViewById(R.id.rowtext2),
                    view.findViewById(R.id.rowtext3), view.findViewById(R.id.rowtext4), view.findViewById(R.id.rowtext5)};
            actionText = view.findViewById(R.id.rowaction);
        }

        /**
         * Shows the given lines in order and hides the rest.
         */
        public void show(String... lines) {
            // The loop runs over all five views, so lines beyond five are dropped and lines left
            // over from a reused row are hidden; for example, show(a, b) sets rowtext1 and
            // rowtext2 and hides rowtext3 to rowtext5.
            for (int i = 0; i < texts.length; i++) {
                if (i < lines.length) {
                    texts[i].setVisibility(View.VISIBLE);
                    texts[i].setText(lines[i]);
                } else {
                    texts[i].setVisibility(View.GONE);
                }
            }
        }
    }
}
