/*
 * Shows the notice board. onCreateView builds the RecyclerView with a type 1 ItemAdapter over
 * noticeList, then sends a signed notices request at once and returns the view while the request
 * runs. The anonymous callback later replaces noticeList with NoticeItem objects from the reply's
 * notices array, notifies the adapter, and closes the loading dialog on any reply or failure. The
 * request goes out on every view creation, so each rebuild of the fragment's view fetches the list
 * again.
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
import app.util.PrefsHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notice board: the notices list in a fragment.
 */
public class NoticeFragment extends Fragment {
    /**
     * Created once per fragment and shared by reference with the adapter, so the callback fills it
     * in place.
     */
    public final ArrayList noticeList = new ArrayList<>();
    public ItemAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        RecyclerView noticeRecycler = view.findViewById(R.id.noticeRecycler);
        noticeRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter must exist before the request is sent, because the callback calls
        // notifyDataSetChanged() on it.
        adapter = new ItemAdapter(requireActivity(), noticeList, 1);
        noticeRecycler.setAdapter(adapter);

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showLoader(requireActivity());
        JsonResponseBody requestData = BidHelper.newBody("env_type", "Prod");
        requestData.put("app_key", PrefsHelper.getStringPref(requireActivity(), "appKey"));
        requestData.put("unique_token", PrefsHelper.getStringPref(requireActivity(), "uniqueToken"));
        String body = requestData.toString();
        String timestamp = BidHelper.timestamp(1000L);
        // The body string is taken once and signed together with the timestamp, so requestData
        // must stay unchanged until it is sent.
        String calculatedSignature = RequestSigner.sign(timestamp, body);
        ApiClient.getInstance(requireActivity()).service.getNotices(timestamp, calculatedSignature, requestData).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Closed first so that empty bodies and parse errors leave no loader behind; those
                // cases show no message and keep the current list.
                loadingDialog.dismiss();
                if (response.body() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().toString());
                    if (json.getString("status").equals("true")) {
                        JSONArray notices = json.getJSONArray("notices");
                        noticeList.clear();
                        for (int i = 0; i < notices.length(); i++) {
                            NoticeItem noticeItem = new NoticeItem();
                            // Each entry must hold notice_title and notice_msg, or the loop stops
                            // at that entry with a JSONException.
                            noticeItem.title = notices.getJSONObject(i).getString("notice_title");
                            noticeItem.message = notices.getJSONObject(i).getString("notice_msg");
                            noticeList.add(noticeItem);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
        return view;
    }
}
