/*
 * Lists five settings entries, each a localized title with an icon, and starts the matching screen
 * when one is tapped. A click is matched to its screen by comparing the tapped item's title with
 * the same string resources used to build the list, so the list and the click handler must use the
 * same resources.
 */
package tct.agente_inmobiliario.activities;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.SettingsListAdapter;
import tct.agente_inmobiliario.adapters.model.Setting;

@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity {

    @ViewById
    ListView activity_settings_settingslist;

    @Bean
    SettingsListAdapter SettingsListAdapter;

    @AfterViews
    public void loadView() {
        // The order of these additions sets the on-screen order, and the adapter gets a fresh list
        // each time the views are set up.
        List<Setting> values = new ArrayList<>();
        values.add(new Setting(getString(R.string.activity_settings_settingslist_profile), R.drawable.ic_user_blue));
        values.add(new Setting(getString(R.string.activity_settings_settingslist_subscription), R.drawable.ic_key_blue));
        values.add(new Setting(getString(R.string.activity_settings_settingslist_Facebooklogin), R.drawable.ic_facebook_blue));
        values.add(new Setting(getString(R.string.activity_settings_settingslist_infosystem), R.drawable.ic_system_task_blue));
        values.add(new Setting(getString(R.string.activity_settings_settingslist_configuration), R.drawable.ic_settings_blue));
        SettingsListAdapter.items = values;
        activity_settings_settingslist.setAdapter(SettingsListAdapter);
    }

    @ItemClick(R.id.activity_settings_settingslist)
    public void sectionListItemClicked(Setting clickedItem) {
        // Each check is a separate if rather than an else-if, so the five title strings must stay
        // distinct. Two equal titles would start two screens from one tap, and a title matching
        // none starts nothing.
        if(clickedItem.Title.equals(getString(R.string.activity_settings_settingslist_profile))) {
            ProfileActivity_.intent(this).start();
        }
        if(clickedItem.Title.equals(getString(R.string.activity_settings_settingslist_subscription))) {
            SubscriptionActivity_.intent(this).start();
        }
        if(clickedItem.Title.equals(getString(R.string.activity_settings_settingslist_Facebooklogin))) {
            FacebookLoginActivity_.intent(this).start();
        }
        if(clickedItem.Title.equals(getString(R.string.activity_settings_settingslist_infosystem))) {
            SystemInfoActivity_.intent(this).start();
        }
        if(clickedItem.Title.equals(getString(R.string.activity_settings_settingslist_configuration))) {
            ConfigurationActivity_.intent(this).start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
