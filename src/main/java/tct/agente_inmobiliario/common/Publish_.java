/*
 * Subclass of Publish that wires its collaborators from a Context. getInstance_ builds a new
 * object on each call, init_ fills the repository, the Facebook helper and the root Activity, and
 * rebind repeats the same wiring for another Context.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import tct.agente_inmobiliario.data.PropertyRepository_;

public final class Publish_ extends Publish
    {
        private Context context_;

        private Publish_(Context context)
        {
            context_ = context;
            init_();
        }

        public static Publish_ getInstance_(Context context)
            {
                return new Publish_(context);
            }

        private void init_()
            {
                // Each init_ replaces both collaborators with instances obtained for the current
                // context_, so rebind does not keep the old ones.
                Facebook = Facebook_.getInstance_(context_);
                PropertyRepository = PropertyRepository_.getInstance_(context_);
                // Only an Activity can fill the Activity field. For any other Context the field
                // keeps its previous value (null on first build) and a warning is logged instead.
                if (context_ instanceof Activity)
                {
                    Activity = ((Activity) context_);
                } else {
                    Log.w("Publish_",
                            "Due to Context class " + context_.getClass().getSimpleName()
                                    + ", the @RootContext Activity won't be populated");
                }
        }

        public void rebind(Context context)
            {
                context_ = context;
                init_();
            }
    }
