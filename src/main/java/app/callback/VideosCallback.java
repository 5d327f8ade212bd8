/*
 * Turns each row of the "videos" array into a VideoItem for VideosActivity, while ListCallback
 * handles the list refresh, the dialogs and the loader.
 */
package app.callback;

import com.briderel.sarain.apppages.VideosActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.bank.LoadingDialog;
import app.model.VideoItem;

/**
 * Fills the video list of VideosActivity from "videos".
 */
public final class VideosCallback extends ListCallback {
    public VideosCallback(VideosActivity activity, LoadingDialog loader) {
        // The activity's list and adapter are read now, so videoAdapter must be created before
        // this callback is built.
        super(activity, activity.videos, activity.videoAdapter, loader, "videos");
    }

    @Override
    public Object item(JSONObject row) throws JSONException {
        VideoItem video = new VideoItem();
        video.title = row.getString("title");
        video.videoLink = row.getString("video_link");
        return video;
    }
}
