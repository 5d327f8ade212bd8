package com.google.android.material.datepicker;

/**
 * The app's session picker holder (R8 placed it in this package). It keeps the dialog and its
 * views together for PlayClickListener and SessionDialogClickListener: a Dialog, b close icon,
 * c "close" text, d "open" text, f close row, g open row, h the callback that takes the choice.
 */
public final class d_2 {
    public final String e;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object f;
    public Object g;
    public Object h;

    public d_2(String sessionStatus) {
        this.e = sessionStatus;
    }
}
