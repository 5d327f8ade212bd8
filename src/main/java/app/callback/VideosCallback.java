package app.callback;

import androidx.appcompat.widget.d4_2;

import com.briderel.sarain.R;
import com.briderel.sarain.apppages.VideosActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bank.LoadingDialog;
import app.json.JsonResponseBody;
import app.model.VideoItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the video list of VideosActivity from "videos".
 */
public final class VideosCallback implements Callback {
    public final VideosActivity activity;
    public final LoadingDialog loader;

    public VideosCallback(VideosActivity activity, LoadingDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject json = new JSONObject(((JsonResponseBody) response.body()).toString());
            if (json.getString("status").equals("true")) {
                JSONArray videos = json.getJSONArray("videos");
                activity.languages.clear();
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject row = videos.getJSONObject(i);
                    VideoItem video = new VideoItem();
                    video.title = row.getString("title");
                    video.videoLink = row.getString("video_link");
                    activity.languages.add(video);
                }
                activity.languageAdapter.d();
            }
            if (json.getString("status").equals("false")) {
                d4_2 dialog = new d4_2(json.getString("msg"), json.getString("status"));
                dialog.j(activity);
                dialog.g = s -> dialog.h();
            }
            loader.dismiss2();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.dismiss2();
        d4_2 dialog = new d4_2(activity.getString(R.string.unable_to_load_data), "false");
        dialog.j(activity);
        dialog.g = s -> dialog.h();
    }
}
