/*
 * Creates Mail instances for a Context: calls the Mail constructor, then fills in the settings
 * reader, the Formatter and, only when the Context is an Activity, the Activity field. Any other
 * Context leaves Activity null with a logged warning, and sendMail reads that field.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class Mail_
        extends Mail {

    private Context context_;

    private Mail_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static Mail_ getInstance_(Context context) {
        return new Mail_(context);
    }

    private void init_() {
        InmoAppPrefs = new InmoAppPrefs_(context_);
        Formatter = Formatter_.getInstance_(context_);
        if (context_ instanceof Activity) {
            Activity = ((Activity) context_);
        } else {
            Log.w("Mail_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    /**
     * Re-wires the dependencies for a new context without calling the Mail constructor again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
