package app.handlers;

import android.widget.CompoundButton;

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
        int action = this.action;
        PermissionActivity activity = this.activity;
        switch (action) {
            case 0:
                // ask for the microphone permission if it is not granted yet
                if (a0.e_2.a(activity, "android.permission.RECORD_AUDIO") != 0) {
                    // Request code 111 identifies this microphone request when the result is
                    // delivered.
                    a0.e_2.c(activity, new String[]{"android.permission.RECORD_AUDIO"}, 111);
                }
                return;
            default:
                // Any code other than 0 re-runs the activity's full permission check.
                String[] permissions = PermissionActivity.PERMISSIONS;
                activity.checkPermissions();
        }
    }
}
