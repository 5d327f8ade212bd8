/*
 * Activity result contract that passes the caller's Intent through unchanged and wraps the
 * returned code and data in an ActivityResult.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the given Intent for a result and hands back the result code and data, as androidx's
 * StartActivityForResult does (that class is final).
 */
public final class StartForResultContract extends ActivityResultContract<Intent, ActivityResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        // The input Intent is returned as is, so it must already name its target.
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
