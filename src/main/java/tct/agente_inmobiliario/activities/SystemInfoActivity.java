/*
 * Shows a read-only list of app and account details in a plain one-line ArrayAdapter. Each row is
 * a localized label, a colon and a value.
 */
package tct.agente_inmobiliario.activities;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.AppHelper;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.common.UserHelper;
import tct.agente_inmobiliario.data.DatabaseHelper;

@EActivity(R.layout.activity_systeminfo)
public class SystemInfoActivity extends BaseActivity {

    @ViewById
    ListView activity_systeminfo_systemInfoList;

    @Bean
    AppHelper AppHelper;

    @Pref
    InmoAppPrefs_ Prefs;


    @Bean
    UserHelper userHelper;

    @AfterViews
    void afterViews() {

        List<String> values = new ArrayList<>();
        values.add(String.format("%s: %s",getString(R.string.activity_systeminfo_AppVersion), AppHelper.getCurrentVersion()));
        // The database version is the DatabaseHelper constant, not read from the database.
        values.add(String.format("%s: %s",getString(R.string.activity_systeminfo_DbVersion), DatabaseHelper.DATABASE_VERSION));
        // Backup and restore dates come from the shared preferences. When no date has been stored,
        // the localized not-registered text is shown in its place, for example the backup label
        // followed by that text.
        values.add(String.format("%s: %s",getString(R.string.activity_systeminfo_LastBackup), Prefs.LastBackupDate().getOr(getString(R.string.activity_systeminfo_NotRegistered))));
        values.add(String.format("%s: %s",getString(R.string.activity_systeminfo_lastRestore), Prefs.LastRestoreDate().getOr(getString(R.string.activity_systeminfo_NotRegistered))));
        // The email account is used as UserHelper returns it, with no fallback text. If it is
        // null, String.format prints the word null in the row.
        values.add(String.format("%s: %s",getString(R.string.activity_systeminfo_user_email_account), userHelper.getEmailAccount()));
        ArrayAdapter<String> settingsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, values);
        activity_systeminfo_systemInfoList.setAdapter(settingsAdapter);
    }

}
