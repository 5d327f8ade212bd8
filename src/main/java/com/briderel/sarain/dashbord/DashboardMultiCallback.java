/*
 * Handles three kinds of server response in one Retrofit callback, and the mode fixed at
 * construction picks the branch. Mode 0 copies contact numbers from the JSON body into shared
 * preferences. Mode 1 stores the wallet amount and then shows the stored value in the activity's
 * wallet text. Any other mode rebuilds the activity's support question list. A network failure
 * stores and shows nothing.
 */
package com.briderel.sarain.dashbord;

import android.content.Context;

import app.callback.SupportQuestion;

import app.json.JsonResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DashboardMultiCallback implements Callback {
   public final int mode;
   public final MainActivity activity;

   public DashboardMultiCallback(MainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * Empty, so a failed call leaves the stored numbers, the wallet text and the question list
    * unchanged; in mode 1 the wallet view is not refreshed either.
    */
   @Override
   public final void onFailure(Call call, Throwable error) {
   }

   @Override
   public final void onResponse(Call call, Response response) {
      // mode 0: admin contact numbers, 1: wallet balance, anything else: support questions
      switch(this.mode) {
      case 0:
         if (response.isSuccessful()) {
            if (response.body() == null) {
               return;
            }

            try {
               // The body's string form is parsed before anything is stored, so malformed text
               // reaches the catch and leaves every preference unchanged.
               JSONObject result = new JSONObject(((JsonResponseBody)response.body()).toString());
               // optString returns an empty string for a missing key, so a reply without a number
               // overwrites the stored value with empty text.
               String adminMobile = result.optString("mobile_no");
               PrefsHelper.saveStringPref(this.activity, "adminmobile", adminMobile);
               PrefsHelper.saveStringPref(this.activity, "whatsapp_no1", result.optString("whatsapp_no1"));
               PrefsHelper.saveStringPref(this.activity, "whatsapp_no2", result.optString("whatsapp_no2"));
               return;
            } catch (JSONException e) {
               e.printStackTrace();
               return;
            }
         } else {
            try {
               if (response.errorBody() != null) {
                  response.errorBody().string();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            // The error body is read but not used; a failed call leaves the stored
            // numbers unchanged.
            return;
         }
      case 1:
         if (response.isSuccessful() && response.body() != null) {
            try {
               JSONObject result = new JSONObject(((JsonResponseBody)response.body()).toString());
               // Only an exact status of "true" stores the amount, and a reply without wallet_amt
               // then stores "0".
               if (result.optString("status").equals("true")) {
                  PrefsHelper.saveStringPref(this.activity, "wallet_amt", result.optString("wallet_amt", "0"));
               }
            } catch (JSONException e) {
            }
         } else {
            response.code();
            response.message();
         }
         // Runs after every response, whether it succeeded or not. The view shows the last stored
         // amount, or "0" if none was ever saved. For example, a status of "false" leaves the
         // earlier amount on screen.
         this.activity.walletText.setText(this.activity.getSharedPreferences("SARA3SEVEN777IN", Context.MODE_PRIVATE).getString("wallet_amt", "0"));
         return;
      default:
         if (response.isSuccessful()) {
            if (response.body() == null) {
               return;
            }

            try {
               JSONObject jsonObject = new JSONObject(((JsonResponseBody) response.body()).toString());
               String status = jsonObject.optString("status");
               if (status.equals("true")) {
                  // The list is cleared only on a true status, so a false status keeps the
                  // previous questions. A true status with no support_data array leaves the list
                  // empty.
                  this.activity.supportQuestions.clear();
                  JSONArray supportData = jsonObject.optJSONArray("support_data");
                  if (supportData != null) {
                     for (int i = 0; i < supportData.length(); i++) {
                        // getJSONObject throws if an entry is not an object; the catch then ends
                        // the loop and keeps the questions added so far.
                        JSONObject supportObject = supportData.getJSONObject(i);
                        SupportQuestion question = new SupportQuestion();
                        question.id = supportObject.optString("ques_id");
                        question.title = supportObject.optString("ques_title");
                        question.answer = supportObject.optString("ques_ans");
                        this.activity.supportQuestions.add(question);
                     }
                  }
               }
            } catch(JSONException e) {
               e.printStackTrace();
            }
         } else {
            try {
               if (response.errorBody() != null) {
                  response.errorBody().string();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }
}
