/*
 * List row for a dismissed phone number that shows the matching contact name, looked up through
 * PhoneContactHelper.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.PhoneContactHelper;
import tct.agente_inmobiliario.model.DismissedPhoneNumber;

@EViewGroup(R.layout.view_item_dismissed_phone_number)
public class DismissedPhoneNumberItemView extends BaseItemView<DismissedPhoneNumber> {

    @ViewById
    ImageView view_item_dismissed_phone_number_icon;

    @ViewById
    TextView view_item_dismissed_phone_number_title;

    @Bean
    PhoneContactHelper PhoneContactHelper;

    public DismissedPhoneNumberItemView(Context context) {
        super(context);

    }

    @Override
    public void bind(DismissedPhoneNumber item) {

        // A null number skips the lookup and leaves the title text unchanged. bind never sets the
        // icon view.
        if(item.DismissedPhoneNumber != null) {
            view_item_dismissed_phone_number_title.setText(PhoneContactHelper.tryGetContactName(item.DismissedPhoneNumber));
        }

    }

}
