/*
 * Final subclass built through getInstance_, which runs the base constructor and then assigns
 * Formatter, facebook and context for the given context. rebind repeats this for a new context.
 * Because the assignment follows the base constructor, these fields are usable from onShow on but
 * not during construction.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.common.Facebook_;
import tct.agente_inmobiliario.common.Formatter_;

public final class FacebookPublishMessageAlertDialog_
    extends FacebookPublishMessageAlertDialog
{

    private Context context_;

    private FacebookPublishMessageAlertDialog_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static FacebookPublishMessageAlertDialog_ getInstance_(Context context) {
        return new FacebookPublishMessageAlertDialog_(context);
    }

    private void init_() {
        this.Formatter = Formatter_.getInstance_(context_);
        this.facebook = Facebook_.getInstance_(context_);
        // After each init_, the injected context and context_ hold the same value.
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
