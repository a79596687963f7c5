/*
 * Subclass that gives SyncInterestedClientsToPhoneContacts its repository and contact helper from
 * a Context. Each getInstance_ call builds a new object.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

import tct.agente_inmobiliario.data.InterestedClientRepository_;

public final class SyncInterestedClientsToPhoneContacts_ extends SyncInterestedClientsToPhoneContacts
    {
        private Context context_;

        private SyncInterestedClientsToPhoneContacts_(Context context)
        {
            context_ = context;
            init_();
        }

        public static SyncInterestedClientsToPhoneContacts_ getInstance_(Context context)
            {
                return new SyncInterestedClientsToPhoneContacts_(context);
            }

        private void init_()
            {
                // Both helpers must be set before Sync runs, because Sync reads from the
                // repository and writes through the contact helper.
                InterestedClientRepository = InterestedClientRepository_.getInstance_(context_);
                PhoneContactHelper = PhoneContactHelper_.getInstance_(context_);
            }

        public void rebind(Context context)
            {
                context_ = context;
                init_();
            }
    }
