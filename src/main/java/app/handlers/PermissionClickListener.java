/*
 * Button handler on the permission screen: action 0 reruns the activity's permission check, and
 * any other action opens the system settings page for this app so the user can grant permissions
 * there.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briderel.sarain.PermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final PermissionActivity activity;

    public PermissionClickListener(PermissionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0: request permissions, otherwise: open the app's settings screen
        switch (action) {
            case 0:
                activity.checkPermissions();
                return;
            default:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // Request code 101 lets the activity tell this return apart in onActivityResult.
                activity.startActivityForResult(intent, 101);
        }
    }
}
