/*
 * Starts the jackpot play screen for one game and one category. Each button gets its own listener
 * with the game and a mode. On a click the listener puts the whole game under "kingjackpotobject"
 * and maps the mode to a gmTyp and layout pair.
 */
package app.jackpot.listeners;

import android.content.Intent;
import android.view.View;

import com.briderel.sarain.kingjackpot.JackpotDataScreen;
import com.briderel.sarain.kingjackpot.KingJackpotPlayActivity;

/**
 * Opens the jackpot play screen for a category: 0 jodi, 1 jodi bulk, 2 group jodi, 3 digit based
 * jodi.
 */
public final class JackpotCategoryClickListener implements View.OnClickListener {
    /**
     * Only 0 to 2 are named cases; every other value, negatives included, gets the digit-based
     * settings.
     */
    public final int mode;
    public final JackpotDataScreen activity;
    public final JackpotGame game;

    public JackpotCategoryClickListener(JackpotDataScreen activity, JackpotGame game, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, KingJackpotPlayActivity.class);
        intent.putExtra("kingjackpotobject", game);
        switch (mode) {
            // Modes 0 and 1 share gmTyp "2" and differ only in layout; modes 2 and 3 both use the
            // single layout.
            case 0:
                intent.putExtra("gmTyp", "2");
                intent.putExtra("layout", "single");
                break;
            case 1:
                intent.putExtra("gmTyp", "2");
                intent.putExtra("layout", "bulk");
                break;
            case 2:
                intent.putExtra("gmTyp", "12");
                intent.putExtra("layout", "single");
                break;
            default:
                intent.putExtra("gmTyp", "13");
                intent.putExtra("layout", "single");
                break;
        }
        // No intent flags are set, so each click starts a new play screen.
        activity.startActivity(intent);
    }
}
