/*
 * Lists the phone numbers kept in DismissedPhoneNumberRepository and lets the user add or remove
 * them. On start it removes the notification that opened the screen, if any. When Action is
 * "dismissAlways", it asks for confirmation, and OnConfirm then stores ContactPhoneNumber. A long
 * press on an item hands that item to a delete dialog, whose callback triggers a reload. Every
 * change ends in loadDismissedPhoneNumbers, which repopulates the list from the repository.
 */
package tct.agente_inmobiliario.activities;

import android.widget.ListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.DismissedPhoneNumberAdapter;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.data.DatabaseHelper;
import tct.agente_inmobiliario.data.DismissedPhoneNumberRepository;
import tct.agente_inmobiliario.model.DismissedPhoneNumber;
import tct.agente_inmobiliario.view.dialogs.ConfirmAlertDialog;
import tct.agente_inmobiliario.view.dialogs.DeleteDismissedClientAlertDialog;

@EActivity(R.layout.activity_interested_client_dismiss)
public class InterestedClientActivity_Dismiss extends BaseActivity
        implements ConfirmAlertDialog.OnConfirmListener,DeleteDismissedClientAlertDialog.OnDeleteDismissedClientListener {

    @ViewById
    ListView activity_interested_client_dismiss_dismissed_phone_numbers_listview;

    @Bean
    ConfirmAlertDialog ConfirmAlertDialog;

    @Bean
    DeleteDismissedClientAlertDialog DeleteDismissedClientAlertDialog;

    @Bean
    DatabaseHelper DatabaseHelper;

    @Bean
    DismissedPhoneNumberRepository DismissedPhoneNumberRepository;

    @Bean
    PhoneContactHelper PhoneContactHelper;

    @Bean
    DismissedPhoneNumberAdapter DismissedPhoneNumberAdapter;

    @AfterViews
    void afterViews() {
        if (NotificationId != 0) {
            InterestedClientNotification.RemoveNotification(NotificationId);
        }
        // Action is checked for null first because this screen can also be opened without one, as
        // the menu screen does.
        if (Action != null && Action.equals("dismissAlways")) {
            ConfirmAlertDialog.OnConfirmListener = this;
            // The title shows the contact name for the number where PhoneContactHelper can find
            // one.
            ConfirmAlertDialog.setTitle(
                    String.format(
                            getString(R.string.activity_interested_client_dismiss_confirm_dismiss_always),
                            PhoneContactHelper.tryGetContactName(ContactPhoneNumber)
                    ));
            ConfirmAlertDialog.show();
        }
        loadDismissedPhoneNumbers();
    }

    @Override
    public void OnConfirm() {
        // Each confirmation creates a new repository row for ContactPhoneNumber, and the list is
        // then reloaded so it appears.
        DismissedPhoneNumber item = new DismissedPhoneNumber();
        item.DismissedPhoneNumber = ContactPhoneNumber;
        DismissedPhoneNumberRepository.Create(item);
        loadDismissedPhoneNumbers();
    }


    /**
     * Replaces the adapter's items with the full repository contents and reattaches the adapter,
     * so the list shows the current data after any change.
     */
    void loadDismissedPhoneNumbers(){
        DismissedPhoneNumberAdapter.items = DismissedPhoneNumberRepository.All();
        activity_interested_client_dismiss_dismissed_phone_numbers_listview.setAdapter(DismissedPhoneNumberAdapter);
    }
    @ItemLongClick(R.id.activity_interested_client_dismiss_dismissed_phone_numbers_listview)
    void itemLongClick(DismissedPhoneNumber item){
        // The dialog is given the pressed item, which its title and the delete it triggers use.
        DeleteDismissedClientAlertDialog.DismissedPhoneNumber = item;
        DeleteDismissedClientAlertDialog.setTitle(String.format(
                getString(R.string.DeleteDismissedClientAlertDialog_Title),
                PhoneContactHelper.tryGetContactName(item.DismissedPhoneNumber)
        ));
        DeleteDismissedClientAlertDialog.OnDeleteDismissedClientListener = this;
        DeleteDismissedClientAlertDialog.show();
    }

    @Override
    public void OnDeleteDismissedClient() {
        loadDismissedPhoneNumbers();
    }
}
