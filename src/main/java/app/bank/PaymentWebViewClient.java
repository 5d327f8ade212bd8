/*
 * Drives a payment page in a WebView for two screens chosen by type: 0 for UpiGatewayActivity and
 * any other value for ImbPaymentActivity. Non-web links are handed to other apps through an
 * ACTION_VIEW intent, and the loading text is hidden each time a page finishes. When the page
 * reaches baseUrl plus "success.html", the order ID is sent to a verify endpoint with Basic
 * authentication built from the gateway key pair, and the reply goes to the screen's own handler.
 * Any SSL error closes the screen.
 */
package app.bank;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.briderel.sarain.point.ImbPaymentActivity;
import com.briderel.sarain.point.UpiGatewayActivity;

import app.api.ApiClient;
import app.api.ApiService;
import app.callback.TaggedCallback;
import app.config.GameStateHolder;
import app.handlers.MultiModeResponseHandler;
import app.model.ListResponse;
import app.upi.UpiStatusResponse;
import retrofit2.Call;

public final class PaymentWebViewClient extends WebViewClient {
    /**
     * 0 selects the UPI branch; every other value takes the default branch, which expects an
     * ImbPaymentActivity.
     */
    public final int type;
    public final Activity activity;
    public final String orderId;
    public final TextView loadingView;

    public PaymentWebViewClient(Activity activity,String orderId,TextView loadingView, int type){
        super();
        this.type = type;
        this.activity =activity;
        this.orderId = orderId;
        this.loadingView =loadingView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.type){
            case 0:
                String upiLink = request.getUrl().toString();
                // Web pages (http and https) load in the WebView. Every other URL, such as a upi://
                // link, goes to an external app.
                if (!upiLink.startsWith("https") && !upiLink.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        // Request code 2001 lets the activity's onActivityResult tell this return
                        // apart. If no app handles the scheme, the exception is swallowed and
                        // nothing opens.
                        this.activity.startActivityForResult(intent, 2001);
                    } catch (ActivityNotFoundException ignored) {

                    }
                    // Returning true cancels the WebView's own load, so this URL opens only
                    // through the intent.
                    return true;
                }
                return false;
            default:
                // Same routing as type 0: only http and https URLs stay in the WebView.
                String imbLink = request.getUrl().toString();
                if (!imbLink.startsWith("https") && !imbLink.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        this.activity.startActivityForResult(intent, 2001);
                    } catch (ActivityNotFoundException ignored) {

                    }
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.type){
            case 0:
                super.onPageStarted(view, url, favicon);
                break;
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.type){
            case 0:
                super.onPageFinished(view, url);
                // loader dismiss
                this.loadingView.setVisibility(View.GONE);
                //success URl match
                if(url.equals(GameStateHolder.baseUrl+"success.html")){
                    // The cast requires a type-0 client to be built with a UpiGatewayActivity;
                    // another activity throws ClassCastException here.
                    UpiGatewayActivity activity = (UpiGatewayActivity)this.activity;
                    String credentials = GameStateHolder.gatewayKeyId+":"+GameStateHolder.gatewayKeySecret;
                    // NO_WRAP keeps the Base64 text on one line; a line break would make the
                    // header value invalid.
                    String authHeader = "Basic "+ Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                    //verify status
                    ApiService apiInterface = ApiClient.getClient().create(ApiService.class);
                    // This sends the order ID given at construction, not the finished page url.
                    Call<UpiStatusResponse> statusCall = apiInterface.verifyPaymentStatus(authHeader, this.orderId);
                    statusCall.enqueue(new TaggedCallback(activity,6,this.orderId));
                }
                break;
            default:
                super.onPageFinished(view, url);
                // loader dismiss
                this.loadingView.setVisibility(View.GONE);
                //success URl match
                if(url.equals(GameStateHolder.baseUrl+"success.html")){
                    // Here the activity must be an ImbPaymentActivity, and the reply is handled by
                    // a MultiModeResponseHandler built with mode 3.
                    ImbPaymentActivity activity = (ImbPaymentActivity)this.activity;
                    String credentials = GameStateHolder.gatewayKeyId+":"+GameStateHolder.gatewayKeySecret;
                    String authHeader = "Basic "+ Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                    //verify status
                    ApiService apiInterface = ApiClient.getClient().create(ApiService.class);
                    // The IMB check uses the same Basic header but a different endpoint and reply
                    // type, ListResponse.
                    Call<ListResponse> statusCall = apiInterface.verifyImbPayment(authHeader, this.orderId);
                    statusCall.enqueue(new MultiModeResponseHandler(3,activity));
                }
                break;
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (this.type){
            case 0:
                // Any SSL error ends the payment screen, whatever the type, instead of showing the
                // page.
                this.activity.finish();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}
