/*
 * Builds and caches a single Retrofit-backed ApiService for the backend. getInstance first
 * resolves the base URL: it uses GameStateHolder.baseUrl, or the base_url string resource if that
 * is unset. It rebuilds the singleton only when that URL differs from the one the cached client
 * was built with. Building a client also rewrites GameStateHolder.PAYMENT_URL from the same base.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briderel.sarain.R;

import app.config.GameStateHolder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend client, whose ApiService is service. The base URL is GameStateHolder.baseUrl, read
 * from the base_url setting when it is not set yet.
 */
public final class ApiClient {
    private static ApiClient instance;

    public final String baseUrl;
    public final ApiService service;

    private ApiClient() {
        this.baseUrl = GameStateHolder.baseUrl;
        // The URL is joined by plain concatenation, so the base URL must end with a slash.
        // Retrofit requires the same of baseUrl, or it throws.
        GameStateHolder.PAYMENT_URL = baseUrl + "gateway/checkout";
        this.service = getClient().create(ApiService.class);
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

    /**
     * A Retrofit on GameStateHolder.baseUrl. Replies are handed to the callbacks on the main
     * thread.
     */
    public static Retrofit getClient() {
        // Each call builds a new Retrofit. GameStateHolder.baseUrl is read directly here, so
        // calling getClient before getInstance can pass a null URL, and Retrofit rejects a null
        // URL.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(GameStateHolder.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
