/*
 * Extends the confirmation dialog with body text that is applied each time the dialog is shown, so
 * Message can be assigned after construction.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import org.androidannotations.annotations.EBean;

@EBean
public class ConfirmAlertDialogWithMessage extends ConfirmAlertDialog implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    public String Message;

    public ConfirmAlertDialogWithMessage(Context context) {
        super(context);
        // Setting an empty message now makes the dialog build its message view, so onShow can fill
        // it later.
        setMessage("");
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // This Message hides the parent field of the same name, so only this one is read. When it
        // is null, the empty text stays.
        if ( Message != null )
            setMessage(Message);
    }
}
