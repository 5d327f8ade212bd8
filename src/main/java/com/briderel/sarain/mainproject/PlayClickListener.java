/*
 * Checks and dispatches taps on PlayActivity's bid screen. Each instance is fixed to one action
 * code at construction. A tap does one of four things: goes back, opens a session picker dialog,
 * sends the activity's collected bidList through BidSubmitTask, or runs per-game checks on the
 * activity's input fields and then calls the matching submitTypeNBid method. All state is read
 * from the activity's public fields, and all error messages are written to its views, so its
 * views, gameType, number lists and session status must be set before any tap arrives. Point
 * limits come from the stored minbitpoint and maxbitpoint preferences, read again on every check.
 */
package com.briderel.sarain.mainproject;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.callback.BidSubmitTask;
import app.ui.SessionPickerHolder;
import com.briderel.sarain.R;
import app.helper.BidHelper;
import app.util.PrefsHelper;
import progress.SessionCallback;

import java.util.HashSet;

/**
 * Holds no state beyond its two final fields, so one instance can stay attached to a view and
 * handle every tap; the action code set here decides the whole behavior of onClick.
 */
public final class PlayClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 goes back, 1 validates the form for the current gameType, 2
     * opens the session dialog, and any other value submits activity.bidList.
     */
    public final int action;
    /**
     * Supplies every input, list and flag read here, and its views receive the error messages; it
     * is also handed to the Dialog constructor and to BidSubmitTask.submit.
     */
    public final PlayActivity activity;

    /**
     * Stores both values unchanged; a null activity is not rejected here and only fails later,
     * when onClick or showSessionDialog reads from it.
     */
    public PlayClickListener(PlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Builds and shows a full-screen, non-cancelable dialog from R.layout.sessiondialog. The
     * dialog, its views and a SessionCallback are kept together in a SessionPickerHolder so the
     * three SessionDialogClickListener instances can reach them. Which rows show depends on
     * activity.sessionStatus, read once at the start.
     */
    private void showSessionDialog() {
        String sessionStatus = activity.sessionStatus;
        // The status is captured once and used both by the holder and by the visibility checks
        // below, so both see the same value; it must be non-null because equals is called on it.
        SessionPickerHolder dialogHolder = new SessionPickerHolder(sessionStatus);
        // The callback receives this listener and the value 20 as given, tying the picker back to
        // the listener that opened it.
        dialogHolder.callback = new SessionCallback(20, this);
        Dialog dialog = new Dialog(activity);
        dialogHolder.dialog = dialog;
        // The title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable off, the back key and taps outside the dialog do not dismiss it, so any
        // dismissal has to come from code, such as the listeners attached below.
        dialogHolder.dialog.setCancelable(false);
        dialogHolder.dialog.setContentView(R.layout.sessiondialog);
        // A transparent window background lets the layout's own drawables define the visible shape
        // instead of the default dialog frame.
        dialogHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialogHolder.dialog.getWindow();
        // Stretching the window to fill the screen and centering it leaves the layout to decide
        // where the visible content sits.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // These ids must exist in R.layout.sessiondialog. Otherwise findViewById returns null and
        // the setters below fail.
        dialogHolder.closeIcon = dialogHolder.dialog.findViewById(R.id.closeicon);
        dialogHolder.closeText = dialogHolder.dialog.findViewById(R.id.sessionclose);
        dialogHolder.openText = dialogHolder.dialog.findViewById(R.id.sessionopen);
        dialogHolder.closeRow = dialogHolder.dialog.findViewById(R.id.closelayour);
        dialogHolder.openRow = dialogHolder.dialog.findViewById(R.id.openlayout);
        // All three listeners share one holder, so each can reach the dialog and the callback; the
        // int passed is the only thing that tells them apart.
        dialogHolder.closeIcon.setOnClickListener(new SessionDialogClickListener(dialogHolder, 0));
        // "1" shows both session options, "2" only the close one
        if (sessionStatus.equals("1")) {
            dialogHolder.openRow.setVisibility(View.VISIBLE);
            dialogHolder.closeRow.setVisibility(View.VISIBLE);
        } else if (sessionStatus.equals("2")) {
            dialogHolder.openRow.setVisibility(View.GONE);
            dialogHolder.closeRow.setVisibility(View.VISIBLE);
        }
        // For a status other than "1" or "2", neither branch above runs, so both rows keep the
        // visibility set in the layout. The text listeners are attached either way, even to a row
        // hidden with GONE.
        dialogHolder.openText.setOnClickListener(new SessionDialogClickListener(dialogHolder, 1));
        dialogHolder.closeText.setOnClickListener(new SessionDialogClickListener(dialogHolder, 2));
        // show() comes last, after every view and listener is wired, so the dialog is interactive
        // from its first frame.
        dialogHolder.dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only this switch reads action, and the value never changes after construction.
        switch (action) {
            case 0: {
                // Delegates to the activity's own back handling, so any override there also
                // applies to this button.
                activity.onBackPressed();
                break;
            }
            // Each gameType block below is a separate if rather than an else-if, but gameType can
            // equal only one string, so at most one block runs. Most blocks check fields in a
            // fixed order and stop at the first failure, putting the error on that field, so the
            // user sees one message per tap. A gameType outside "1" to "18" matches no block, and
            // the tap does nothing.
            case 1: {
                // Only the presence of a number is checked here; unlike types 3 to 6 there is no
                // length or list check, so any non-empty text reaches submitType1Bid once the
                // points pass.
                if (activity.gameType.equals("1")) {
                    // Emptiness is tested through BidHelper.textEquals against an empty string;
                    // most branches below open with the same pattern.
                    if (BidHelper.textEquals(activity.numberInput, "")) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.please_enter_single_digit));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        // The range message is built the same way in every branch: the
                        // points_must_be_beetween text added through BidHelper.appendString, then
                        // the min preference, " to ", and the max preference. With stored values
                        // "10" and "5000", the message ends in "10 to 5000".
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        // An empty points field gets the same range message as an out-of-range
                        // value, not a separate message saying the field is required.
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        // Bounds are inclusive, because only values strictly below min or strictly
                        // above max fail: with min 10 and max 5000, 9 and 5001 are rejected while
                        // 10 and 5000 pass. Both preferences must hold integer text, since
                        // Integer.parseInt throws NumberFormatException otherwise.
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        // Reached only with a non-empty number and points within the stored range.
                        activity.submitType1Bid();
                    }
                }

                if (activity.gameType.equals("2")) {
                    // Text shorter than two characters fails; no upper length is checked here, and
                    // the value is not matched against any list.
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 2) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_jodi));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        // Reached with at least two characters of number and points within range.
                        activity.submitType2Bid();
                    }
                }

                if (activity.gameType.equals("3")) {
                    // Three checks run in order and share one error: non-empty, at least three
                    // characters, and membership in activity.type3Numbers through containsNumber
                    // with the trimmed text. Because || short-circuits, containsNumber is called
                    // only when the first two checks pass.
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 3 || !activity.containsNumber(activity.type3Numbers, activity.numberInput.getText().toString().trim())) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        // Reached only when the number appears in type3Numbers and the points lie
                        // within range.
                        activity.submitType3Bid();
                    }
                }

                // Same rules as type 3, except the number is looked up in type4Numbers.
                if (activity.gameType.equals("4")) {
                    // The length check comes first, so "12" fails before containsNumber is ever
                    // consulted.
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 3 || !activity.containsNumber(activity.type4Numbers, activity.numberInput.getText().toString().trim())) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType4Bid();
                    }
                }

                // Same outcome as types 3, 4 and 6, written as nested steps: the length check and
                // the type5Numbers lookup set the same invalid_pana error from separate branches.
                if (activity.gameType.equals("5")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 3) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else {
                        // Trimmed so that spaces around the number do not take part in the
                        // type5Numbers lookup.
                        String enteredNumber = activity.numberInput.getText().toString().trim();
                        if (!activity.containsNumber(activity.type5Numbers, enteredNumber)) {
                            activity.numberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                        } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                            StringBuilder builder = new StringBuilder();
                            BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                            activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                    .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                        } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                            StringBuilder builder = new StringBuilder();
                            BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                            activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                    .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                        } else {
                            activity.submitType5Bid();
                        }
                    }
                }

                // Same rule set as type 3, with type6Numbers as the allowed list.
                if (activity.gameType.equals("6")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 3 || !activity.containsNumber(activity.type6Numbers, activity.numberInput.getText().toString().trim())) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType6Bid();
                    }
                }

                // Uses early returns instead of else-if. The effect is the same, since after a
                // failed number check nothing further in onClick can match gameType "7". A short
                // number and a number missing from type7Numbers both give the invalid_jodi error.
                if (activity.gameType.equals("7")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 2) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_jodi));
                        // Returning here ends onClick, so the points field is neither checked nor
                        // marked while the number is wrong.
                        return;
                    }
                    String enteredJodi = activity.numberInput.getText().toString().trim();
                    // The lookup uses the trimmed text, so " 12 " is tested as "12".
                    if (!activity.containsNumber(activity.type7Numbers, enteredJodi)) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_jodi));
                        return;
                    }
                    if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType7Bid();
                    }
                }

                // Besides a non-empty number, at least one of the three check boxes must be ticked
                // before the points are checked.
                if (activity.gameType.equals("8")) {
                    // Any non-empty number passes this check; no list is consulted for type 8.
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 1) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_digit));
                    } else if (activity.firstCheckBox.isChecked() || activity.secondCheckBox.isChecked() || activity.thirdCheckBox.isChecked()) {
                        if (BidHelper.textEquals(activity.pointsInput, "")) {
                            StringBuilder builder = new StringBuilder();
                            BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                            activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                    .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                        } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                            StringBuilder builder = new StringBuilder();
                            BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                            activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                    .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                        } else {
                            activity.submitType8Bid();
                        }
                    }
                }

                if (activity.gameType.equals("9")) {
                    // Type 9 reads no number. Ticking at least one box and giving in-range points
                    // are the only conditions; with no box ticked, the tap does nothing.
                    if (activity.firstCheckBox.isChecked() || activity.secondCheckBox.isChecked() || activity.thirdCheckBox.isChecked()) {
                        if (BidHelper.textEquals(activity.pointsInput, "")) {
                            StringBuilder builder = new StringBuilder();
                            BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                            activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                    .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                        } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                                || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                            StringBuilder builder = new StringBuilder();
                            BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                            activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                    .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                        } else {
                            activity.submitType9Bid();
                        }
                    }
                }

                // A motor number needs at least four characters and in-range points; the
                // repeated-digit scan runs only after the points pass.
                if (activity.gameType.equals("10")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 4) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_motor));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        // A motor number must not repeat any digit
                        HashSet seenDigits = new HashSet();
                        // The loop scans the raw text without trimming. HashSet.add returns false
                        // for a character already present, and that character goes into
                        // repeatedDigits. Tracing "1231": 1, 2 and 3 are added, the second 1 fails
                        // to add, so repeatedDigits becomes {1} and the number is rejected. "1234"
                        // leaves repeatedDigits empty and goes on to submit.
                        HashSet repeatedDigits = new HashSet();
                        for (char c : activity.numberInput.getText().toString().toCharArray()) {
                            if (!seenDigits.add(Character.valueOf(c))) {
                                repeatedDigits.add(Character.valueOf(c));
                            }
                        }
                        if (!repeatedDigits.isEmpty()) {
                            // Clearing the field and moving focus to it makes the user type the
                            // whole number again, with the invalid_motor error shown on the
                            // emptied field.
                            activity.numberInput.setText(null);
                            activity.numberInput.requestFocus();
                            activity.numberInput.setError(activity.getResources().getString(R.string.invalid_motor));
                            return;
                        }
                        // Reached only when every character of the number is distinct and the
                        // points are within range.
                        activity.submitType10Bid();
                    }
                }

                // Same checks as type 10, including the distinct-character rule; only the final
                // submit call differs.
                if (activity.gameType.equals("11")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 4) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_motor));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        // A motor number must not repeat any digit
                        HashSet seenDigits = new HashSet();
                        HashSet repeatedDigits = new HashSet();
                        // Same duplicate scan as type 10: "4454" is cleared because the second 4
                        // fails to add to seenDigits.
                        for (char digit : activity.numberInput.getText().toString().toCharArray()) {
                            if (!seenDigits.add(Character.valueOf(digit))) {
                                repeatedDigits.add(Character.valueOf(digit));
                            }
                        }
                        if (!repeatedDigits.isEmpty()) {
                            activity.numberInput.setText(null);
                            activity.numberInput.requestFocus();
                            activity.numberInput.setError(activity.getResources().getString(R.string.invalid_motor));
                            return;
                        }
                        // Reached with at least four distinct characters and in-range points.
                        activity.submitType11Bid();
                    }
                }

                // Only a length of at least two is checked; the value is not matched against any
                // list before submitType12Bid.
                if (activity.gameType.equals("12")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 2) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_jodi));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType12Bid();
                    }
                }

                if (activity.gameType.equals("13")) {
                    // Type 13 reads no number field: the points are checked first, and the two
                    // text inputs after.
                    if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (activity.firstTextInput.getText().toString().isEmpty() && activity.secondTextInput.getText().toString().isEmpty()) {
                        // When both text inputs are empty, focus moves to the first one and the
                        // points field is cleared, with no error message. The user must enter the
                        // points again after filling one of the inputs.
                        activity.firstTextInput.requestFocus();
                        activity.pointsInput.setText(null);
                    } else {
                        // Reached when the points are in range and at least one of the two text
                        // inputs holds text; both may be filled.
                        activity.submitType13Bid();
                    }
                }

                // Only the points range is validated before submitType14Bid; no number field is
                // read for this type.
                if (activity.gameType.equals("14")) {
                    if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType14Bid();
                    }
                }

                if (activity.gameType.equals("15")) {
                    // Needs at least two characters, but a failure shows the invalid_digit message
                    // rather than invalid_jodi.
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 2) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_digit));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType15Bid();
                    }
                }
                if (activity.gameType.equals("16")) {
                    // Two numbers are checked in order. numberInput needs at least one character.
                    // secondNumberInput then needs three characters and must be in panaNumbers;
                    // its text goes to panaNumbers.contains as typed, without trim.
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 1) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_digit));
                    } else if (BidHelper.textEquals(activity.secondNumberInput, "") || BidHelper.textLength(activity.secondNumberInput) < 3 || !activity.panaNumbers.contains(activity.secondNumberInput.getText().toString())) {
                        // Set only after numberInput has passed, so a bad first number hides any
                        // problem in the second.
                        activity.secondNumberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType16Bid();
                    }
                }
                // Mirrors type 16. The three-character number in panaNumbers comes first in
                // numberInput; the single digit in secondNumberInput is checked after it.
                if (activity.gameType.equals("17")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 3 || !activity.panaNumbers.contains(activity.numberInput.getText().toString())) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else if (BidHelper.textEquals(activity.secondNumberInput, "") || BidHelper.textLength(activity.secondNumberInput) < 1) {
                        // Any non-empty second number passes; no list is consulted for it.
                        activity.secondNumberInput.setError(activity.getResources().getString(R.string.invalid_digit));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType17Bid();
                    }
                }
                // Both inputs need at least three characters, and each must be in panaNumbers,
                // compared as typed; the first failure marks only that field.
                if (activity.gameType.equals("18")) {
                    if (BidHelper.textEquals(activity.numberInput, "") || BidHelper.textLength(activity.numberInput) < 3 || !activity.panaNumbers.contains(activity.numberInput.getText().toString())) {
                        activity.numberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else if (BidHelper.textEquals(activity.secondNumberInput, "") || BidHelper.textLength(activity.secondNumberInput) < 3 || !activity.panaNumbers.contains(activity.secondNumberInput.getText().toString())) {
                        // Reached only after numberInput has passed, so when both numbers are
                        // wrong, only the first field shows an error.
                        activity.secondNumberInput.setError(activity.getResources().getString(R.string.invalid_pana));
                    } else if (BidHelper.textEquals(activity.pointsInput, "")) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else if (BidHelper.textToInt(activity.pointsInput) < Integer.parseInt(PrefsHelper.getStringPref(activity, "minbitpoint"))
                            || BidHelper.textToInt(activity.pointsInput) > Integer.parseInt(PrefsHelper.getStringPref(activity, "maxbitpoint"))) {
                        StringBuilder builder = new StringBuilder();
                        BidHelper.appendString(activity, R.string.points_must_be_beetween, builder, " ");
                        activity.pointsInput.setError(builder.append(PrefsHelper.getStringPref(activity, "minbitpoint")).append(" to ")
                                .append(PrefsHelper.getStringPref(activity, "maxbitpoint")).toString());
                    } else {
                        activity.submitType18Bid();
                    }
                }
                // The failures above only set errors or focus, or clear text on the fields;
                // nothing is sent unless a submitTypeNBid call ran.
                break;
            }
            case 2: {
                // Builds a new holder and dialog on every tap rather than reusing an earlier one.
                showSessionDialog();
                break;
            }
            default: {
                // Sends the whole activity.bidList in one call, together with the market and game
                // fields and gameType; no field validation runs on this path, and the 0 is passed
                // through as given.
                new BidSubmitTask(
                        activity.bidList,
                        activity.marketId,
                        activity.marketName,
                        activity.gameName,
                        activity.gameType,
                        0
                ).submit(activity);
                break;
            }
        }
    }
}
