/*
 * Adapts DismissedPhoneNumber items for a list on top of BaseArrayAdapter. Its only own behaviour
 * is build, which returns a new DismissedPhoneNumberItemView_ created on the given context as the
 * row view.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.DismissedPhoneNumber;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.DismissedPhoneNumberItemView_;

@EBean
public class DismissedPhoneNumberAdapter extends BaseArrayAdapter<DismissedPhoneNumber>{
    public DismissedPhoneNumberAdapter(Context context) {
        super(context);
    }

    @Override
    BaseItemView<DismissedPhoneNumber> build(Context context) {
        return DismissedPhoneNumberItemView_.build(context);
    }
}
