/*
 * Routes taps on the passbook screen by the action number given at construction: 0 goes back, 1
 * toggles orientation, and 2 or any other value pages forward or back and reloads.
 */
package app.bank;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.briderel.sarain.point.PassbookActivity;

public final class PassbookClickListener implements View.OnClickListener{
    public final int action;
    public final PassbookActivity activity;

    public PassbookClickListener(PassbookActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // While isPortrait is true a tap switches to landscape. The flag then flips, so
                // the next tap returns to portrait.
                if(activity.isPortrait)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.isPortrait = !activity.isPortrait;
                break;
            case 2:
                // Next page: offset grows by one pageSize, e.g. 0 to 10 with pageSize 10; no upper
                // bound is checked here.
                activity.offset = activity.offset + activity.pageSize;
                activity.loadPassbook();
                break;
            default:
                // Previous page, floored at 0: with pageSize 10, offset 25 becomes 15, while 10 or
                // 5 become 0.
                activity.offset = activity.offset > activity.pageSize ? activity.offset - activity.pageSize : 0;
                activity.loadPassbook();
                break;
        }
    }
}
