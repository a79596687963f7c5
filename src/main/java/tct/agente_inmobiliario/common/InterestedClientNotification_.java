/*
 * Creates InterestedClientNotification instances for a Context and fills in their settings reader,
 * the two repositories, the contact helper and the tracker helper, all built from that Context.
 * Each getInstance_ call returns a new instance, and rebind rebuilds every dependency for a new
 * Context.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

import tct.agente_inmobiliario.analytics.TrackerHelper_;
import tct.agente_inmobiliario.data.DismissedPhoneNumberRepository_;
import tct.agente_inmobiliario.data.InterestedClientRepository_;

public final class InterestedClientNotification_
        extends InterestedClientNotification {

    private Context context_;

    private InterestedClientNotification_(Context context) {
        context_ = context;
        init_();
    }

    public static InterestedClientNotification_ getInstance_(Context context) {
        return new InterestedClientNotification_(context);
    }

    private void init_() {
        // A new InmoAppPrefs_ reads the same shared "InmoAppPrefs" file as every other instance.
        Prefs = new InmoAppPrefs_(context_);
        InterestedClientRepository = InterestedClientRepository_.getInstance_(context_);
        PhoneContactHelper = PhoneContactHelper_.getInstance_(context_);
        TrackerHelper = TrackerHelper_.getInstance_(context_);
        DismissedPhoneNumberRepository = DismissedPhoneNumberRepository_.getInstance_(context_);
        // The root context is set last; the dependencies above were built from context_ directly.
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
