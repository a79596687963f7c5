/*
 * Shows a menu of three options for interested clients and opens the matching screen when one is
 * tapped. loadView builds the options with titles from string resources and icons, and hands them
 * to the list adapter. The click handler identifies the tapped option by comparing its title with
 * those same strings, so each title must stay distinct.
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
import tct.agente_inmobiliario.adapters.OptionMenuListAdapter;
import tct.agente_inmobiliario.adapters.model.OptionMenu;

@EActivity(R.layout.activity_interested_client_menu)
public class InterestedClientActivity_Menu extends BaseActivity {

    @ViewById
    ListView activity_interested_client_menu_list;

    @Bean
    OptionMenuListAdapter OptionMenuListAdapter;

    @AfterViews
    public void loadView() {
        List<OptionMenu> values = new ArrayList<>();

        values.add(new OptionMenu(getString(R.string.activity_interested_client_menu_add_interested_clients), R.drawable.ic_add_user_blue_big));
        values.add(new OptionMenu(getString(R.string.activity_interested_client_menu_view_interested_clients), R.drawable.ic_business_contact_blue_big));
        values.add(new OptionMenu(getString(R.string.activity_interested_client_menu_view_dismissed_phones), R.drawable.ic_missed_call_blue_big));

        OptionMenuListAdapter.items = values;
        activity_interested_client_menu_list.setAdapter(OptionMenuListAdapter);
    }

    /**
     * Only one of the three comparisons can match a given title. Adding a client opens the
     * add/edit screen in "new" mode, while the other two screens are started without an Action.
     */
    @ItemClick(R.id.activity_interested_client_menu_list)
    public void sectionListItemClicked(OptionMenu clickedItem) {

        if (clickedItem.Title.equals(getString(R.string.activity_interested_client_menu_view_dismissed_phones))) {
            InterestedClientActivity_Dismiss_.intent(this).start();
        }

        if (clickedItem.Title.equals(getString(R.string.activity_interested_client_menu_view_interested_clients))) {
            InterestedClientActivity_View_.intent(this).start();
        }

        if (clickedItem.Title.equals(getString(R.string.activity_interested_client_menu_add_interested_clients))) {
            InterestedClientActivity_Add_Edit_.intent(this).Action("new").start();
        }
    }
}
