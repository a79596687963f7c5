/*
 * Lists InterestedClient items under pinned category headers through CategoryListAdapter, which
 * calls buildItem for item rows. Here buildItem returns a new InterestedClientItemView_ created on
 * the given context.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.InterestedClient;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.InterestedClientItemView_;

@EBean
public class InterestedClientAdapter extends CategoryListAdapter<InterestedClient> {
    public InterestedClientAdapter(Context context) {
        super(context);
    }

    @Override
    BaseItemView<InterestedClient> buildItem(Context context) {
        return InterestedClientItemView_.build(context);
    }
}
