/*
 * Makes PropertyArrayAdapter objects, a new one per getInstance_ call. It sets the Context field
 * that CategoryListAdapter.getView builds header and item rows with, at construction and again on
 * rebind.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

public final class PropertyArrayAdapter_
    extends PropertyArrayAdapter
{
    private Context context_;

    private PropertyArrayAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static PropertyArrayAdapter_ getInstance_(Context context) {
        return new PropertyArrayAdapter_(context);
    }

    private void init_() {
        Context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
