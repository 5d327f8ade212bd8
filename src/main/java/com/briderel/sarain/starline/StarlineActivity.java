/*
 * Shows the starline draw list and leads from a tapped draw to its bid form. onCreate binds draws
 * to an ItemAdapter first, then shows a loader and sends a signed request, handing
 * StarlineListCallback this activity and the loader. pickType turns a chosen draw into a dialog of
 * starline type labels and starts StarlinePlayActivity with the draw and the picked type.
 */
package com.briderel.sarain.starline;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.PlayActivity;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import java.util.ArrayList;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.callback.ItemAdapter;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.model.GameItem;
import app.starline.StarlineListCallback;
import app.util.PrefsHelper;

/**
 * Lists the day's starline draws (StarlineListCallback fills draws). Tapping a draw asks for a
 * starline type and opens StarlinePlayActivity with the draw ("mDatagm") and the type ("gmTyp").
 */
public class StarlineActivity extends BaseActivity {
    public final ArrayList<GameItem> draws = new ArrayList<>();
    public RecyclerView drawRecycler;
    public ItemAdapter drawAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notification);
        ((TextView) findViewById(R.id.headline)).setText("Starline");
        findViewById(R.id.backicon).setOnClickListener(v -> finish());
        drawRecycler = findViewById(R.id.noticeRecycler);
        drawRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Bound to the still empty draws list before the request is sent.
        drawAdapter = new ItemAdapter(this, draws, 13);
        drawRecycler.setAdapter(drawAdapter);

        LoadingDialog loader = new LoadingDialog();
        loader.showLoader(this);
        JsonResponseBody params = BidHelper.newBody("env_type", "Prod");
        params.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
        params.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
        // The signature covers the timestamp and the text of params, so every key must be put
        // before signing; the same timestamp and signature travel with the request.
        String timestamp = BidHelper.timestamp(1000L);
        String signature = RequestSigner.sign(timestamp, params.toString());
        ApiClient.getInstance(this).service.getStarlineGames(timestamp, signature, params).enqueue(new StarlineListCallback(this, loader));
    }

    /**
     * Asks for one of the starline types, labelled as the bids are, and opens the draw's bid form.
     */
    public final void pickType(GameItem draw) {
        // labels[i] names TYPES[i], so the tapped index which maps straight back: index 2 is type
        // "4", shown as "Double Pana".
        String[] labels = new String[StarlinePlayActivity.TYPES.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = PlayActivity.TYPE_LABELS[Integer.parseInt(StarlinePlayActivity.TYPES[i])];
        }
        new AlertDialog.Builder(this).setTitle(draw.gameName).setItems(labels, (dialog, which) -> {
            Intent intent = new Intent(this, StarlinePlayActivity.class);
            // The draw travels as a Serializable extra, which StarlinePlayActivity reads back as a
            // GameItem.
            intent.putExtra("mDatagm", draw);
            intent.putExtra("gmTyp", StarlinePlayActivity.TYPES[which]);
            startActivity(intent);
        }).show();
    }
}
