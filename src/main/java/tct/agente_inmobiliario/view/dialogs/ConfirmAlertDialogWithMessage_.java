/*
 * Final subclass with a private constructor, so getInstance_ is the only way to create one. The
 * constructor stores the context and runs init_, which has nothing to set up for this dialog.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

public final class ConfirmAlertDialogWithMessage_
    extends ConfirmAlertDialogWithMessage
{
    private Context context_;

    private ConfirmAlertDialogWithMessage_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ConfirmAlertDialogWithMessage_ getInstance_(Context context) {
        return new ConfirmAlertDialogWithMessage_(context);
    }

    private void init_() {
    }

    /**
     * Only the stored context changes. The dialog window stays tied to the context given at
     * construction.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
