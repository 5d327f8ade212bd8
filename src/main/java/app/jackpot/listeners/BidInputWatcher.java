/*
 * Moves focus between the jackpot screen's input fields as the user types, and in one mode adds a
 * bid. Each instance watches one field and acts only in afterTextChanged, once the text has at
 * least minLength characters; shorter text does nothing. The mode given at construction picks the
 * step: modes 0, 2 and 4 clear and focus the points field, mode 3 clears and focuses the second
 * digit field, mode 1 validates and adds a bid to the activity's bidList, and any other mode moves
 * focus to the field below.
 */
package app.jackpot.listeners;

import app.helper.BidHelper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briderel.sarain.R;
import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;
import com.briderel.sarain.mainproject.GameBid;

import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class BidInputWatcher implements TextWatcher {
    public final int mode;
    /**
     * Modes 0 to 4 cast target to KingJackpotPlayActivity and any other mode casts it to EditText,
     * so a target of the wrong type throws ClassCastException on the first trigger.
     */
    public final KeyEvent.Callback target;
    /**
     * Compared with the edited text's length on every change: with minLength 2, typing "3" does
     * nothing and typing "35" triggers the step.
     */
    public final int minLength;

    public BidInputWatcher(KeyEvent.Callback target, int minLength, int mode) {
        this.mode = mode;
        this.target = target;
        this.minLength = minLength;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // The check runs on every edit, so deleting below minLength and typing again
                // triggers the step again.
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity = (KingJackpotPlayActivity) this.target;
                    // The points field is cleared before it gains focus, so an old amount does not
                    // carry over to the new digit.
                    activity.pointsInput.setText(null);
                    activity.pointsInput.requestFocus();
                    break;
                }
                break;
            case 1:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity = (KingJackpotPlayActivity) this.target;
                    // In this mode the amount checked against the minbitpoint and maxbitpoint
                    // prefs is read from jodiInput, and the digit from pointsInput, which must
                    // have at least two characters.
                    if (BidHelper.textEquals(activity.jodiInput, "")) {
                        activity.jodiInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (!(Integer.parseInt(activity.jodiInput.getText().toString().trim()) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint")) && Integer.parseInt(activity.jodiInput.getText().toString().trim()) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint")))) {
                        activity.jodiInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (BidHelper.textEquals(activity.pointsInput, "") || activity.pointsInput.getText().toString().trim().length() < 2) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.invalid_jodi));
                    } else {
                        ArrayList<GameBid> list = activity.bidList;
                        Iterator<GameBid> it = list.iterator();
                        boolean found = false;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            GameBid existing = it.next();
                            // A bid already on the same digit gets the amount through
                            // BidHelper.addPoints; only the first match is used, and no duplicate
                            // row is added.
                            if (existing.getDigit().equals(activity.pointsInput.getText().toString().trim())) {
                                BidHelper.addPoints(activity.jodiInput, Integer.parseInt(existing.getPoint()), existing);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            GameBid bid = new GameBid();
                            bid.setDigit(activity.pointsInput.getText().toString().trim());
                            bid.setPoint(activity.jodiInput.getText().toString().trim());
                            bid.setGameId(activity.game.id);
                            bid.set_id(activity.game.id);
                            bid.setGmetype(activity.gameType);
                            bid.setPana("Jodi Digit");
                            BidHelper.addBid(bid, activity.game.name, "", list, bid);
                        }
                        // The adapter is attached again and redrawn, and the total updated, as in
                        // the click listener's add path.
                        activity.bidRecycler.setLayoutManager(new LinearLayoutManager(activity));
                        activity.bidRecycler.setAdapter(activity.bidAdapter);
                        activity.bidAdapter.listener = activity;
                        activity.bidAdapter.notifyDataSetChanged();
                        activity.updateTotal();
                        // Only pointsInput is cleared; jodiInput keeps its value, so the same
                        // amount applies to the next digit typed.
                        activity.pointsInput.setText(null);
                        activity.pointsInput.requestFocus();
                    }
                }
                break;
            case 2:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity = (KingJackpotPlayActivity) this.target;
                    activity.pointsInput.setText(null);
                    activity.pointsInput.requestFocus();
                    break;
                }
                break;
            case 3:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity = (KingJackpotPlayActivity) this.target;
                    // Focus passes from the watched field to the second digit field, which is
                    // cleared first so an old digit is not reused.
                    activity.secondDigitInput.setText(null);
                    activity.secondDigitInput.requestFocus();
                    break;
                }
                break;
            case 4:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity = (KingJackpotPlayActivity) this.target;
                    activity.pointsInput.setText(null);
                    activity.pointsInput.requestFocus();
                    break;
                }
                break;
            // focusSearch returns null when no focusable view lies below,
            // so this mode needs a field below the watched one.
            default:
                // Move focus to the next field below
                if (editable.length() >= this.minLength) {
                    ((EditText)this.target).focusSearch(View.FOCUS_DOWN).requestFocus();
                    break;
                }
                break;
        }
    }

}
