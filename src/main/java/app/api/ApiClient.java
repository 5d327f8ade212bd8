package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briderel.sarain.R;

import app.config.GameStateHolder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend client. api, service and apiInterface are the same ApiService. The base URL is
 * GameStateHolder.baseUrl, read from the base_url setting when it is not set yet.
 */
public final class ApiClient {
    private static ApiClient instance;

    public final String baseUrl;
    public final ApiService api;
    public final ApiService service;
    public final ApiService apiInterface;

    private ApiClient() {
        this.baseUrl = GameStateHolder.baseUrl;
        GameStateHolder.PAYMENT_URL = baseUrl + "gateway/checkout";
        this.api = getClient().create(ApiService.class);
        this.service = api;
        this.apiInterface = api;
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (GameStateHolder.baseUrl == null) {
            GameStateHolder.baseUrl = context.getString(R.string.base_url);
        }
        // A new client only when the base URL setting has changed
        if (instance == null || !instance.baseUrl.equals(GameStateHolder.baseUrl)) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static ApiClient get(Context context) {
        return getInstance(context);
    }

    /**
     * A Retrofit on GameStateHolder.baseUrl. Replies are handed to the callbacks on the main
     * thread.
     */
    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(GameStateHolder.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
