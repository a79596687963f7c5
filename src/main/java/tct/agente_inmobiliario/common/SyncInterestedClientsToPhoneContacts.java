/*
 * Copies interested clients into the phone's contacts. Each client that has a phone number not
 * already found among the contacts is added with its name, its number and an empty third value.
 * Existing contacts are never changed or removed.
 */
package tct.agente_inmobiliario.common;

import android.util.Log;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.Trace;

import tct.agente_inmobiliario.data.InterestedClientRepository;
import tct.agente_inmobiliario.model.InterestedClient;

@EBean
public class SyncInterestedClientsToPhoneContacts
{
    @Bean
    InterestedClientRepository InterestedClientRepository;

    @Bean
    PhoneContactHelper PhoneContactHelper;

    /**
     * Passed as the third value of every new contact.
     */
    private static final String EMPTY_STRING = "";

    @Trace(level = Log.INFO, tag = "Trace - SyncInterestedClientsToPhoneContacts")
    public void Sync()
    {
        List<InterestedClient> interestedClientsList = InterestedClientRepository.All();

        // All() must not return null, because isEmpty is called on its result. An empty list
        // simply adds nothing.
        if (!interestedClientsList.isEmpty())
        {
            for (final InterestedClient ic : interestedClientsList)
            {
                // The null check runs first, so the contact lookup is never made with a null
                // number. Clients without a number are skipped.
                if (ic.ContactPhoneNumber != null && !PhoneContactHelper.existsContactByPhoneNumber(ic.ContactPhoneNumber))
                    PhoneContactHelper.addNewContact(ic.ContactName, ic.ContactPhoneNumber, EMPTY_STRING);
            }
        }
    }
}
