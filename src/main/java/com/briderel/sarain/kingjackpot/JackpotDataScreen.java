/*
 * Opens a jackpot game's screen from the JackpotGame passed in the intent under
 * "kingjackpotobject" and shows the game's name as the headline. It sends two signed requests, one
 * for general jackpot data and one for this game's details by game_id, and both callbacks receive
 * the activity. The four category cards get click listeners, carrying the game and an index from 0
 * to 3, only when the network is connected. The back icon is wired in every case.
 */
package com.briderel.sarain.kingjackpot;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.api.ApiClient;

import app.listener.DialogClickListener;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.AppUtils;
import com.briderel.sarain.utils.BaseActivity;
import com.briderel.sarain.utils.RequestSigner;

import app.helper.BidHelper;

import app.jackpot.listeners.JackpotCategoryClickListener;
import app.jackpot.listeners.JackpotDataCallback;
import app.jackpot.listeners.JackpotDetailCallback;
import app.jackpot.listeners.JackpotGame;

import app.json.JsonResponseBody;

import app.util.PrefsHelper;

public class JackpotDataScreen extends BaseActivity {
   public ImageView backIcon;
   public TextView headline;
   public TextView walletText;
   public CardView jodiCard;
   public CardView jodiBulkCard;
   public CardView groupJodiCard;
   public CardView digitBasedJodiCard;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.setContentView(R.layout.activity_jackpot_data_screen);
      this.backIcon = this.findViewById(R.id.backicon);
      this.headline = this.findViewById(R.id.headline);
      this.walletText = this.findViewById(R.id.tvwallet);
      this.jodiCard = this.findViewById(R.id.jodidigit);
      this.jodiBulkCard = this.findViewById(R.id.jodidigitbulk);
      this.groupJodiCard = this.findViewById(R.id.groupjodi);
      this.digitBasedJodiCard = this.findViewById(R.id.digitbasedjodi);
      // The extra must be present; without it, game is null and the next line throws.
      JackpotGame game = (JackpotGame)this.getIntent().getSerializableExtra("kingjackpotobject");
      this.headline.setText(game.gameName);
      JsonResponseBody dataBody = new JsonResponseBody();
      dataBody.put("env_type", "Prod");
      dataBody.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
      dataBody.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
      String dataJson = dataBody.toString();
      // Each of the two bodies is signed with its own timestamp over its own JSON text.
      String dataTime = BidHelper.timestamp(1000L);
      String dataSignature = RequestSigner.sign(dataTime, dataJson);
      ApiClient.getInstance(this).service.getJackpotData(dataTime, dataSignature, dataBody).enqueue(new JackpotDataCallback(this));
      JsonResponseBody gameBody = new JsonResponseBody();
      gameBody.put("env_type", "Prod");
      gameBody.put("game_id", game.gameId);
      gameBody.put("app_key", PrefsHelper.getStringPref(this, "appKey"));
      gameBody.put("unique_token", PrefsHelper.getStringPref(this, "uniqueToken"));
      String gameJson = gameBody.toString();
      String gameTime = BidHelper.timestamp(1000L);
      String gameSignature = RequestSigner.sign(gameTime, gameJson);
      ApiClient.getInstance(this).service.getJackpotGameDetails(gameTime, gameSignature, gameBody).enqueue(new JackpotDetailCallback(this));
      // Both requests are queued before this connectivity check, so they are sent even offline,
      // while the cards are left without listeners.
      AppUtils.context = this.getApplicationContext();
      if (AppUtils.networkChecker.isConnected()) {
         // The last argument tells the shared listener class which card was tapped: 0, 1, 2 and 3
         // follow the four cards in the order they are wired here.
         this.jodiCard.setOnClickListener(new JackpotCategoryClickListener(this, game, 0));
         this.jodiBulkCard.setOnClickListener(new JackpotCategoryClickListener(this, game, 1));
         this.groupJodiCard.setOnClickListener(new JackpotCategoryClickListener(this, game, 2));
         this.digitBasedJodiCard.setOnClickListener(new JackpotCategoryClickListener(this, game, 3));
      }

      this.backIcon.setOnClickListener(new DialogClickListener(16, this));
   }
}
