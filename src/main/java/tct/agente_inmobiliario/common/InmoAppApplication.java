/*
 * Sets up the app once per process and runs a one-time restore on the first launch of each
 * installed version. The subscription and backup beans are initialised first, then the Facebook
 * SDK. If the per-version first-run flag in default SharedPreferences is still unset, the local
 * backup is restored and interested clients are synced to phone contacts. In debuggable builds,
 * DebugConfiguration flags can skip either step. The flag is then cleared. It also hands out one
 * lazily created analytics Tracker shared by all callers.
 */
package tct.agente_inmobiliario.common;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.backup.BackupHelper;
import tct.agente_inmobiliario.subscription.Subscription;

@EApplication
public class InmoAppApplication extends Application
{
    @Bean
    Subscription Subscription;
    @Bean
    BackupHelper backupHelper;
    @Bean
    SyncInterestedClientsToPhoneContacts SyncInterestedClientsToPhoneContacts;
    private Tracker mTracker;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Both beans are initialised here, before the first-run block below calls
        // backupHelper.DoLocalRestore().
        Subscription.init();
        backupHelper.init();

        DebugConfiguration dc = new DebugConfiguration();

        FacebookSdk.sdkInitialize(getApplicationContext());

        // The key includes versionName, e.g. "isFirstRun_launch vX" for version X, so after an
        // update the new key is absent and this block runs again.
        if (isFirstRun())
        {
            // In a non-debuggable build the first operand is true, so the skip flags are ignored
            // and the restore always runs.
            if (!isDebugMode() ||
                    !dc.SkipLocalRestore)
            {
                backupHelper.DoLocalRestore();
                // AppHelper's first-run sync ran before the restore, on an empty database.
                if (!isDebugMode() || !dc.SkipSyncInterestedClientsToPhoneContacts)
                {
                    SyncInterestedClientsToPhoneContacts.Sync();
                }
            }

            // Cleared even when the restore was skipped, so a skipped restore is not retried on
            // later launches of the same version.
            setIsFirstRunToFalse();
        }
    }

    public boolean isDebugMode()
    {
        int appFlags = this.getApplicationInfo().flags;
        return (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getCurrentVersion()
    {
        String version;

        try
        {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            LogHelper.e(e);
            // With no package info the key falls back to this resource string, so first-run
            // tracking still works under that fixed name.
            version = getString(R.string.VersionNotFound);
        }

        return version;
    }

    void setIsFirstRunToFalse()
    {
        SharedPreferences.Editor editor = getDefaultSharedPreferences().edit();
        editor.putBoolean(getIsFirstRunFieldName(), false);
        // apply() writes asynchronously; the in-memory value is updated at once, so isFirstRun()
        // reads false immediately after.
        editor.apply();
    }

    SharedPreferences getDefaultSharedPreferences()
    {
        return PreferenceManager
                .getDefaultSharedPreferences(this);
    }

    boolean isFirstRun()
    {
        // A missing key reads as true, which is the first-run state for a new version.
        return getDefaultSharedPreferences()
                .getBoolean(getIsFirstRunFieldName(), true);
    }

    String getIsFirstRunFieldName()
    {
        return String.format("%s v%s", "isFirstRun_launch", getCurrentVersion());
    }

    /**
     * synchronized so two threads can't each build a tracker; the first call creates it from the
     * global_tracker XML and later calls reuse it.
     */
    synchronized public Tracker getDefaultTracker()
    {
        if (mTracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
        }
        return mTracker;
    }
}
