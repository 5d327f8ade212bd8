/*
 * Stateless static helpers. They read trimmed EditText text, build the first pair of a request
 * body and the seconds timestamp that the signed requests use, fill GameBid objects and bind
 * drawer views to DrawerItemListener.
 */
package app.helper;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.briderel.sarain.dashbord.DrawerItemListener;
import com.briderel.sarain.dashbord.MainActivity;
import com.briderel.sarain.mainproject.GameBid;

import app.json.JsonResponseBody;

import java.util.List;

/**
 * Small helpers shared by the bid forms, the signed requests and the dashboard.
 */
public final class BidHelper {

    /**
     * True when the trimmed text of the field equals value.
     */
    public static boolean textEquals(EditText input, String value) {
        return input.getText().toString().trim().equals(value);
    }

    /**
     * The length is taken after trimming, so "  12 " gives 2 and a field of spaces gives 0.
     */
    public static int textLength(EditText input) {
        return input.getText().toString().trim().length();
    }

    /**
     * Parses the trimmed text as an int. Text that is not a number throws NumberFormatException.
     */
    public static int textToInt(EditText input) {
        return Integer.parseInt(input.getText().toString().trim());
    }

    /**
     * The request timestamp: the current time divided by divisor, so 1000 gives Unix seconds.
     */
    public static String timestamp(long divisor) {
        // Integer division drops the remainder: 12999 ms with divisor 1000 gives "12".
        return String.valueOf(System.currentTimeMillis() / divisor);
    }

    /**
     * A new request body holding one pair. Callers add the other keys.
     */
    public static JsonResponseBody newBody(String key, String value) {
        // The body keeps insertion order, so this pair always comes first in the signed text.
        JsonResponseBody body = new JsonResponseBody();
        body.put(key, value);
        return body;
    }

    /**
     * An existing bid with the same digit gets the typed points added to its own.
     */
    public static void addPoints(EditText points, int existing, GameBid bid) {
        // An existing value of 50 with " 20 " typed stores "70"; text that is not a number throws
        // before setPoint runs.
        bid.setPoint(String.valueOf(existing + textToInt(points)));
    }

    public static void applyPoints(EditText points, GameBid bid) {
        // The trimmed text is stored without parsing, so a value that is not a number is not
        // rejected here.
        bid.setPoint(points.getText().toString().trim());
    }

    /**
     * Sets the game name and session on bid, then adds entry to list. Callers pass the same bid
     * twice.
     */
    public static void addBid(GameBid bid, String gameName, String session, List<GameBid> list, GameBid entry) {
        bid.setGameName(gameName);
        bid.setSession(session);
        list.add(entry);
    }

    public static GameBid newBid(String digit) {
        GameBid bid = new GameBid();
        bid.setDigit(digit);
        return bid;
    }

    public static void appendString(Context context, int resId, StringBuilder builder, String separator) {
        // The separator is added after every string, so the builder always ends with one.
        builder.append(context.getResources().getString(resId)).append(separator);
    }

    public static String concat(String text, int number) {
        // concat("Page ", 2) gives "Page 2".
        return text + number;
    }

    /**
     * The caller throws right after this, so nothing is checked here.
     */
    public static void checkCast(Object value) {
    }

    public static void bindItem(MainActivity activity, int code, View view) {
        // Setting a new listener replaces any earlier click listener on the view.
        view.setOnClickListener(new DrawerItemListener(activity, code));
    }
}
