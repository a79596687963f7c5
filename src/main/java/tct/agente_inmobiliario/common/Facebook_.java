/*
 * Generated singleton. The first getInstance_ call builds Facebook bound to the application
 * context and injects the preferences, ImageHelper and Formatter; later calls return that
 * instance, whatever context is passed. The view-change notifier is cleared during construction
 * and restored afterwards.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Facebook_ extends Facebook {

    private Context context_;
    private static Facebook_ instance_;

    private Facebook_(Context context) {
        context_ = context;
    }

    public static Facebook_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Facebook_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        InmoAppPrefs = new tct.agente_inmobiliario.common.InmoAppPrefs_(context_);
        ImageHelper = tct.agente_inmobiliario.common.ImageHelper_.getInstance_(context_);
        Formatter = tct.agente_inmobiliario.common.Formatter_.getInstance_(context_);
        context = context_;
    }

}
