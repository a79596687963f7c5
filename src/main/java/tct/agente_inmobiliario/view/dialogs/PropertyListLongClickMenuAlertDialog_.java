/*
 * Final subclass built through getInstance_, which stores the context and assigns Share and the
 * delete-property dialog for it. rebind repeats both assignments for a new context and replaces
 * the earlier instances.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.common.Share_;

public final class PropertyListLongClickMenuAlertDialog_
    extends PropertyListLongClickMenuAlertDialog
{

    private Context context_;

    private PropertyListLongClickMenuAlertDialog_(Context context) {
        context_ = context;
        init_();
    }

    public static PropertyListLongClickMenuAlertDialog_ getInstance_(Context context) {
        return new PropertyListLongClickMenuAlertDialog_(context);
    }

    /**
     * The delete dialog comes from DeletePropertyAlertDialog_, so its repository is already
     * assigned when this menu shows it.
     */
    private void init_() {
        this.Share = Share_.getInstance_(context_);
        this.DeletePropertyAlertDialog = DeletePropertyAlertDialog_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
