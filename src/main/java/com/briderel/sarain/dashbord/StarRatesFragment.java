/*
 * Shows a screen of game rates in three groups: main rates, starline rates and the jackpot jodi
 * rate. onCreateView binds each text view and, when the network is up, sends three signed requests
 * whose callbacks later fill those views through the public fields. Each request body carries the
 * environment, the stored app key and unique token, and is signed with a fresh timestamp over its
 * JSON text. Only the jackpot request owns the loading dialog, so the dialog closes when that
 * reply arrives, whatever order the three replies come in.
 */
package com.briderel.sarain.dashbord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.AppUtils;
import com.briderel.sarain.utils.RequestSigner;

import app.bank.LoadingDialog;

import app.helper.BidHelper;

import app.json.JsonResponseBody;

import app.util.PrefsHelper;

import com.google.android.material.snackbar.Snackbar;

/**
 * The view fields are public because the three rate callbacks write into them directly.
 */
public class StarRatesFragment extends Fragment {
   public TextView singlePanaView;
   public TextView singleDigitView;
   public TextView jodiDigitView;
   public TextView redBracketView;
   public TextView doublePanaView;
   public TextView tripplePanaView;
   public TextView halfSangamView;
   public TextView halfSangamCloseView;
   public TextView fullSangamView;
   public TextView starSingleDigitView;
   public TextView starSinglePanaView;
   public TextView starDoublePanaView;
   public TextView starTriplePanaView;
   public TextView jackpotJodiView;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.activity_star_rates, container, false);
      // Every field must be bound before a request is queued, since the callbacks write to these
      // views when the replies arrive.
      this.singleDigitView = view.findViewById(R.id.single_digit_val_2);
      this.jodiDigitView = view.findViewById(R.id.jodi_digit_val_2);
      this.redBracketView = view.findViewById(R.id.red_bracket_val_2);
      this.singlePanaView = view.findViewById(R.id.single_pana_val_2);
      this.doublePanaView = view.findViewById(R.id.double_pana_val_2);
      this.tripplePanaView = view.findViewById(R.id.tripple_pana_val_2);
      this.halfSangamView = view.findViewById(R.id.half_sangam_val_2);
      this.halfSangamCloseView = view.findViewById(R.id.half_sangam_val_2close);
      this.fullSangamView = view.findViewById(R.id.full_sangam_val_2);
      this.starSingleDigitView = view.findViewById(R.id.starSdigitV2);
      this.starSinglePanaView = view.findViewById(R.id.starSpanaV2);
      this.starDoublePanaView = view.findViewById(R.id.stardPanaV2);
      this.starTriplePanaView = view.findViewById(R.id.starTpanaV2);
      this.jackpotJodiView = view.findViewById(R.id.idkinjackpotjodi);
      // The shared context is set ahead of the connectivity check that follows.
      AppUtils.context = this.requireActivity().getApplicationContext();
      if (AppUtils.networkChecker.isConnected()) {
         // each request body is signed together with a timestamp
         JsonResponseBody ratesBody = BidHelper.newBody("env_type", "Prod");
         ratesBody.put("app_key", PrefsHelper.getStringPref(this.requireActivity(), "appKey"));
         ratesBody.put("unique_token", PrefsHelper.getStringPref(this.requireActivity(), "uniqueToken"));
         String ratesJson = ratesBody.toString();
         String ratesTime = BidHelper.timestamp(1000L);
         // The signature is computed over this JSON text together with its timestamp, so nothing
         // may be added to the body after toString is taken.
         String ratesSignature = RequestSigner.sign(ratesTime, ratesJson);
         ApiClient.getInstance(this.requireActivity()).service.getGameRates(ratesTime, ratesSignature, ratesBody).enqueue(new RatesCallback(this));
         JsonResponseBody starBody = new JsonResponseBody();
         starBody.put("env_type", "Prod");
         starBody.put("app_key", PrefsHelper.getStringPref(this.requireActivity(), "appKey"));
         starBody.put("unique_token", PrefsHelper.getStringPref(this.requireActivity(), "uniqueToken"));
         String starJson = starBody.toString();
         String starTime = BidHelper.timestamp(1000L);
         String starSignature = RequestSigner.sign(starTime, starJson);
         ApiClient.getInstance(this.requireActivity()).service.getStarlineRates(starTime, starSignature, starBody).enqueue(new StarRatesCallback(this));
         // The loader is shown after two requests are already queued and is handed only to the
         // jackpot callback, which dismisses it.
         LoadingDialog loader = new LoadingDialog();
         loader.showLoader(this.requireActivity());
         JsonResponseBody jackpotBody = new JsonResponseBody();
         jackpotBody.put("env_type", "Prod");
         jackpotBody.put("app_key", PrefsHelper.getStringPref(this.requireActivity(), "appKey"));
         jackpotBody.put("unique_token", PrefsHelper.getStringPref(this.requireActivity(), "uniqueToken"));
         String jackpotJson = jackpotBody.toString();
         String jackpotTime = BidHelper.timestamp(1000L);
         String jackpotSignature = RequestSigner.sign(jackpotTime, jackpotJson);
         ApiClient.getInstance(this.requireActivity()).service.getJackpotRates(jackpotTime, jackpotSignature, jackpotBody).enqueue(new JackpotJodiCallback(this, loader));
      } else {
         // With no network, no request is sent and the views keep their layout text;
         // singleDigitView is already bound, so it can anchor the snackbar.
         Snackbar.make(this.singleDigitView, "Network Not Available", Snackbar.LENGTH_LONG).show();
      }

      return view;
   }
}
