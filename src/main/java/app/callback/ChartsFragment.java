/*
 * Shows the market list used for charts. onCreateView builds the RecyclerView with ItemAdapter
 * type 6 over the games list, then asks getDashboard for the markets. The reply refills that list
 * in place and notifies the adapter, so rows appear only after the answer arrives. A loader covers
 * the request and is dismissed on every outcome.
 */
package app.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.RequestSigner;

import app.api.ApiClient;
import app.bank.LoadingDialog;
import app.helper.BidHelper;
import app.json.JsonResponseBody;
import app.model.GameItem;
import app.util.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Market list of the dashboard request; a row opens that market's chart (ItemAdapter type 6).
 */
public class ChartsFragment extends Fragment {
    /**
     * The adapter holds this exact list object, so it must be filled in place and never replaced.
     */
    public final ArrayList games = new ArrayList<>();
    public ItemAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charts, container, false);
        RecyclerView chartRecycler = view.findViewById(R.id.chartRecycler);
        chartRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new ItemAdapter(requireActivity(), games, 6);
        chartRecycler.setAdapter(adapter);

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(requireActivity());
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        // Replies arrive on the main thread through ApiClient's executor, so the anonymous
        // callback may update the adapter directly.
        ApiClient.getInstance(requireActivity()).service.getDashboard(timestamp, calculatedSignature, requestData).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Dismissing first closes the loader even when the body is null or the JSON is
                // bad.
                loadingDialog.dismiss();
                // A null body (non-success HTTP status) leaves the list as it was, empty on the
                // first load.
                if (response.body() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if (json.getString("status").equals("true")) {
                        JSONArray rows = json.getJSONArray("result");
                        // Clearing before the refill keeps a repeated load from duplicating rows.
                        games.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            GameItem gameItem = new GameItem();
                            // optString with "" means a missing key yields an empty field instead
                            // of throwing. getJSONObject(i) still throws if a row is not an
                            // object, and that is caught below.
                            gameItem.gameId = rows.getJSONObject(i).optString("game_id", "");
                            gameItem.gameName = rows.getJSONObject(i).optString("game_name", "");
                            gameItem.webChartUrl = rows.getJSONObject(i).optString("web_chart_url", "");
                            games.add(gameItem);
                        }
                        // The adapter is notified once after the whole loop, not per row.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On network failure the loader closes and the list stays unchanged.
                loadingDialog.dismiss();
            }
        });
        return view;
    }
}
