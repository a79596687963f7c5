/*
 * Row for an interested client. bind fills in the contact name, a Formatter description of the
 * client's interest, the related property text and the creation date. The name comes from the
 * phone contacts through getName, which prefers the stored phone number and falls back to the
 * stored contact id.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.Formatter;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.data.InterestedClientRepository;
import tct.agente_inmobiliario.model.InterestedClient;

@EViewGroup(R.layout.view_item_interested_client)
public class InterestedClientItemView extends BaseItemView<InterestedClient> {

    @Bean
    PhoneContactHelper PhoneContactHelper;

    @Bean
    InterestedClientRepository InterestedClientRepository;

    @Bean
    Formatter Formatter;

    @ViewById
    TextView view_item_interested_client_name;

    @ViewById
    TextView view_item_interested_client_interest_detail;

    @ViewById
    TextView view_interested_client_properties;

    @ViewById
    TextView view_item_interested_client_created_date;

    Context Context;

    public InterestedClientItemView(Context context) {
        super(context);
        Context = context;
    }

    @Override
    public void bind(InterestedClient interestedClient) {
        // The name can be empty when the client has neither a phone number nor a contact id,
        // because getName then returns an empty string.
        view_item_interested_client_name.setText(getName(interestedClient));
        view_item_interested_client_interest_detail.setText(Formatter.Description(interestedClient));
        view_interested_client_properties.setText(Formatter.SetPropertyText(interestedClient));

        // A null CreatedOnDate becomes an empty string, so a reused row clears the old date
        // instead of keeping it.
        String createdDate = "";
        if(interestedClient.CreatedOnDate != null)
            createdDate = interestedClient.CreatedOnDate;

        view_item_interested_client_created_date.setText(createdDate);
    }

    /**
     * When both a phone number and a contact id are set, only the phone number is used. For
     * example, a client with a number and contact id 42 is looked up by the number alone.
     */
    private String getName(InterestedClient interestedClient){
        String contactName = "";

        if(interestedClient.ContactPhoneNumber != null) {
            // The number is first resolved to a contact URI, and getContactName then reads the
            // name from that URI.
            Uri uri = PhoneContactHelper.getContactUriByPhoneNumber(interestedClient.ContactPhoneNumber);
            contactName = PhoneContactHelper.getContactName(uri);
        }
        else if (interestedClient.ContactId != null){
            Uri uri = PhoneContactHelper.getContactUriByContactId(interestedClient.ContactId);
            contactName = PhoneContactHelper.getContactName(uri);
        }

        return contactName;
    }
}
