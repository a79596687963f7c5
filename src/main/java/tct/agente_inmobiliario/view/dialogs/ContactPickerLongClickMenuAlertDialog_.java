/*
 * Final subclass created only through getInstance_, which calls the protected parent constructor,
 * keeps the context and runs init_, which is empty here. rebind replaces the stored context and
 * runs init_ again.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

public final class ContactPickerLongClickMenuAlertDialog_
        extends ContactPickerLongClickMenuAlertDialog
{
    private Context context_;

    private ContactPickerLongClickMenuAlertDialog_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ContactPickerLongClickMenuAlertDialog_ getInstance_(Context context) {
        return new ContactPickerLongClickMenuAlertDialog_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
