package app.api;

import retrofit2.Retrofit;

/**
 * The payment gateway's orders API, on the same base URL as the backend.
 */
public final class RetrofitProvider {
    public static Retrofit getRetrofit() {
        return ApiClient.getClient();
    }
}
