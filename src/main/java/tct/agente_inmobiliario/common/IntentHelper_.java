/*
 * Creates IntentHelper instances bound to a Context and fills in their dependencies: picture and
 * image helpers built from the same Context, plus the Activity when the Context is one.
 * getInstance_ always builds a new instance, and rebind points an existing one at another Context
 * and rebuilds its dependencies.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import tct.agente_inmobiliario.takepic.TakePictureHelper_;

public final class IntentHelper_
        extends IntentHelper {

    private Context context_;

    private IntentHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static IntentHelper_ getInstance_(Context context) {
        return new IntentHelper_(context);
    }

    private void init_() {
        TakePictureHelper = TakePictureHelper_.getInstance_(context_);
        ImageHelper = ImageHelper_.getInstance_(context_);
        // Only an Activity context fills the Activity field; any other context leaves it null and
        // logs a warning.
        if (context_ instanceof Activity) {
            Activity = ((Activity) context_);
        } else {
            Log.w("IntentHelper_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    /**
     * Re-running init_ replaces the helper fields with new instances for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
