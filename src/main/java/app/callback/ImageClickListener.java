/*
 * Handles clicks on one icon of the call/WhatsApp dialog. It reads the stored number from
 * preferences at click time, starts a view or dial intent for it, then dismisses the dialog kept
 * in the shared CallDialogHolder.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.contact.CallDialogHolder;
import app.util.PrefsHelper;

/**
 * The call/WhatsApp dialog icons: mode 0 opens WhatsApp with whatsapp_no1, any other mode the
 * dialer with adminmobile. The dialog closes after either.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int mode;
    public final CallDialogHolder holder;
    public final FragmentActivity activity;

    public ImageClickListener(CallDialogHolder holder, FragmentActivity activity, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Reading the preference here rather than in the constructor picks up a number
                // saved after the dialog was built.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + PrefsHelper.getStringPref(activity, "whatsapp_no1"))));
                break;
            default:
                // DIAL only opens the dialer with the number filled in; it places no call itself.
                activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + PrefsHelper.getStringPref(activity, "adminmobile"))));
                break;
        }
        ((Dialog) holder.dialog).dismiss();
    }
}
