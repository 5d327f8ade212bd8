/*
 * Shows a date picker as soon as it is constructed, always starting at the current date whatever
 * target already holds.
 */
package picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Opens a date picker at today's date and writes the picked date into target as dd/MM/yyyy.
 */
public final class DatePickerOpener {
    public final TextView target;

    public DatePickerOpener(Context context, TextView target) {
        this.target = target;
        Calendar now = Calendar.getInstance();
        // Calendar months run from 0 to 11, hence month + 1: a picked June arrives as 5 and is
        // written as 06. Locale.US keeps the digits ASCII whatever the device locale is.
        new DatePickerDialog(context, (view, year, month, day) ->
                target.setText(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
