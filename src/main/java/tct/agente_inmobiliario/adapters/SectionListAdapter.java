/*
 * Adapts Section entries, such as the list PropertySectionsActivity loads, on top of
 * BaseArrayAdapter. Its build method returns a new SectionItemView_ on the given context as the
 * row view.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.sections.engine.Section;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.SectionItemView_;

@EBean
public class SectionListAdapter extends BaseArrayAdapter<Section> {
    public SectionListAdapter(Context context) {
        super(context);
    }

    @Override
    BaseItemView<Section> build(Context context) {
        return SectionItemView_.build(context);
    }

}
