/*
 * Subclass of StringHelper that keeps the Context it was created or rebound with. It has nothing
 * to inject.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

public final class StringHelper_ extends StringHelper
    {
        private Context context_;

        private StringHelper_(Context context)
        {
            context_ = context;
            init_();
        }

        public static StringHelper_ getInstance_(Context context)
            {
                return new StringHelper_(context);
            }

        /**
         * Nothing is wired here, so rebind only replaces the stored context_.
         */
        private void init_()
            {
            }

        public void rebind(Context context)
            {
                context_ = context;
                init_();
            }
    }
