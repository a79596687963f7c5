/*
 * Lists Property items under pinned category headers through CategoryListAdapter. Its buildItem
 * supplies each item row as a new PropertyItemView_ made on the given context.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.Property;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.PropertyItemView_;

@EBean
public class PropertyArrayAdapter extends CategoryListAdapter<Property>{

    public PropertyArrayAdapter(Context context) {
       super(context);
    }

    @Override
    BaseItemView<Property> buildItem(Context context) {
        return PropertyItemView_.build(context);
    }
}
