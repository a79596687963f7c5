/*
 * Subclass that fills the dialog's injected collaborators from a Context. The constructor is
 * private, so instances come from getInstance_, and init_ sets the preferences, formatter,
 * tracker, image helper and the base Context field. rebind stores a new Context and re-runs init_,
 * which replaces every collaborator instead of keeping the old ones.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.analytics.TrackerHelper_;
import tct.agente_inmobiliario.common.Formatter_;
import tct.agente_inmobiliario.common.ImageHelper_;
import tct.agente_inmobiliario.common.InmoAppPrefs_;

public final class ShareWhatsAppAlertDialog_
    extends ShareWhatsAppAlertDialog
{

    private Context context_;

    private ShareWhatsAppAlertDialog_(Context context) {
        context_ = context;
        init_();
    }

    public static ShareWhatsAppAlertDialog_ getInstance_(Context context) {
        return new ShareWhatsAppAlertDialog_(context);
    }

    private void init_() {
        Prefs = new InmoAppPrefs_(context_);
        Formatter = Formatter_.getInstance_(context_);
        TrackerHelper = TrackerHelper_.getInstance_(context_);
        ImageHelper = ImageHelper_.getInstance_(context_);
        Context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
