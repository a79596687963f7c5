/*
 * Generated factory that builds a new DebugConfiguration on every call, not a singleton, so flag
 * changes on one instance are not seen by another. init_ creates the preferences and fetches the
 * notification and repository beans from the same context. rebind reruns init_ with a new context.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

import tct.agente_inmobiliario.data.InterestedClientRepository_;
import tct.agente_inmobiliario.data.PropertyRepository_;

public final class DebugConfiguration_ extends DebugConfiguration {

    private Context context_;

    private DebugConfiguration_(Context context) {
        context_ = context;
        init_();
    }

    public static DebugConfiguration_ getInstance_(Context context) {
        return new DebugConfiguration_(context);
    }

    private void init_() {
        Prefs = new tct.agente_inmobiliario.common.InmoAppPrefs_(context_);
        InterestedClientNotification = tct.agente_inmobiliario.common.InterestedClientNotification_.getInstance_(context_);
        PropertyRepository = PropertyRepository_.getInstance_(context_);
        InterestedClientRepository = InterestedClientRepository_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
