/*
 * Application-wide singleton that runs startup work once its beans are injected and answers
 * questions about the installed app. After injection it first runs the debug hooks when the app is
 * debuggable. Then, on the first launch of each app version, it syncs interested clients to phone
 * contacts and records in default shared preferences that this version has run. The version name
 * read from the package manager feeds both getCurrentVersion and the preference key, so a new
 * version name makes isFirstRun true again.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.Trace;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.backup.BackupHelper;

@EBean(scope = EBean.Scope.Singleton)
public class AppHelper {
    boolean isDebug;

    @Bean
    BackupHelper BackupHelper;

    @Bean
    SyncInterestedClientsToPhoneContacts SyncInterestedClientsToPhoneContacts;

    @Bean
    DebugConfiguration DebugConfiguration;

    @RootContext
    Context context;

    /**
     * Called once by the generated subclass after every field is set. The sync check reads
     * isDebugMode again, so a debuggable build skips the sync only when
     * DebugConfiguration.SkipSyncInterestedClientsToPhoneContacts is true.
     */
    @AfterInject
    @Trace(tag = "Trace - AppHelper")
    void afterInject() {
        if(isDebugMode()) DebugConfiguration.Run();

        if(isFirstRun()) {
            if(!isDebugMode() || !DebugConfiguration.SkipSyncInterestedClientsToPhoneContacts) SyncInterestedClientsToPhoneContacts.Sync();
            // Runs once the sync returns or was skipped, so a debug run with the skip flag set
            // never syncs for that version.
            setIsFirstRunToFalse();
        }
    }

    public boolean isDebugMode() {
        int appFlags = context.getApplicationInfo().flags;
        return (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getCurrentVersion(){
        String version = "";
        try
        {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            version = pinfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.e(e);
            // When the package cannot be found, this localized fallback text becomes part of the
            // first-run key as well.
            version = context.getString(R.string.VersionNotFound);
        }

        return version;
    }

    void setIsFirstRunToFalse(){
        SharedPreferences mPrefs = getDefaultSharedPreferences();
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(getIsFirstRunFieldName(), false);
        // commit writes synchronously, so the flag is stored before afterInject returns.
        editor.commit();
    }

    SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    boolean isFirstRun() {
        SharedPreferences mPrefs = getDefaultSharedPreferences();
        return mPrefs.getBoolean(getIsFirstRunFieldName(), true);
    }

    String getIsFirstRunFieldName(){
        // Yields "isFirstRun v" followed by the version name. Each version gets its own flag,
        // which reads as true while absent.
        return String.format("%s v%s", "isFirstRun", getCurrentVersion());
    }

    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Only whether this throws matters; the returned info is discarded.
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
        return true;
    }
}
