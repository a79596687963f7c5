/*
 * Final subclass built through getInstance_, which stores the context and assigns a
 * DeleteInterestedClientAlertDialog_ for it. The base has no context constructor, so its implicit
 * no-argument one runs. rebind fetches a fresh dialog for a new context.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

public final class InterestedClientListLongClickMenuAlertDialog_
    extends InterestedClientListLongClickMenuAlertDialog
{

    private Context context_;

    private InterestedClientListLongClickMenuAlertDialog_(Context context) {
        context_ = context;
        init_();
    }

    public static InterestedClientListLongClickMenuAlertDialog_ getInstance_(Context context) {
        return new InterestedClientListLongClickMenuAlertDialog_(context);
    }

    private void init_() {
        this.DeleteInterestedClientAlertDialog = tct.agente_inmobiliario.view.dialogs.DeleteInterestedClientAlertDialog_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
