/*
 * Adapts DrawerItem entries on top of BaseArrayAdapter. Its build method supplies the row view as
 * a new DrawerItemView_ made on the context it receives.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.adapters.model.DrawerItem;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.DrawerItemView_;

@EBean
public class DrawerListAdapter extends BaseArrayAdapter<DrawerItem> {

    public DrawerListAdapter(Context context) {
        super(context);
    }

    @Override
    BaseItemView<DrawerItem> build(Context context) {
        return DrawerItemView_.build(context);
    }
}
