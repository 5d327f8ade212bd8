/*
 * Declares the endpoints that ApiClient.service implements. Callers fill a JsonResponseBody, sign
 * its text together with the timestamp, and enqueue the returned Call with a Callback. The Gson
 * converter decodes each reply into the declared type: JsonObject, JsonResponseBody,
 * OrderResponse, UpiStatusResponse or ListResponse. Changing a return type therefore changes what
 * every callback's cast must accept. All api/ endpoints take the same three parameters, while the
 * gateway endpoints use an Authorization header or form fields instead.
 */
package app.api;

import app.json.JsonResponseBody;
import app.model.ListResponse;
import app.model.OrderResponse;
import app.upi.UpiStatusResponse;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The backend's endpoints. Every request carries the Unix-seconds timestamp and the signature of
 * the body text in the "timestamp" and "signature" headers. The body type of a call is the class
 * its callback casts the reply to.
 */
public interface ApiService {
    /**
     * Replies for this call and the other JsonObject calls are kept as a generic Gson tree, so
     * their callbacks navigate the tree themselves.
     */
    @POST("api/getAppKey")
    Call<JsonObject> getAppKey(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/checkMobile")
    Call<JsonObject> checkMobile(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * This belongs to the same signed-request group as checkMobile and decodes to JsonObject as
     * well.
     */
    @POST("api/forgotMpin")
    Call<JsonObject> forgotMpin(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/sendRegisterOtp")
    Call<JsonObject> sendRegisterOtp(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/register")
    Call<JsonObject> register(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * The login and MPIN calls (loginWithMpin, resetMpin, resendOtp, changeMpin) all decode to
     * JsonObject, not JsonResponseBody.
     */
    @POST("api/loginWithMpin")
    Call<JsonObject> loginWithMpin(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/resetMpin")
    Call<JsonObject> resetMpin(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/resendOtp")
    Call<JsonObject> resendOtp(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/changeMpin")
    Call<JsonObject> changeMpin(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * From this call on, replies decode into JsonResponseBody. The shown callbacks turn its
     * toString() back into an org.json JSONObject and read "status" first.
     */
    @POST("api/getUserInfo")
    Call<JsonResponseBody> getUserInfo(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getUnreadCount")
    Call<JsonResponseBody> getUnreadCount(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * WalletBalanceCallback accepts this reply only when "status" is "true". It then reads
     * "wallet_amt" and stores it under the same preference key.
     */
    @POST("api/getWalletBalance")
    Call<JsonResponseBody> getWalletBalance(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getAccountInfo")
    Call<JsonResponseBody> getAccountInfo(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/createTicket")
    Call<JsonResponseBody> createTicket(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * ChatActivity.loadMessages is called again only after sendTicketMessage succeeds.
     */
    @POST("api/getTicketMessages")
    Call<JsonResponseBody> getTicketMessages(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * ChatClickListener posts ticket_id and message here. It clears the input and reloads the
     * thread only when "status" is "true".
     */
    @POST("api/sendTicketMessage")
    Call<JsonResponseBody> sendTicketMessage(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getLanguageVideos")
    Call<JsonResponseBody> getLanguageVideos(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * getHowToPlay, getNotices and getContactDetails break the JsonResponseBody run and decode to
     * JsonObject.
     */
    @POST("api/getHowToPlay")
    Call<JsonObject> getHowToPlay(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getNotices")
    Call<JsonObject> getNotices(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getContactDetails")
    Call<JsonObject> getContactDetails(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/submitIdea")
    Call<JsonResponseBody> submitIdea(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * ChartsFragment reads the "result" array of this reply and takes game_id, game_name and
     * web_chart_url from each row, with empty strings for missing keys.
     */
    @POST("api/getDashboard")
    Call<JsonResponseBody> getDashboard(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/updateNotification")
    Call<JsonResponseBody> updateNotification(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getGameStatus")
    Call<JsonResponseBody> getGameStatus(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getBidLimits")
    Call<JsonResponseBody> getBidLimits(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * BidSubmitTask posts all collected bids here in one request. They go as a JSON-array string
     * under "bids", next to market, game_id, game_name, game_type and session.
     */
    @POST("api/submitBids")
    Call<JsonResponseBody> submitBids(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getBidHistory")
    Call<JsonResponseBody> getBidHistory(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getGameResults")
    Call<JsonResponseBody> getGameResults(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getStarlineResults")
    Call<JsonResponseBody> getStarlineResults(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getJackpotResults")
    Call<JsonResponseBody> getJackpotResults(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * The starline and jackpot listing, rate and history calls share the signed three-parameter
     * form and decode to JsonResponseBody.
     */
    @POST("api/getStarlineGames")
    Call<JsonResponseBody> getStarlineGames(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getJackpotGames")
    Call<JsonResponseBody> getJackpotGames(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getJackpotRates")
    Call<JsonResponseBody> getJackpotRates(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getJackpotData")
    Call<JsonResponseBody> getJackpotData(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getJackpotGameDetails")
    Call<JsonResponseBody> getJackpotGameDetails(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getJackpotBidHistory")
    Call<JsonResponseBody> getJackpotBidHistory(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getGameRates")
    Call<JsonResponseBody> getGameRates(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getStarlineRates")
    Call<JsonResponseBody> getStarlineRates(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * AppSettingsCallback reads "upi_id", "min_deposit" and "max_deposit". A missing key throws
     * partway through, so fields assigned before it keep their new values.
     */
    @POST("api/getAppSettings")
    Call<JsonResponseBody> getAppSettings(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * PaymentSettingsCallback copies key_id, key_secret, gateway_url and gateway_api_key from this
     * reply into static GameStateHolder fields.
     */
    @POST("api/getPaymentSettings")
    Call<JsonResponseBody> getPaymentSettings(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * DepositSettingsCallback expects "upi_status", "gateway_status" and "imb_status" as strings.
     * Only "1" shows the matching button.
     */
    @POST("api/getDepositSettings")
    Call<JsonResponseBody> getDepositSettings(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * Unlike the calls around it, this one decodes to JsonObject.
     */
    @POST("api/getUserDetails")
    Call<JsonObject> getUserDetails(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/getVerificationStatus")
    Call<JsonResponseBody> getVerificationStatus(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/fetchBankDetails")
    Call<JsonResponseBody> fetchBankDetails(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * Bank account, withdraw and history calls all use the same signed JsonResponseBody form.
     */
    @POST("api/saveBankAccount")
    Call<JsonResponseBody> saveBankAccount(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/bankChangesHistory")
    Call<JsonResponseBody> bankChangesHistory(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/requestWithdraw")
    Call<JsonResponseBody> requestWithdraw(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/fundWithdrawHistory")
    Call<JsonResponseBody> fundWithdrawHistory(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/fundDepositHistory")
    Call<JsonResponseBody> fundDepositHistory(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/passbookHistory")
    Call<JsonResponseBody> passbookHistory(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/submitDeposit")
    Call<JsonResponseBody> submitDeposit(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/addDeposit")
    Call<JsonResponseBody> addDeposit(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    @POST("api/addPointOrder")
    Call<JsonResponseBody> addPointOrder(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    /**
     * This is the last of the signed api/ calls. The gateway calls below carry neither the
     * timestamp nor the signature header.
     */
    @POST("api/submitUpiPayment")
    Call<JsonResponseBody> submitUpiPayment(@Header("timestamp") String timestamp, @Header("signature") String signature, @Body JsonResponseBody body);

    // Payment gateway (billing)
    @POST("gateway/orders")
    Call<OrderResponse> createOrder(@Header("Authorization") String authorization, @Body JsonResponseBody body);

    /**
     * The request is sent form-url-encoded with seven fields. Retrofit leaves out any field whose
     * value is null, so a null merchant or name simply drops from the form.
     */
    @FormUrlEncoded
    @POST("gateway/create")
    Call<JsonObject> createGatewayOrder(@Field("mobile") String mobile, @Field("api_key") String apiKey, @Field("amount") String amount, @Field("order_id") String orderId, @Field("merchant") String merchant, @Field("name") String name, @Field("playtype") String playtype);

    // One payment list, read as the type each caller's callback casts to (UPI page, IMB page).
    @GET("gateway/orders/{id}/payments")
    Call<UpiStatusResponse> verifyPaymentStatus(@Header("Authorization") String authorization, @Path("id") String orderId);

    /**
     * This uses the same URL as verifyPaymentStatus; only the target type differs. Retrofit
     * URL-encodes the path id. Gson fills the ListResponse fields that match the JSON and leaves
     * the others at their defaults.
     */
    @GET("gateway/orders/{id}/payments")
    Call<ListResponse> verifyImbPayment(@Header("Authorization") String authorization, @Path("id") String orderId);
}
