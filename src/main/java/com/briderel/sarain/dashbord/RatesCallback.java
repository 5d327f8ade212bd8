/*
 * Writes the main game rates from the server's JSON reply into the fragment's rate text views. A
 * missing body or any JSON error is passed to onFailure, which does nothing, so the views keep the
 * text they already had.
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

public final class RatesCallback implements Callback {
   public final StarRatesFragment fragment;

   public RatesCallback(StarRatesFragment fragment) {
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
         // getString and getJSONArray throw when a key is missing, and the catch hands that to
         // onFailure. Every listed key must therefore be present.
         if (result.getString("status").equals("true")) {
            JSONArray rates = result.getJSONArray("game_rates");

            // Every entry writes to the same views, so with several entries the last entry's
            // values stay on screen; an empty array changes nothing.
            for(int i = 0; i < rates.length(); ++i) {
               JSONObject rate = rates.getJSONObject(i);
               target.singleDigitView.setText(rate.getString("single_digit_val_2"));
               target.jodiDigitView.setText(rate.getString("jodi_digit_val_2"));
               target.redBracketView.setText(rate.getString("red_bracket_val_2"));
               target.singlePanaView.setText(rate.getString("single_pana_val_2"));
               target.doublePanaView.setText(rate.getString("double_pana_val_2"));
               target.tripplePanaView.setText(rate.getString("tripple_pana_val_2"));
               target.halfSangamView.setText(rate.getString("half_sangam_val_2"));
               target.halfSangamCloseView.setText(rate.getString("half_sangam_val_2"));
               target.fullSangamView.setText(rate.getString("full_sangam_val_2"));
            }
         }
      } catch (JSONException e) {
         onFailure(call, e);
      }
   }
}
