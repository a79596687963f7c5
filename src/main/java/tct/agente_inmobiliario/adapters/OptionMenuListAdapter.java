/*
 * Adapts OptionMenu entries for a list on top of BaseArrayAdapter. Its build method supplies each
 * row view as a new OptionMenuItemView_ created on the context it receives.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.adapters.model.OptionMenu;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.OptionMenuItemView_;

@EBean
public class OptionMenuListAdapter extends BaseArrayAdapter<OptionMenu>{
    public OptionMenuListAdapter(Context context) {
        super(context);
    }

    @Override
    BaseItemView<OptionMenu> build(Context context) {
        return OptionMenuItemView_.build(context);
    }
}
