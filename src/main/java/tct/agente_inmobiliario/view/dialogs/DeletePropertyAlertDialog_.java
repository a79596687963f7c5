/*
 * Final subclass built through getInstance_, which runs the base constructor and then fills the
 * repository with PropertyRepository_ for the given context. rebind swaps the context and fetches
 * the repository again.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.data.PropertyRepository_;

public final class DeletePropertyAlertDialog_
    extends DeletePropertyAlertDialog
{

    private Context context_;

    private DeletePropertyAlertDialog_(Context context) {
        super(context);
        context_ = context;
        // init_ runs before getInstance_ returns, so the repository is set before any caller can
        // show the dialog.
        init_();
    }

    public static DeletePropertyAlertDialog_ getInstance_(Context context) {
        return new DeletePropertyAlertDialog_(context);
    }

    private void init_() {
        PropertyRepository = PropertyRepository_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
