/*
 * Fills the jackpot jodi rate text on the rates fragment from the first entry of game_rates,
 * showing the two single-digit values joined by a dash. It then closes the loading dialog that the
 * fragment opened for this request.
 */
package com.briderel.sarain.dashbord;

import app.bank.LoadingDialog;

import app.json.JsonResponseBody;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JackpotJodiCallback implements Callback {
   public final StarRatesFragment fragment;
   public final LoadingDialog loader;

   public JackpotJodiCallback(StarRatesFragment fragment, LoadingDialog loader) {
      this.fragment = fragment;
      this.loader = loader;
   }

   @Override
   public final void onFailure(Call call, Throwable error) {
      this.loader.dismiss();
   }

   @Override
   public final void onResponse(Call call, Response response) {
      StarRatesFragment target = this.fragment;
      // A missing body goes to onFailure, which closes the loader, and the method returns before
      // the dismiss at the end.
      if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

      try {
         JSONObject result = new JSONObject(((JsonResponseBody)response.body()).toString());
         if (result.getString("status").equals("true")) {
            // Only index 0 is read, and an empty array throws into the catch. Example: values "10"
            // and "95" display as "10-95".
            JSONObject rate = result.getJSONArray("game_rates").getJSONObject(0);
            StringBuilder text = new StringBuilder();
            target.jackpotJodiView.setText(text.append(rate.getString("single_digit_val_1")).append("-").append(rate.getString("single_digit_val_2")).toString());
         }
      } catch (JSONException e) {
         onFailure(call, e);
      }
      this.loader.dismiss();
   }
}
