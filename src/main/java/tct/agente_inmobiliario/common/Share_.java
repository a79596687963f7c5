/*
 * Subclass of Share that builds its preferences and injected helpers from a Context. getInstance_
 * returns a new object on each call, and rebind rewires everything for a new Context.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import tct.agente_inmobiliario.view.dialogs.ShareOtherAlertDialog_;
import tct.agente_inmobiliario.view.dialogs.ShareWhatsAppAlertDialog_;

public final class Share_ extends Share
    {
        private Context context_;

        private Share_(Context context)
        {
            context_ = context;
            init_();
        }

        public static Share_ getInstance_(Context context)
            {
                return new Share_(context);
            }

        private void init_()
            {
                // The preferences wrapper is created fresh on each init_, so rebind also reads
                // preferences through the new context.
                InmoAppPrefs = new InmoAppPrefs_(context_);

                ShareOtherAlertDialog = ShareOtherAlertDialog_.getInstance_(context_);
                ShareWhatsAppAlertDialog = ShareWhatsAppAlertDialog_.getInstance_(context_);
                IntentHelper = IntentHelper_.getInstance_(context_);
                Formatter = Formatter_.getInstance_(context_);

                // The dialogs need this Activity for titles, options and the fragment manager.
                // With a non-Activity Context it stays null (or keeps its old value after rebind),
                // and only a warning is logged.
                if (context_ instanceof Activity)
                {
                    Activity = ((Activity) context_);
                } else {
                    Log.w("Share_",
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
