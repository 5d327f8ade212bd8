package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.ContactUsActivity;
import com.briderel.sarain.R;
import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.kingjackpot.KingJackpotActivity;
import com.briderel.sarain.starline.StarlineActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.callback.ItemAdapter;
import app.callback.TaggedCallback;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.util.PrefsHelper;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Home screen: the market list from the dashboard request (TaggedCallback 3) and the Starline,
 * King Jackpot and Contact buttons.
 */
public class HomeFragment extends t_2 {
    public MainActivity activity;
    public final ArrayList games = new ArrayList<>();
    public ItemAdapter gameAdapter;
    public Call activeCall;

    @Override
    public void w(Context context) {
        super.w(context);
        activity = (MainActivity) context;
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        RecyclerView gameRecycler = inflate.findViewById(R.id.gameRecycler);
        Button starlineButton = inflate.findViewById(R.id.btnstarline);
        Button jackpotButton = inflate.findViewById(R.id.btnkingjackpot);
        Button contactButton = inflate.findViewById(R.id.btncontact);

        gameRecycler.setLayoutManager(new LinearLayoutManager(h()));
        gameAdapter = new ItemAdapter(h(), games, 4);
        gameRecycler.setAdapter(gameAdapter);

        starlineButton.setOnClickListener(v -> R(new Intent(h(), StarlineActivity.class)));
        jackpotButton.setOnClickListener(v -> R(new Intent(h(), KingJackpotActivity.class)));
        contactButton.setOnClickListener(v -> R(new Intent(h(), ContactUsActivity.class)));

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(h());
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.get(h(), "appKey"));
        requestData.put("unique_token", PrefsHelper.get(h(), "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.randomNonce(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(h()).apiInterface.getDashboard(timestamp, calculatedSignature, requestData).enqueue(new TaggedCallback(this, 3, loadingDialog));
        return inflate;
    }

    /**
     * Called by TaggedCallback after a "true" dashboard response; shows the stored wallet.
     */
    public final void onGamesUpdated() {
        activity.walletText.setText(PrefsHelper.get(activity, "wallet_amt"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (activeCall != null && activeCall.isExecuted()) {
            activeCall.cancel();
        }
    }
}
