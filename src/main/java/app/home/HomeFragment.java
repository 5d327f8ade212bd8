/*
 * Builds the home screen: a recycler over the shared games list, and three buttons that each start
 * a new activity. Each time the view is created, the screen shows a loader and posts a signed
 * dashboard request. The request is handed to TaggedCallback with tag 3, this fragment and the
 * loader. The host activity captured in onAttach is used later to show the stored wallet amount.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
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
public class HomeFragment extends Fragment {
    /**
     * Set in onAttach, which runs before onCreateView; the cast means the host must be a
     * MainActivity or attaching throws ClassCastException.
     */
    public MainActivity activity;
    /**
     * The adapter holds this same list, so filling it and notifying the adapter updates the
     * recycler without a new adapter.
     */
    public final ArrayList games = new ArrayList<>();
    public ItemAdapter gameAdapter;
    public Call activeCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView gameRecycler = view.findViewById(R.id.gameRecycler);
        Button starlineButton = view.findViewById(R.id.btnstarline);
        Button jackpotButton = view.findViewById(R.id.btnkingjackpot);
        Button contactButton = view.findViewById(R.id.btncontact);

        gameRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The third argument, 4, selects the adapter's item type for this list.
        gameAdapter = new ItemAdapter(requireActivity(), games, 4);
        gameRecycler.setAdapter(gameAdapter);

        // No intent flags are set, so repeated taps can start several copies of the same screen.
        starlineButton.setOnClickListener(v -> startActivity(new Intent(requireActivity(), StarlineActivity.class)));
        jackpotButton.setOnClickListener(v -> startActivity(new Intent(requireActivity(), KingJackpotActivity.class)));
        contactButton.setOnClickListener(v -> startActivity(new Intent(requireActivity(), ContactUsActivity.class)));

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(requireActivity());
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));
        // The body text is computed once and signed; the same object is sent, and its toString
        // gives that text as long as no key is added after this.
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        // Because onCreateView runs again whenever the view is recreated, the dashboard is
        // requested again each time.
        ApiClient.getInstance(requireActivity()).service.getDashboard(timestamp, calculatedSignature, requestData).enqueue(new TaggedCallback(this, 3, loadingDialog));
        return view;
    }

    /**
     * Called by TaggedCallback after a "true" dashboard response; shows the stored wallet.
     */
    public final void onGamesUpdated() {
        // The wallet is read from the stored preference rather than from the response, so it shows
        // whatever was saved under wallet_amt last.
        activity.walletText.setText(PrefsHelper.getStringPref(activity, "wallet_amt"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Nothing shown here assigns activeCall, so the null check skips the cancel until a call
        // has been stored.
        if (activeCall != null && activeCall.isExecuted()) {
            activeCall.cancel();
        }
    }
}
