/*
 * Handles clicks on the Starline bid screen, with one class serving several buttons through the
 * mode given at construction: mode 0 goes back, mode 1 checks the form and adds a bid, and any
 * other mode submits the collected bids. It reads and writes the activity's public fields
 * directly: the digit and points inputs, the bids list, the bid adapter and recycler view, and the
 * game, session and gameType values. The point limits are read from the "minbitpoint" and
 * "maxbitpoint" preferences on every click, so a changed limit applies from the next click on. For
 * several game types only the checks run here, and the bid itself is built by one of the
 * activity's add methods.
 */
package app.starline;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.BidSubmitTask;
import app.util.PrefsHelper;
import app.helper.BidHelper;

import com.briderel.sarain.R;
import com.briderel.sarain.mainproject.GameBid;
import com.briderel.sarain.starline.StarlinePlayActivity;

import java.util.HashSet;

/**
 * Keeps no state beyond its two final fields, so one instance can handle any number of clicks; all
 * bid state lives in the activity.
 */
public final class BidFormClickListener implements View.OnClickListener {
    /**
     * Chooses the action: 0 means back, 1 means add a bid from the form, and every other value,
     * for example 2, submits the bid list.
     */
    public final int mode;
    /**
     * Screen whose fields this listener reads and changes; its onBidsChanged and add methods are
     * called once the form passes the checks.
     */
    public final StarlinePlayActivity activity;

