/*
 * Generated factory that returns a new CostsHelper on each call, bound to the given context, with
 * preferences built from that context. rebind swaps the context and rebuilds the preferences.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

public final class CostsHelper_ extends CostsHelper {

    private Context context_;

    private CostsHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static CostsHelper_ getInstance_(Context context) {
        return new CostsHelper_(context);
    }

    private void init_() {
        Prefs = new tct.agente_inmobiliario.common.InmoAppPrefs_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
