package app.jackpot.listeners;

import app.helper.BidHelper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briderel.sarain.R;
import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;
import com.briderel.sarain.mainproject.GameBid;

import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts once the watched text reaches minLength; shorter text does nothing. The mode decides which
 * field is cleared and focused next.
 */
public final class BidInputWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;
    public final int minLength;

    public BidInputWatcher(KeyEvent.Callback target, int length, int mode) {
        this.mode = mode;
        this.target = target;
        this.minLength = length;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Modes 0 to 4 cast target to KingJackpotPlayActivity, and the default mode casts it to
        // EditText. The target passed in must therefore fit the mode used.
        switch (this.mode) {
            case 0:
                // Modes 0, 2 and 4 clear the points field before focusing it, so no earlier points
                // remain there.
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity = (KingJackpotPlayActivity) this.target;
                    activity.pointsInput.setText((CharSequence) null);
                    activity.pointsInput.requestFocus();
                    break;
                }
                break;
            case 1:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity2 = (KingJackpotPlayActivity) this.target;
                    if (BidHelper.textEquals(activity2.jodiInput, "")) {
                        activity2.jodiInput.setError(activity2.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getString(activity2, "minbitpoint") + " to " + PrefsHelper.getString(activity2, "maxbitpoint"));
                    } else if (!(Integer.parseInt(activity2.jodiInput.getText().toString().trim()) >= Integer.parseInt(PrefsHelper.getString(activity2, "minbitpoint")) && Integer.parseInt(activity2.jodiInput.getText().toString().trim()) <= Integer.parseInt(PrefsHelper.getString(activity2, "maxbitpoint")))) {
                        activity2.jodiInput.setError(activity2.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getString(activity2, "minbitpoint") + " to " + PrefsHelper.getString(activity2, "maxbitpoint"));
                    } else if (BidHelper.inputEquals(activity2.pointsInput, "") || activity2.pointsInput.getText().toString().trim().length() < 2) {
                        activity2.pointsInput.setError(activity2.getResources().getString(R.string.invalid_jodi));
                    } else {
                        ArrayList<GameBid> list = activity2.bidList;
                        Iterator<GameBid> it = list.iterator();
                        boolean z = false;
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            GameBid next = it.next();
                            if (next.getDigit().equals(activity2.pointsInput.getText().toString().trim())) {
                                BidHelper.addPoints(activity2.jodiInput, Integer.parseInt(next.getPoint()), next);
                                z = true;
                                break;
                            }
                        }
                        if (!z) {
                            GameBid singlebidPojo = new GameBid();
                            singlebidPojo.setDigit(activity2.pointsInput.getText().toString().trim());
                            singlebidPojo.setPoint(activity2.jodiInput.getText().toString().trim());
                            singlebidPojo.setGameId(activity2.game.id);
                            singlebidPojo.set_id(activity2.game.id);
                            singlebidPojo.setGmetype(activity2.gameType);
                            singlebidPojo.setPana("Jodi Digit");
                            BidHelper.addBid(singlebidPojo, activity2.game.name, "", list, singlebidPojo);
                        }
                        // This is the same redraw as the add button: the adapter is reset, its
                        // listener set and the total recomputed. Only the points field is then
                        // cleared and refocused.
                        activity2.bidRecycler.setLayoutManager(new LinearLayoutManager(activity2));
                        activity2.bidRecycler.setAdapter(activity2.bidAdapter);
                        activity2.bidAdapter.listener = activity2;
                        activity2.bidAdapter.refresh();
                        activity2.updateTotal();
                        activity2.pointsInput.setText((CharSequence) null);
                        activity2.pointsInput.requestFocus();
                    }
                }
                break;
            case 2:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity3 = (KingJackpotPlayActivity) this.target;
                    activity3.pointsInput.setText((CharSequence) null);
                    activity3.pointsInput.requestFocus();
                    break;
                }
                break;
            case 3:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity4 = (KingJackpotPlayActivity) this.target;
                    // The second digit is cleared before it gets focus, so typing there starts
                    // from an empty field.
                    activity4.secondDigitInput.setText((CharSequence) null);
                    activity4.secondDigitInput.requestFocus();
                    break;
                }
                break;
            case 4:
                if (editable.length() >= this.minLength) {
                    KingJackpotPlayActivity activity5 = (KingJackpotPlayActivity) this.target;
                    activity5.pointsInput.setText((CharSequence) null);
                    activity5.pointsInput.requestFocus();
                    break;
                }
                break;
            // 130 is View.FOCUS_DOWN. focusSearch returns null when no focusable view lies below,
            // so this mode needs a field below the watched one.
            default:
                // Move focus to the next field below
                if (editable.length() >= this.minLength) {
                    ((EditText)this.target).focusSearch(130).requestFocus();
                    break;
                }
                break;
        }
    }

}
