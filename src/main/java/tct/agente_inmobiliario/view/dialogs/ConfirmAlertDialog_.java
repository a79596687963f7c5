/*
 * Final subclass created only through getInstance_. The private constructor runs the parent
 * constructor, keeps the context and calls init_, which is empty because there are no injected
 * fields.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

public final class ConfirmAlertDialog_
    extends ConfirmAlertDialog
{
    private Context context_;

    private ConfirmAlertDialog_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ConfirmAlertDialog_ getInstance_(Context context) {
        return new ConfirmAlertDialog_(context);
    }

    private void init_() {
    }

    /**
     * Only context_ changes. AlertDialog keeps the context passed to its constructor.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
