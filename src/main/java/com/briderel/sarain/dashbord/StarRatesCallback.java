/*
 * Writes the starline rates from the JSON reply into the fragment's four starline text views. It
 * reads the same value keys as the main rates callback but writes to different views. A missing
 * body or a JSON error goes to an empty onFailure and leaves the views as they were.
 */
package com.briderel.sarain.dashbord;

import app.json.JsonResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarRatesCallback implements Callback {
   public final StarRatesFragment fragment;

   public StarRatesCallback(StarRatesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onFailure(Call call, Throwable error) {
   }

   @Override
   public final void onResponse(Call call, Response response) {
      StarRatesFragment target = this.fragment;
      if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

      try {
         JSONObject result = new JSONObject(((JsonResponseBody)response.body()).toString());
         if (result.getString("status").equals("true")) {
            JSONArray rates = result.getJSONArray("game_rates");

            // As in the main rates callback, each entry overwrites the same four views, so the
            // final entry's values remain.
            for(int i = 0; i < rates.length(); ++i) {
               JSONObject rate = rates.getJSONObject(i);
               target.starSingleDigitView.setText(rate.getString("single_digit_val_2"));
               target.starSinglePanaView.setText(rate.getString("single_pana_val_2"));
               target.starDoublePanaView.setText(rate.getString("double_pana_val_2"));
               target.starTriplePanaView.setText(rate.getString("tripple_pana_val_2"));
            }
         }
      } catch (JSONException e) {
         onFailure(call, e);
      }
   }
}
