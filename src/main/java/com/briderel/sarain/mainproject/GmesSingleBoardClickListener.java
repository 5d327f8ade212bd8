/*
 * Maps a button index from GmesActivity to a PlayActivity launch, with one branch per board
 * button. Every launching branch sends the same five extras: gmTyp, layout, gameStus, board and
 * mDatagm. gameStatus and gameData are taken from the activity at click time, so they reflect
 * whatever GmesStatusCallback last stored. Several indexes produce identical extras, and one index
 * goes back instead of launching. To add a board, add a case with its gmTyp, layout and title, and
 * check whether an existing index already sends the same values.
 */
package com.briderel.sarain.mainproject;

import android.content.Intent;
import android.view.View;

public final class GmesSingleBoardClickListener implements View.OnClickListener {
    /**
     * Values 0 to 28 each have a case; 29 and any other value, negative ones included, fall to the
     * full sangam default.
     */
    public final int type;
    /**
     * Held for the listener's lifetime and used both to read the extras and to start the activity.
     */
    public final GmesActivity activity;


    public GmesSingleBoardClickListener(GmesActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The board title alone does not identify the game type. PANEL GROUP BOARD is sent with
        // gmTyp 6 in cases 3 and 9, and with gmTyp 15 in cases 24 and 26, so the target screen
        // must rely on gmTyp.
        switch (type) {
            // Double pana, gmTyp 4, in single layout; case 6 sends the same extras.
            case 0:
                Intent intent0 = new Intent(activity, PlayActivity.class);
                intent0.putExtra("gmTyp", "4");
                intent0.putExtra("layout", "single");
                intent0.putExtra("gameStus", activity.gameStatus);
                intent0.putExtra("board", "DOUBLE PANA BOARD");
                intent0.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent0);
                return;
            // Double pana in bulk layout; case 7 sends the same extras.
            case 1:
                Intent intent1 = new Intent(activity, PlayActivity.class);
                intent1.putExtra("gmTyp", "4");
                intent1.putExtra("layout", "bulk");
                intent1.putExtra("gameStus", activity.gameStatus);
                intent1.putExtra("board", "DOUBLE PANA BOARD");
                intent1.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent1);
                return;
            // Triple pana, gmTyp 5, is only ever sent with the single layout; case 8 matches this
            // one.
            case 2:
                Intent intent2 = new Intent(activity, PlayActivity.class);
                intent2.putExtra("gmTyp", "5");
                intent2.putExtra("layout", "single");
                intent2.putExtra("gameStus", activity.gameStatus);
                intent2.putExtra("board", "TRIPLE PANA BOARD");
                intent2.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent2);
                return;
            // Panel group with gmTyp 6, bulk only; case 9 sends the same extras.
            case 3:
                Intent intent3 = new Intent(activity, PlayActivity.class);
                intent3.putExtra("gmTyp", "6");
                intent3.putExtra("layout", "bulk");
                intent3.putExtra("gameStus", activity.gameStatus);
                intent3.putExtra("board", "PANEL GROUP BOARD");
                intent3.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent3);
                return;
            // Single pana, gmTyp 3, in single layout; this matches case 5 of the bulk-board
            // listener.
            case 4:
                Intent intent4 = new Intent(activity, PlayActivity.class);
                intent4.putExtra("gmTyp", "3");
                intent4.putExtra("layout", "single");
                intent4.putExtra("gameStus", activity.gameStatus);
                intent4.putExtra("board", "SINGLE PANA BOARD");
                intent4.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent4);
                return;
            // Single pana in bulk layout, the same values as the bulk-board listener's default.
            case 5:
                Intent intent5 = new Intent(activity, PlayActivity.class);
                intent5.putExtra("gmTyp", "3");
                intent5.putExtra("layout", "bulk");
                intent5.putExtra("gameStus", activity.gameStatus);
                intent5.putExtra("board", "SINGLE PANA BOARD");
                intent5.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent5);
                return;
            // Repeats case 0, so two buttons can open the double pana single-entry screen.
            case 6:
                Intent intent6 = new Intent(activity, PlayActivity.class);
                intent6.putExtra("gmTyp", "4");
                intent6.putExtra("layout", "single");
                intent6.putExtra("gameStus", activity.gameStatus);
                intent6.putExtra("board", "DOUBLE PANA BOARD");
                intent6.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent6);
                return;
            // Repeats case 1 for double pana in bulk layout.
            case 7:
                Intent intent7 = new Intent(activity, PlayActivity.class);
                intent7.putExtra("gmTyp", "4");
                intent7.putExtra("layout", "bulk");
                intent7.putExtra("gameStus", activity.gameStatus);
                intent7.putExtra("board", "DOUBLE PANA BOARD");
                intent7.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent7);
                return;
            // Repeats case 2 for triple pana.
            case 8:
                Intent intent8 = new Intent(activity, PlayActivity.class);
                intent8.putExtra("gmTyp", "5");
                intent8.putExtra("layout", "single");
                intent8.putExtra("gameStus", activity.gameStatus);
                intent8.putExtra("board", "TRIPLE PANA BOARD");
                intent8.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent8);
                return;
            // Repeats case 3: panel group with gmTyp 6.
            case 9:
                Intent intent9 = new Intent(activity, PlayActivity.class);
                intent9.putExtra("gmTyp", "6");
                intent9.putExtra("layout", "bulk");
                intent9.putExtra("gameStus", activity.gameStatus);
                intent9.putExtra("board", "PANEL GROUP BOARD");
                intent9.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent9);
                return;
            // The one branch that starts nothing; it hands the click to the activity's back
            // handling, so index 10 acts as a back button.
            case 10:
                activity.onBackPressed();
                return;
            // gmTyp 7, red bracket, appears only here and uses the single layout.
            case 11:
                Intent intent11 = new Intent(activity, PlayActivity.class);
                intent11.putExtra("gmTyp", "7");
                intent11.putExtra("layout", "single");
                intent11.putExtra("gameStus", activity.gameStatus);
                intent11.putExtra("board", "RED BRACKET BOARD");
                intent11.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent11);
                return;
            // gmTyp 8 in bulk layout; case 16 sends the same extras.
            case 12:
                Intent intent12 = new Intent(activity, PlayActivity.class);
                intent12.putExtra("gmTyp", "8");
                intent12.putExtra("layout", "bulk");
                intent12.putExtra("gameStus", activity.gameStatus);
                intent12.putExtra("board", "SP DP TP BOARD");
                intent12.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent12);
                return;
            // gmTyp 9 in bulk layout; case 17 sends the same extras.
            case 13:
                Intent intent13 = new Intent(activity, PlayActivity.class);
                intent13.putExtra("gmTyp", "9");
                intent13.putExtra("layout", "bulk");
                intent13.putExtra("gameStus", activity.gameStatus);
                intent13.putExtra("board", "CHOICE SP DP TP BOARD");
                intent13.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent13);
                return;
            // gmTyp 10 in bulk layout, matched by case 18.
            case 14:
                Intent intent14 = new Intent(activity, PlayActivity.class);
                intent14.putExtra("gmTyp", "10");
                intent14.putExtra("layout", "bulk");
                intent14.putExtra("gameStus", activity.gameStatus);
                intent14.putExtra("board", "SP MOTOR BOARD");
                intent14.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent14);
                return;
            // gmTyp 11 in bulk layout, matched by case 19.
            case 15:
                Intent intent15 = new Intent(activity, PlayActivity.class);
                intent15.putExtra("gmTyp", "11");
                intent15.putExtra("layout", "bulk");
                intent15.putExtra("gameStus", activity.gameStatus);
                intent15.putExtra("board", "DP MOTOR BOARD");
                intent15.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent15);
                return;
            // Same values as case 12.
            case 16:
                Intent intent16 = new Intent(activity, PlayActivity.class);
                intent16.putExtra("gmTyp", "8");
                intent16.putExtra("layout", "bulk");
                intent16.putExtra("gameStus", activity.gameStatus);
                intent16.putExtra("board", "SP DP TP BOARD");
                intent16.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent16);
                return;
            // Same values as case 13.
            case 17:
                Intent intent17 = new Intent(activity, PlayActivity.class);
                intent17.putExtra("gmTyp", "9");
                intent17.putExtra("layout", "bulk");
                intent17.putExtra("gameStus", activity.gameStatus);
                intent17.putExtra("board", "CHOICE SP DP TP BOARD");
                intent17.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent17);
                return;
            // Same values as case 14.
            case 18:
                Intent intent18 = new Intent(activity, PlayActivity.class);
                intent18.putExtra("gmTyp", "10");
                intent18.putExtra("layout", "bulk");
                intent18.putExtra("gameStus", activity.gameStatus);
                intent18.putExtra("board", "SP MOTOR BOARD");
                intent18.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent18);
                return;
            // Same values as case 15.
            case 19:
                Intent intent19 = new Intent(activity, PlayActivity.class);
                intent19.putExtra("gmTyp", "11");
                intent19.putExtra("layout", "bulk");
                intent19.putExtra("gameStus", activity.gameStatus);
                intent19.putExtra("board", "DP MOTOR BOARD");
                intent19.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent19);
                return;
            // gmTyp 12, group jodi, appears only here and uses the bulk layout.
            case 20:
                Intent intent20 = new Intent(activity, PlayActivity.class);
                intent20.putExtra("gmTyp", "12");
                intent20.putExtra("layout", "bulk");
                intent20.putExtra("gameStus", activity.gameStatus);
                intent20.putExtra("board", "GROUP JODI BOARD");
                intent20.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent20);
                return;
            // Single digit, gmTyp 1, in single layout; this is the same launch as case 1 of the
            // bulk-board listener.
            case 21:
                Intent intent21 = new Intent(activity, PlayActivity.class);
                intent21.putExtra("gmTyp", "1");
                intent21.putExtra("layout", "single");
                intent21.putExtra("gameStus", activity.gameStatus);
                intent21.putExtra("board", "SINGLE DIGIT BOARD");
                intent21.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent21);
                return;
            // gmTyp 13, digit based, bulk only.
            case 22:
                Intent intent22 = new Intent(activity, PlayActivity.class);
                intent22.putExtra("gmTyp", "13");
                intent22.putExtra("layout", "bulk");
                intent22.putExtra("gameStus", activity.gameStatus);
                intent22.putExtra("board", "DIGIT BASED BOARD");
                intent22.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent22);
                return;
            // gmTyp 14, odd even, in bulk layout; case 25 sends the same extras.
            case 23:
                Intent intent23 = new Intent(activity, PlayActivity.class);
                intent23.putExtra("gmTyp", "14");
                intent23.putExtra("layout", "bulk");
                intent23.putExtra("gameStus", activity.gameStatus);
                intent23.putExtra("board", "ODD EVEN BOARD");
                intent23.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent23);
                return;
            // gmTyp 15 shares its title with gmTyp 6 but is a separate game type; case 26 repeats
            // it.
            case 24:
                Intent intent24 = new Intent(activity, PlayActivity.class);
                intent24.putExtra("gmTyp", "15");
                intent24.putExtra("layout", "bulk");
                intent24.putExtra("gameStus", activity.gameStatus);
                intent24.putExtra("board", "PANEL GROUP BOARD");
                intent24.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent24);
                return;
            // Same values as case 23.
            case 25:
                Intent intent25 = new Intent(activity, PlayActivity.class);
                intent25.putExtra("gmTyp", "14");
                intent25.putExtra("layout", "bulk");
                intent25.putExtra("gameStus", activity.gameStatus);
                intent25.putExtra("board", "ODD EVEN BOARD");
                intent25.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent25);
                return;
            // Same values as case 24.
            case 26:
                Intent intent26 = new Intent(activity, PlayActivity.class);
                intent26.putExtra("gmTyp", "15");
                intent26.putExtra("layout", "bulk");
                intent26.putExtra("gameStus", activity.gameStatus);
                intent26.putExtra("board", "PANEL GROUP BOARD");
                intent26.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent26);
                return;
            // The three sangam boards, gmTyp 16, 17 and 18, all use the single layout.
            case 27:
                Intent intent27 = new Intent(activity, PlayActivity.class);
                intent27.putExtra("gmTyp", "16");
                intent27.putExtra("layout", "single");
                intent27.putExtra("gameStus", activity.gameStatus);
                intent27.putExtra("board", "HALF SANGAM A BOARD");
                intent27.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent27);
                return;
            // gmTyp 17 is paired with the B title, one higher than the A board in case 27.
            case 28:
                Intent intent28 = new Intent(activity, PlayActivity.class);
                intent28.putExtra("gmTyp", "17");
                intent28.putExtra("layout", "single");
                intent28.putExtra("gameStus", activity.gameStatus);
                intent28.putExtra("board", "HALF SANGAM B BOARD");
                intent28.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent28);
                return;
            // Covers 29 and every value without its own case, opening full sangam with gmTyp 18.
            default:
                Intent intent29 = new Intent(activity, PlayActivity.class);
                intent29.putExtra("gmTyp", "18");
                intent29.putExtra("layout", "single");
                intent29.putExtra("gameStus", activity.gameStatus);
                intent29.putExtra("board", "FULL SANGAM BOARD");
                intent29.putExtra("mDatagm", activity.gameData);
                activity.startActivity(intent29);
                return;
        }
    }

}
