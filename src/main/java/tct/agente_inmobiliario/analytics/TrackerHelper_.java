/*
 * Builds a TrackerHelper with its collaborators filled in: the application singleton, plus a
 * UserHelper and an AppHelper made for the given context. afterInject runs last because it reads
 * the tracker from the application field set just before it. Each getInstance_ call gives a new
 * helper, and rebind rebuilds the collaborators and the tracker for a new context.
 */
package tct.agente_inmobiliario.analytics;

import android.content.Context;

import tct.agente_inmobiliario.common.AppHelper_;
import tct.agente_inmobiliario.common.InmoAppApplication_;
import tct.agente_inmobiliario.common.UserHelper_;

public final class TrackerHelper_
    extends TrackerHelper
{

    private Context context_;

    private TrackerHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static TrackerHelper_ getInstance_(Context context) {
        return new TrackerHelper_(context);
    }

    private void init_() {
        InmoAppApplication = InmoAppApplication_.getInstance();
        UserHelper = UserHelper_.getInstance_(context_);
        AppHelper = AppHelper_.getInstance_(context_);
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
