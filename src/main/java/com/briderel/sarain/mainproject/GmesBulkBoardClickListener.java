/*
 * Turns a button index from GmesActivity into a PlayActivity launch. Each branch sends gmTyp, a
 * layout of "single" or "bulk", a board title, and the activity's gameStatus and gameData. Those
 * two fields are read when the click happens, not when the listener is built, so a status that
 * arrives later from GmesStatusCallback is the one passed on. Nothing is returned to this screen.
 */
package com.briderel.sarain.mainproject;

import android.content.Intent;
import android.view.View;

public final class GmesBulkBoardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 5 have their own case, and every other value,
     * negative ones included, takes the default.
     */
    public final int type;
    public final GmesActivity activity;

    public GmesBulkBoardClickListener(GmesActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // Only gmTyp, layout and board differ between branches; the remaining two extras come from
        // the activity.
        switch (type) {
            // Single digit in bulk layout with gmTyp 1. Case 2 sends exactly the same extras, so
            // both indexes open the same screen.
            case 0:
                Intent intent0 = new Intent(activity, PlayActivity.class);
                intent0.putExtra("gmTyp", "1");
                intent0.putExtra("layout", "bulk");
                intent0.putExtra("gameStus", activity.gameStatus);
                intent0.putExtra("board", "SINGLE DIGIT BOARD");
                intent0.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent0);
                return;
            // The only single-digit launch here that uses the one-at-a-time layout.
            case 1:
                Intent intent1 = new Intent(activity, PlayActivity.class);
                intent1.putExtra("gmTyp", "1");
                intent1.putExtra("layout", "single");
                intent1.putExtra("gameStus", activity.gameStatus);
                intent1.putExtra("board", "SINGLE DIGIT BOARD");
                intent1.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent1);
                return;
            case 2:
                Intent intent2 = new Intent(activity, PlayActivity.class);
                intent2.putExtra("gmTyp", "1");
                intent2.putExtra("layout", "bulk");
                intent2.putExtra("gameStus", activity.gameStatus);
                intent2.putExtra("board", "SINGLE DIGIT BOARD");
                intent2.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent2);
                return;
            // Jodi board, gmTyp 2, in single layout; case 4 is the same board in bulk layout.
            case 3:
                Intent intent3 = new Intent(activity, PlayActivity.class);
                intent3.putExtra("gmTyp", "2");
                intent3.putExtra("layout", "single");
                intent3.putExtra("gameStus", activity.gameStatus);
                intent3.putExtra("board", "JODI BOARD");
                intent3.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent3);
                return;
            case 4:
                Intent intent4 = new Intent(activity, PlayActivity.class);
                intent4.putExtra("gmTyp", "2");
                intent4.putExtra("layout", "bulk");
                intent4.putExtra("gameStus", activity.gameStatus);
                intent4.putExtra("board", "JODI BOARD");
                intent4.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent4);
                return;
            // Single pana, gmTyp 3, in single layout; the default sends the bulk layout for the
            // same board.
            case 5:
                Intent intent5 = new Intent(activity, PlayActivity.class);
                intent5.putExtra("gmTyp", "3");
                intent5.putExtra("layout", "single");
                intent5.putExtra("gameStus", activity.gameStatus);
                intent5.putExtra("board", "SINGLE PANA BOARD");
                intent5.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent5);
                return;
            // Reached for 6 and for any value without a case.
            default:
                Intent intent6 = new Intent(activity, PlayActivity.class);
                intent6.putExtra("gmTyp", "3");
                intent6.putExtra("layout", "bulk");
                intent6.putExtra("gameStus", activity.gameStatus);
                intent6.putExtra("board", "SINGLE PANA BOARD");
                intent6.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent6);
        }
    }
}
