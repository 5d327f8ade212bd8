/*
 * Toggle handler on the permission screen: action 0 requests microphone access when it is missing,
 * and any other action asks PermissionActivity to recheck its permissions.
 */
package app.handlers;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;

import com.briderel.sarain.PermissionActivity;

public final class PermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final PermissionActivity activity;

    public PermissionCheckedListener(PermissionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // isChecked is ignored, so switching a toggle off triggers the same request as switching
        // it on.
        switch (action) {
            case 0:
                // ask for the microphone permission if it is not granted yet
                if (ActivityCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    // The result comes back to the activity's onRequestPermissionsResult with
                    // request code 111.
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, 111);
                }
                return;
            default:
                activity.checkPermissions();
        }
    }
}
