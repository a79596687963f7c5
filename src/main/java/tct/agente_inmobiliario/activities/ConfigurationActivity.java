/*
 * Settings screen with two switches, each tied to a string-valued preference. For each switch the
 * label is set, the state is loaded from its preference with a fallback default, and every toggle
 * writes the new state back as "true" or "false". Leaving the screen with the back button, or
 * through any options item, starts the backup service with the "DoLocalPrefsBackup" action before
 * the normal handling runs.
 */
package tct.agente_inmobiliario.activities;

import android.view.MenuItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.backup.BackupService_;
import tct.agente_inmobiliario.common.InmoAppPrefs_;
import tct.agente_inmobiliario.view.controls.InmoApp_Switch;

@EActivity(R.layout.activity_configuration)
public class ConfigurationActivity extends BaseActivity {

    @Pref
    InmoAppPrefs_ Prefs;

    @ViewById
    InmoApp_Switch ConfigurationActivity_EnableInterestedClientsPhoneCallsNotifications_Switch;

    @ViewById
    InmoApp_Switch ConfigurationActivity_EnableCompactShareFormat_Switch;

    @AfterViews
    void afterViews() {
        // Runs after view injection, so both switch fields are already bound when they are
        // configured here.
        setInterestedAlertConfiguration();
        setShareAsTemplateConfiguration();
    }

    private void setShareAsTemplateConfiguration() {
        ConfigurationActivity_EnableCompactShareFormat_Switch.setText(getString(R.string.ConfigurationActivity_EnableCompactShareFormat));
        // An unset preference reads as "false", so compact sharing starts disabled.
        ConfigurationActivity_EnableCompactShareFormat_Switch.setValue(Prefs.EnableCompactShareFormat().getOr("false"));
        ConfigurationActivity_EnableCompactShareFormat_Switch.bind(new InmoApp_Switch.OnChangeListener() {
            @Override
            public void OnChange() {
                // Stored as the text of Boolean.toString, the same form that getOr reads back
                // above.
                Prefs.EnableCompactShareFormat().put(Boolean.toString(ConfigurationActivity_EnableCompactShareFormat_Switch.isChecked()));
            }
        });
    }

    private void setInterestedAlertConfiguration() {
        ConfigurationActivity_EnableInterestedClientsPhoneCallsNotifications_Switch.setText(getString(R.string.ConfigurationActivity_EnableInterestedClientsPhoneCallsNotifications));
        // Unlike the compact-format switch, an unset preference here defaults to "true", so call
        // notifications start enabled.
        ConfigurationActivity_EnableInterestedClientsPhoneCallsNotifications_Switch.setValue(Prefs.EnableInterestedClientsPhoneCallsNotifications().getOr("true"));
        ConfigurationActivity_EnableInterestedClientsPhoneCallsNotifications_Switch.bind(new InmoApp_Switch.OnChangeListener() {
            @Override
            public void OnChange() {
                Prefs.EnableInterestedClientsPhoneCallsNotifications().put(Boolean.toString(ConfigurationActivity_EnableInterestedClientsPhoneCallsNotifications_Switch.isChecked()));

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The backup is started before super finishes the activity, so it captures the values the
        // switches have just written.
        BackupService_.intent(this.getApplication()).action("DoLocalPrefsBackup").start();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item triggers a backup, including the action-bar up button; super's result
        // is returned unchanged.
        BackupService_.intent(this.getApplication()).action("DoLocalPrefsBackup").start();
        return super.onOptionsItemSelected(item);
    }

}
