/*
 * The fields are typed Object, so users cast them, as ImageClickListener casts dialog to Dialog.
 */
package app.contact;

/**
 * The call/WhatsApp dialog and its three image buttons, kept together for their listeners.
 */
public final class CallDialogHolder {
    public Object dialog;
    public Object callImage;
    public Object whatsappImage;
    public Object closeImage;
}
