/*
 * Handles the buttons of the jackpot play screen, one instance per button, with the branch fixed
 * by the action code given at construction. The add-bid path checks the typed points against the
 * minbitpoint and maxbitpoint prefs, then turns the input into GameBid entries in the activity's
 * shared bidList, merging with any bid already on the same digit instead of adding a duplicate.
 * The activity's gameType decides which digits get a bid: "2" the typed jodi, "12" a whole digit
 * group, "13" every listed jodi matching one or two typed digits. Each successful add refreshes
 * the list view and total and clears the inputs, and the submit action hands the whole list to
 * BidSubmitTask.
 */
package app.jackpot.listeners;

import app.helper.BidHelper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.BidSubmitTask;

import com.briderel.sarain.R;
import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;
import com.briderel.sarain.mainproject.GameBid;

import app.config.GameStateHolder;

import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BidButtonClickListener implements View.OnClickListener {

    // 0: back, 1: add bid, otherwise: submit bids
    public final int action;
    /**
     * Every input field, the bid list and the adapter are read and changed through this reference.
     */
    public final KingJackpotPlayActivity activity;

    public BidButtonClickListener(KingJackpotPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The action never changes after construction, so each button's listener always takes the
        // same branch.
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // The three gameType checks are separate ifs, but gameType holds one value, so at
                // most one runs; a gameType other than "2", "12" or "13" makes the add button do
                // nothing.
                if (activity.gameType.equals("2")) {
                    // A jodi needs at least two characters, so "" and "7" are rejected with
                    // invalid_jodi before the points are looked at.
                    if (BidHelper.textEquals(activity.jodiInput, "") || BidHelper.textLength(activity.jodiInput) < 2) {
                        activity.jodiInput.setError(activity.getResources().getString(R.string.invalid_jodi));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (!(BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint")) && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint")))) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else {
                        ArrayList<GameBid> list = activity.bidList;
                        Iterator<GameBid> it = list.iterator();
                        boolean found = false;
                        // Linear search for a bid already on the same jodi; only the first match
                        // is updated, and found stops a second row being added for that digit.
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            GameBid existing = it.next();
                            if (BidHelper.textEquals(activity.jodiInput, existing.getDigit())) {
                                // The existing bid's current point value goes to
                                // BidHelper.addPoints together with the points field, so repeated
                                // bids on one jodi stay on a single row.
                                BidHelper.addPoints(activity.pointsInput, Integer.parseInt(existing.getPoint()), existing);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            GameBid bid = new GameBid();
                            bid.setDigit(activity.jodiInput.getText().toString().trim());
                            BidHelper.applyPoints(activity.pointsInput, bid);
                            bid.setGameId(activity.game.id);
                            bid.set_id(activity.game.id);
                            bid.setGmetype(activity.gameType);
                            bid.setPana("Jodi Digit");
                            BidHelper.addBid(bid, activity.game.name, "", list, bid);
                        }
                        // The adapter and a new LinearLayoutManager are attached again on every
                        // add, and the adapter's listener is pointed back at the activity before
                        // notifyDataSetChanged redraws the rows from bidList.
                        activity.bidRecycler.setLayoutManager(new LinearLayoutManager(activity));
                        activity.bidRecycler.setAdapter(activity.bidAdapter);
                        activity.bidAdapter.listener = activity;
                        activity.bidAdapter.notifyDataSetChanged();
                        // updateTotal runs after the list changes, so the shown total includes the
                        // new or merged points.
                        activity.updateTotal();
                        // Fields are cleared only after a successful add, so rejected input stays
                        // in place for correction.
                        activity.jodiInput.setText(null);
                        activity.pointsInput.setText(null);
                        activity.jodiInput.requestFocus();
                    }
                }
                if (activity.gameType.equals("12")) {
                    // Same jodi and points checks as gameType "2", in the same order.
                    if (BidHelper.textEquals(activity.jodiInput, "") || BidHelper.textLength(activity.jodiInput) < 2) {
                        activity.jodiInput.setError(activity.getResources().getString(R.string.invalid_jodi));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (!(BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint")) && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint")))) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else {
                        // Bid on every digit of the first group that contains the entered jodi
                        Iterator<String[]> groups = GameStateHolder.digitGroups().iterator();
                        while (true) {
                            if (!groups.hasNext()) {
                                break;
                            }
                            String[] group = groups.next();
                            // Arrays.toString renders a group such as {"12", "21"} as "[12, 21]",
                            // so this is a substring test: typing 21 selects that group and places
                            // the same points on both 12 and 21.
                            if (Arrays.toString(group).contains(activity.jodiInput.getText().toString().trim())) {
                                for (String member : group) {
                                    String digit = String.valueOf(member);
                                    // The search over bidList restarts for each member, so a
                                    // member added earlier in this loop is seen by later ones; a
                                    // group listing a digit twice puts the points twice on one
                                    // row.
                                    Iterator<GameBid> it = activity.bidList.iterator();
                                    boolean found = false;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        GameBid existing = it.next();
                                        if (existing.getDigit().equals(digit)) {
                                            BidHelper.addPoints(activity.pointsInput, Integer.parseInt(existing.getPoint()), existing);
                                            found = true;
                                            break;
                                        }
                                    }
                                    // Each member is merged or added on its own, so members
                                    // already in bidList gain the points while the rest become new
                                    // rows.
                                    if (!found) {
                                        GameBid bid = new GameBid();
                                        bid.setDigit(digit);
                                        BidHelper.applyPoints(activity.pointsInput, bid);
                                        bid.setGameId(activity.game.id);
                                        bid.set_id(activity.game.id);
                                        bid.setGmetype(activity.gameType);
                                        bid.setPana("Jodi Digit");
                                        BidHelper.addBid(bid, activity.game.name, "", activity.bidList, bid);
                                    }
                                }
                                // Only the first matching group is used; if no group matches, no
                                // bid is added, but the list is still refreshed and the inputs
                                // cleared below.
                                break;
                            }
                        }
                        activity.bidRecycler.setLayoutManager(new LinearLayoutManager(activity));
                        activity.bidRecycler.setAdapter(activity.bidAdapter);
                        activity.bidAdapter.listener = activity;
                        activity.bidAdapter.notifyDataSetChanged();
                        activity.updateTotal();
                        activity.jodiInput.setText(null);
                        activity.pointsInput.setText(null);
                        activity.jodiInput.requestFocus();
                    }
                }
                if (activity.gameType.equals("13")) {
                    // This mode checks the points first and has no jodi length rule, because the
                    // jodis come from the two digit fields.
                    if (BidHelper.textEquals(activity.pointsInput, "")) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (!(BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint")) && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint")))) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (activity.firstDigitInput.getText().toString().isEmpty() && activity.secondDigitInput.getText().toString().isEmpty()) {
                        activity.firstDigitInput.requestFocus();
                        activity.pointsInput.setText(null);
                    } else {
                        if (!activity.firstDigitInput.getText().toString().equals("") && !BidHelper.textEquals(activity.secondDigitInput, "")) {
                            // Both digits given: every jodi starting with the first or ending with the second
                            String first = activity.firstDigitInput.getText().toString().trim();
                            String second = activity.secondDigitInput.getText().toString().trim();
                            // matches() must cover the whole entry, so "3." accepts only
                            // two-character entries starting with 3, such as "30" or "39", and not
                            // "3" or "300".
                            Pattern firstPattern = Pattern.compile(first + ".");
                            Pattern secondPattern = Pattern.compile("." + second);
                            // Only entries of the jodidigit string array can receive bids in this
                            // mode.
                            for (String jodi : activity.getResources().getStringArray(R.array.jodidigit)) {
                                Matcher firstMatcher = firstPattern.matcher(jodi);
                                Matcher secondMatcher = secondPattern.matcher(jodi);
                                // The two patterns are joined with OR, so with first 3 and second
                                // 5 the entry "35" matches both yet is visited once and gets one
                                // bid.
                                if (firstMatcher.matches() || secondMatcher.matches()) {
                                    Iterator<GameBid> it = activity.bidList.iterator();
                                    boolean found = false;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        GameBid existing = it.next();
                                        if (existing.getDigit().equals(jodi)) {
                                            BidHelper.addPoints(activity.pointsInput, Integer.parseInt(existing.getPoint()), existing);
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        // BidHelper.newBid starts the bid for this jodi, and the
                                        // remaining fields are filled as in the other modes.
                                        GameBid bid = BidHelper.newBid(jodi);
                                        BidHelper.applyPoints(activity.pointsInput, bid);
                                        bid.setGameId(activity.game.id);
                                        bid.set_id(activity.game.id);
                                        bid.setGmetype(activity.gameType);
                                        bid.setPana("Jodi Digit");
                                        BidHelper.addBid(bid, activity.game.name, "", activity.bidList, bid);
                                    }
                                }
                            }
                        } else {
                            // One digit given: the missing one matches any digit
                            String first = activity.firstDigitInput.getText().toString().trim();
                            String second = activity.secondDigitInput.getText().toString().trim();
                            // The empty side becomes ".", so first "" with second "7" gives ".7",
                            // matching entries such as "07" and "97", while first "4" with second
                            // "" gives "4.".
                            Pattern pattern = Pattern.compile((first.equals("") ? "." : first).concat(!second.equals("") ? second : "."));
                            for (String jodi : activity.getResources().getStringArray(R.array.jodidigit)) {
                                if (pattern.matcher(jodi).matches()) {
                                    Iterator<GameBid> it = activity.bidList.iterator();
                                    boolean found = false;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        GameBid existing = it.next();
                                        if (existing.getDigit().equals(jodi)) {
                                            BidHelper.addPoints(activity.pointsInput, Integer.parseInt(existing.getPoint()), existing);
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        GameBid bid = BidHelper.newBid(jodi);
                                        BidHelper.applyPoints(activity.pointsInput, bid);
                                        bid.setGameId(activity.game.id);
                                        bid.set_id(activity.game.id);
                                        bid.setGmetype(activity.gameType);
                                        bid.setPana("Jodi Digit");
                                        BidHelper.addBid(bid, activity.game.name, "", activity.bidList, bid);
                                    }
                                }
                            }
                        }
                        // Runs after either branch, even when no entry matched, so every input
                        // that passed validation refreshes the view and total and clears all three
                        // fields.
                        activity.bidRecycler.setLayoutManager(new LinearLayoutManager(activity));
                        activity.bidRecycler.setAdapter(activity.bidAdapter);
                        activity.bidAdapter.listener = activity;
                        activity.bidAdapter.notifyDataSetChanged();
                        activity.updateTotal();
                        activity.firstDigitInput.setText(null);
                        activity.secondDigitInput.setText(null);
                        activity.pointsInput.setText(null);
                        activity.firstDigitInput.requestFocus();
                    }
                }
                break;
            default:
                // The whole bidList is sent with the game, bid details, session and gameType; this
                // listener does not empty the list itself.
                new BidSubmitTask(activity.bidList, activity.game, activity.bidDetails, activity.gameSession, activity.gameType, 2).submit(activity);
                break;
        }
    }
}