    /**
     * Stores both values as given; the mode is not checked here, so any value other than 0 or 1
     * leads to submission on click.
     */
    public BidFormClickListener(StarlinePlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the branch for the mode runs; mode 1 ends with a break after the game type checks,
        // so it never reaches submission.
        switch (mode) {
            case 0: {
                // Hands the click to the activity's own back handling.
                activity.onBackPressed();
                break;
            }
            // The game type checks below are separate ifs, not an else chain; since gameType is
            // compared with distinct literals, at most one of them runs, and a type not listed,
            // such as "2" or "7", makes the click do nothing.
            case 1: {
                // Starline single digit bet handling
                if (activity.gameType.equals("1")) {
                    // Single digit bids only need a non-empty digit field; no length or range
                    // check is made on the digit, so any non-empty text is taken as the digit.
                    if (BidHelper.textEquals(activity.digitInput, "")) {
                        activity.digitInput.setError(activity.getResources().getString(R.string.please_enter_single_digit));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        // An empty points field gets the same range message as an out-of-range
                        // value, ending in the two raw preference strings, for example "10 to
                        // 1000" when the limits are 10 and 1000.
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        // Reaching here means the points lie in the inclusive range from
                        // minbitpoint to maxbitpoint: with limits 10 and 1000, both 10 and 1000
                        // pass while 9 and 1001 go to the else branch. Integer.parseInt throws
                        // NumberFormatException if a stored limit is not a decimal integer.
                        boolean found = false;
                        // Looks for a bid already in the list with the same digit text and the
                        // same session, so a repeated digit is merged into that bid instead of
                        // being added again.
                        for (GameBid bid : activity.bids) {
                            String digit = bid.getDigit();
                            boolean sameDigit = BidHelper.textEquals(activity.digitInput, digit);
                            // Both must match: the same digit in another session counts as a
                            // separate bid.
                            if (!sameDigit || !bid.getSession().equals(activity.session)) {
                                continue;
                            }
                            found = true;
                            // The existing bid's points are parsed from its string value and
                            // passed, with the points field and the bid itself, to
                            // BidHelper.addPoints.
                            int points = Integer.parseInt(bid.getPoint());
                            BidHelper.addPoints(activity.pointsInput, points, bid);
                            // Stops at the first match; any later bid with the same digit and
                            // session is not touched.
                            break;
                        }
                        if (!found) {
                            // No match, so a new bid is built from the trimmed digit text, and
                            // leading or trailing spaces are not stored.
                            GameBid gameBid = new GameBid();
                            gameBid.setDigit(activity.digitInput.getText().toString().trim());
                            BidHelper.applyPoints(activity.pointsInput, gameBid);
                            gameBid.setGameId(activity.game.id);
                            // Both the game id and _id are set to the same game id.
                            gameBid.set_id(activity.game.id);
                            gameBid.setGmetype(activity.gameType);
                            // The pana label records the kind of bet; the pana types below set
                            // "Single Pana", "Double Pana" or "Triple Pana" at the same point.
                            gameBid.setPana("Single Digit");
                            // The new bid is passed twice, along with the game name, the session
                            // and the bids list it is added to.
                            BidHelper.addBid(gameBid, activity.game.name, activity.session, activity.bids, gameBid);
                        }
                        // Every successful add sets a fresh layout manager, the adapter and the
                        // adapter's listener again, so the list is wired up even for the first
                        // bid; notifyDataSetChanged then redraws every row, merged or new.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        activity.bidRecyclerView.setLayoutManager(linearLayoutManager);
                        activity.bidRecyclerView.setAdapter(activity.bidAdapter);
                        activity.bidAdapter.listener = activity;
                        activity.bidAdapter.notifyDataSetChanged();
                        // Called after the list and adapter are updated, so the activity sees the
                        // merged or added bid.
                        activity.onBidsChanged();
                        // Clearing both fields and focusing the digit field readies the form for
                        // the next bid; when a check fails the fields keep what was typed.
                        activity.digitInput.setText(null);
                        activity.pointsInput.setText(null);
                        activity.digitInput.requestFocus();
                    } else {
                        // Points outside the range keep the typed text and only show the range
                        // message.
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    }
                }
                // Starline single pana bet handling
                if (activity.gameType.equals("3")) {
                    // Pana types need at least three characters as measured by
                    // BidHelper.textLength; shorter or empty input shows the same invalid pana
                    // message as a pana not found in the list.
                    if (!BidHelper.textEquals(activity.digitInput, "") && BidHelper.textLength(activity.digitInput) >= 3) {
                        // The trimmed text must be found in the activity's single pana list;
                        // containsPana decides what counts as a match.
                        boolean validPana = activity.containsPana(activity.singlePanaList, activity.digitInput.getText().toString().trim());
                        if (validPana) {
                            if (BidHelper.textEquals(activity.pointsInput, "")) {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                    && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                                // From here the flow is the same as for single digits: merge into
                                // a bid with the same digit and session, or add a new one labelled
                                // Single Pana.
                                boolean found = false;
                                for (GameBid bid : activity.bids) {
                                    String digit = bid.getDigit();
                                    boolean sameDigit = BidHelper.textEquals(activity.digitInput, digit);
                                    if (!sameDigit || !bid.getSession().equals(activity.session)) {
                                        continue;
                                    }
                                    found = true;
                                    int points = Integer.parseInt(bid.getPoint());
                                    BidHelper.addPoints(activity.pointsInput, points, bid);
                                    break;
                                }
                                if (!found) {
                                    GameBid gameBid = new GameBid();
                                    gameBid.setDigit(activity.digitInput.getText().toString().trim());
                                    BidHelper.applyPoints(activity.pointsInput, gameBid);
                                    gameBid.setGameId(activity.game.id);
                                    gameBid.set_id(activity.game.id);
                                    gameBid.setGmetype(activity.gameType);
                                    gameBid.setPana("Single Pana");
                                    BidHelper.addBid(gameBid, activity.game.name, activity.session, activity.bids, gameBid);
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                                activity.bidRecyclerView.setLayoutManager(linearLayoutManager);
                                activity.bidRecyclerView.setAdapter(activity.bidAdapter);
                                activity.bidAdapter.listener = activity;
                                activity.bidAdapter.notifyDataSetChanged();
                                activity.onBidsChanged();
                                activity.digitInput.setText(null);
                                activity.pointsInput.setText(null);
                                activity.digitInput.requestFocus();
                            } else {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            }
                        } else {
                            // Reached when the text is long enough but not in the single pana
                            // list.
                            activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                        }
                    } else {
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    }
                }
                // Starline double pana bet handling
                if (activity.gameType.equals("4")) {
                    if (!BidHelper.textEquals(activity.digitInput, "") && BidHelper.textLength(activity.digitInput) >= 3) {
                        // Same checks as single pana, except that the text is looked up in the
                        // double pana list.
                        boolean validPana = activity.containsPana(activity.doublePanaList, activity.digitInput.getText().toString().trim());
                        if (validPana) {
                            if (BidHelper.textEquals(activity.pointsInput, "")) {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                    && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                                boolean found = false;
                                for (GameBid bid : activity.bids) {
                                    String digit = bid.getDigit();
                                    boolean sameDigit = BidHelper.textEquals(activity.digitInput, digit);
                                    if (!sameDigit || !bid.getSession().equals(activity.session)) {
                                        continue;
                                    }
                                    found = true;
                                    int points = Integer.parseInt(bid.getPoint());
                                    BidHelper.addPoints(activity.pointsInput, points, bid);
                                    break;
                                }
                                if (!found) {
                                    GameBid gameBid = new GameBid();
                                    gameBid.setDigit(activity.digitInput.getText().toString().trim());
                                    BidHelper.applyPoints(activity.pointsInput, gameBid);
                                    gameBid.setGameId(activity.game.id);
                                    gameBid.set_id(activity.game.id);
                                    gameBid.setGmetype(activity.gameType);
                                    gameBid.setPana("Double Pana");
                                    BidHelper.addBid(gameBid, activity.game.name, activity.session, activity.bids, gameBid);
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                                activity.bidRecyclerView.setLayoutManager(linearLayoutManager);
                                activity.bidRecyclerView.setAdapter(activity.bidAdapter);
                                activity.bidAdapter.listener = activity;
                                activity.bidAdapter.notifyDataSetChanged();
                                activity.onBidsChanged();
                                activity.digitInput.setText(null);
                                activity.pointsInput.setText(null);
                                activity.digitInput.requestFocus();
                            } else {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            }
                        } else {
                            activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                        }
                    } else {
                        // Reached for empty or too short input, before any list lookup.
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    }
                }
                // Starline triple pana bet handling
                if (activity.gameType.equals("5")) {
                    if (!BidHelper.textEquals(activity.digitInput, "") && BidHelper.textLength(activity.digitInput) >= 3) {
                        // The trimmed text is looked up in the triple pana list; the rest of the
                        // flow matches the other pana types, with the label Triple Pana.
                        String pana = activity.digitInput.getText().toString().trim();
                        boolean validPana = activity.containsPana(activity.triplePanaList, pana);
                        if (validPana) {
                            if (BidHelper.textEquals(activity.pointsInput, "")) {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                    && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                                boolean found = false;
                                for (GameBid bid : activity.bids) {
                                    String digit = bid.getDigit();
                                    boolean sameDigit = BidHelper.textEquals(activity.digitInput, digit);
                                    if (!sameDigit || !bid.getSession().equals(activity.session)) {
                                        continue;
                                    }
                                    found = true;
                                    int points = Integer.parseInt(bid.getPoint());
                                    BidHelper.addPoints(activity.pointsInput, points, bid);
                                    break;
                                }
                                if (!found) {
                                    GameBid gameBid = new GameBid();
                                    gameBid.setDigit(activity.digitInput.getText().toString().trim());
                                    BidHelper.applyPoints(activity.pointsInput, gameBid);
                                    gameBid.setGameId(activity.game.id);
                                    gameBid.set_id(activity.game.id);
                                    gameBid.setGmetype(activity.gameType);
                                    gameBid.setPana("Triple Pana");
                                    BidHelper.addBid(gameBid, activity.game.name, activity.session, activity.bids, gameBid);
                                }
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                                activity.bidRecyclerView.setLayoutManager(linearLayoutManager);
                                activity.bidRecyclerView.setAdapter(activity.bidAdapter);
                                activity.bidAdapter.listener = activity;
                                activity.bidAdapter.notifyDataSetChanged();
                                activity.onBidsChanged();
                                activity.digitInput.setText(null);
                                activity.pointsInput.setText(null);
                                activity.digitInput.requestFocus();
                            } else {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            }
                        } else {
                            activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                        }
                    } else {
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    }
                }
                // Checked like the pana types but against typeSixPanaList; the bid is then built
                // by the activity's addTypeSixBid, so no merge, list refresh or field clearing
                // happens in this class for this type.
                if (activity.gameType.equals("6")) {
                    if (!BidHelper.textEquals(activity.digitInput, "") && BidHelper.textLength(activity.digitInput) >= 3) {
                        boolean validPana = activity.containsPana(activity.typeSixPanaList, activity.digitInput.getText().toString().trim());
                        if (validPana) {
                            if (BidHelper.textEquals(activity.pointsInput, "")) {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                    && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                                // Only reached when the pana is in the list and the points are in
                                // range.
                                activity.addTypeSixBid();
                            } else {
                                activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                            }
                        } else {
                            activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                        }
                    } else {
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    }
                }
                if (activity.gameType.equals("8")) {
                    // A digit is needed, and one of the three options must be checked. With none
                    // checked, no bid is added and no points error is set.
                    if (BidHelper.textEquals(activity.digitInput, "") || BidHelper.textLength(activity.digitInput) < 1) {
                        // Shown when the digit field is empty; options and points are not looked
                        // at until a digit is present.
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_digit));
                    } else if (activity.firstOption.isChecked() || activity.secondOption.isChecked() || activity.thirdOption.isChecked()) {
                        if (BidHelper.textEquals(activity.pointsInput, "")) {
                            activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                        } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                            // Only reached with a digit, at least one checked option and points in
                            // range; the activity builds the bid.
                            activity.addTypeEightBid();
                        } else {
                            activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                        }
                    }
                }
                // Type 9 takes no digit: one checked option and valid points are enough, and with
                // no option checked the click does nothing and shows no error.
                if (activity.gameType.equals("9")) {
                    if (activity.firstOption.isChecked() || activity.secondOption.isChecked() || activity.thirdOption.isChecked()) {
                        if (BidHelper.textEquals(activity.pointsInput, "")) {
                            activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                        } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                            activity.addTypeNineBid();
                        } else {
                            activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                        }
                    }
                }
                // Type 10 needs at least four characters, all different; short input and repeated
                // characters both get the same invalid_motor message.
                if (activity.gameType.equals("10")) {
                    if (BidHelper.textEquals(activity.digitInput, "") || BidHelper.textLength(activity.digitInput) < 4) {
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_motor));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        // Check for recurring digits
                        HashSet<Character> seen = new HashSet<>();
                        HashSet<Character> repeated = new HashSet<>();
                        // The repeat check runs over the raw, untrimmed text, so spaces count as
                        // characters too. Example: "1234" leaves repeated empty and goes through,
                        // but "1224" puts '2' into repeated and is rejected.
                        for (char c : activity.digitInput.getText().toString().toCharArray()) {
                            // HashSet.add returns false for a character already seen, which marks
                            // it as repeated.
                            if (!seen.add(c)) {
                                repeated.add(c);
                            }
                        }
                        if (!repeated.isEmpty()) {
                            // Recurring digits present
                            activity.digitInput.setText(null);
                            // The digit field is emptied before the error is set, so the user
                            // types the digits again while the points field keeps its value.
                            activity.digitInput.requestFocus();
                            activity.digitInput.setError(activity.getResources().getString(R.string.invalid_motor));
                        } else {
                            // Only reached with four or more distinct characters and points in
                            // range.
                            activity.addTypeTenBid();
                        }
                    } else {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    }
                }
                // Type 11 uses the same length, repeat and points checks as type 10 but hands the
                // bid to addTypeElevenBid.
                if (activity.gameType.equals("11")) {
                    if (BidHelper.textEquals(activity.digitInput, "") || BidHelper.textLength(activity.digitInput) < 4) {
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_motor));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        // Check for recurring digits
                        HashSet<Character> seen = new HashSet<>();
                        HashSet<Character> repeated = new HashSet<>();
                        // As for type 10, the untrimmed text is scanned, so a space counts as a
                        // character.
                        for (char c : activity.digitInput.getText().toString().toCharArray()) {
                            if (!seen.add(c)) {
                                repeated.add(c);
                            }
                        }
                        if (!repeated.isEmpty()) {
                            // Recurring digits present
                            activity.digitInput.setText(null);
                            activity.digitInput.requestFocus();
                            activity.digitInput.setError(activity.getResources().getString(R.string.invalid_motor));
                        } else {
                            activity.addTypeElevenBid();
                        }
                    } else {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    }
                }
                // Type 14 checks only the points; the digit field is ignored, and
                // addTypeFourteenBid decides what is added.
                if (activity.gameType.equals("14")) {
                    if (BidHelper.textEquals(activity.pointsInput, "")) {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        activity.addTypeFourteenBid();
                    } else {
                        activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                    }
                }
                if (activity.gameType.equals("15")) {
                    // Type 15 needs at least two characters; shorter or empty input shows
                    // invalid_digit, and the digits are not checked against any list.
                    if (!BidHelper.textEquals(activity.digitInput, "") && BidHelper.textLength(activity.digitInput) >= 2) {
                        if (BidHelper.textEquals(activity.pointsInput, "")) {
                            activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                        } else if (BidHelper.textToInt(activity.pointsInput) >= Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                && BidHelper.textToInt(activity.pointsInput) <= Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                            // The activity builds the bid; this class only runs the checks.
                            activity.addTypeFifteenBid();
                        } else {
                            activity.pointsInput.setError(activity.getResources().getString(R.string.points_must_be_beetween) + " " + PrefsHelper.getStringPref(activity, "minbitpoint") + " to " + PrefsHelper.getStringPref(activity, "maxbitpoint"));
                        }
                    } else {
                        activity.digitInput.setError(activity.getResources().getString(R.string.invalid_digit));
                    }
                }
                // Ends mode 1 so the click never falls into the submit branch.
                break;
            }
            default: {
                // Any mode other than 0 and 1 submits the current bids with the game, session,
                // label and type; the final argument 1 is passed to BidSubmitTask as it is.
                new BidSubmitTask(activity.bids, activity.game, activity.session, activity.gameLabel, activity.gameType, 1).submit(activity);
            }
        }
    }
}
