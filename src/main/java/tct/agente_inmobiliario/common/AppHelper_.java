/*
 * Generated singleton that builds AppHelper once, bound to the application context. It wires the
 * three helper beans and then calls afterInject, so the first getInstance_ call also triggers the
 * debug hooks and the first-run sync. Later calls return the same instance, whatever context is
 * passed.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.backup.BackupHelper_;

public final class AppHelper_
    extends AppHelper
{

    private Context context_;
    private static AppHelper_ instance_;

    private AppHelper_(Context context) {
        context_ = context;
    }

    public static AppHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the bean is built and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        BackupHelper = BackupHelper_.getInstance_(context_);
        SyncInterestedClientsToPhoneContacts = SyncInterestedClientsToPhoneContacts_.getInstance_(context_);
        DebugConfiguration = DebugConfiguration_.getInstance_(context_);
        context = context_;
        afterInject();
    }

}
