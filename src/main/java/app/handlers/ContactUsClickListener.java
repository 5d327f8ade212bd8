/*
 * Click handler for the contact screen that turns its action code into one navigation step, using
 * the WhatsApp number, e-mail address or mobile number held on ContactUsActivity, which
 * ContactInfoCallback fills from the server. The fields are read at click time, so a click before
 * that load finishes builds the URI from whatever value the field holds then.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briderel.sarain.ContactUsActivity;

public final class ContactUsClickListener implements View.OnClickListener {
    public final int action;
    public final ContactUsActivity activity;

    public ContactUsClickListener(ContactUsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0: back, 1: WhatsApp, 2: e-mail, otherwise: dial
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + activity.whatsappNumber)));
                return;
            case 2:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("mailto:" + activity.emailAddress));
                // The chooser asks the user to pick a mail app rather than opening a default one.
                activity.startActivity(Intent.createChooser(intent, "E-mail"));
                return;
            default:
                activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.mobileNumber)));
        }
    }
}
