/*
 * Debug-only hooks and switches. The three public flags start false and are read by other code;
 * AppHelper, for one, checks SkipSyncInterestedClientsToPhoneContacts. Run shows a debug toast and
 * creates an interested-client notification for a fixed number string.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;
import android.widget.Toast;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.data.InterestedClientRepository;
import tct.agente_inmobiliario.data.PropertyRepository;

@EBean
public class DebugConfiguration {
    @Pref
    InmoAppPrefs_ Prefs;

    @RootContext
    Context context;

    @Bean
    InterestedClientNotification InterestedClientNotification;

    @Bean
    PropertyRepository PropertyRepository;

    @Bean
    InterestedClientRepository InterestedClientRepository;

    public boolean SkipLocalRestore = false;
    public boolean MigrateContacts = false;
    public boolean SkipSyncInterestedClientsToPhoneContacts = false;

    public void Run(){
        Toast.makeText(context, "<<modo debug>>", Toast.LENGTH_SHORT).show();
        InterestedClientNotification.Create("5550100000");
    }
}
