/*
 * Starts and handles BackupService work by intent action. onCreate injects the shared BackupHelper
 * before the base service setup runs. onHandleIntent compares the intent's action with the two
 * constant strings to pick a job. IntentBuilder_ lets callers build these intents by naming the
 * job instead of writing the action string.
 */
package tct.agente_inmobiliario.backup;

import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class BackupService_
    extends BackupService
{


    /**
     * These strings are the intent actions. Callers and onHandleIntent must agree on them exactly,
     * including case.
     */
    public static final String ACTION_DO_LOCAL_DB_BACKUP = "DoLocalDbBackup";
    public static final String ACTION_DO_LOCAL_PREFS_BACKUP = "DoLocalPrefsBackup";

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        // The constant is on the left of equals, so an intent with no action matches neither
        // branch and does nothing.
        if (ACTION_DO_LOCAL_DB_BACKUP .equals(action)) {
            super.DoLocalDbBackup();
        } else {
            if (ACTION_DO_LOCAL_PREFS_BACKUP .equals(action)) {
                super.DoLocalPrefsBackup();
            }
        }
    }

    private void init_() {
        BackupHelper = BackupHelper_.getInstance_(this);
    }

    public static BackupService_.IntentBuilder_ intent(Context context) {
        return new BackupService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<BackupService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            // Targets BackupService_, the class that does the dispatch, rather than the base
            // service.
            super(context, BackupService_.class);
        }

        public IntentBuilder_ DoLocalDbBackup() {
            return action(ACTION_DO_LOCAL_DB_BACKUP);
        }

        public IntentBuilder_ DoLocalPrefsBackup() {
            return action(ACTION_DO_LOCAL_PREFS_BACKUP);
        }

    }

}
