/*
 * Makes OptionMenuListAdapter objects, one new instance per getInstance_ call. It keeps the
 * inherited Context field equal to the latest context passed to the constructor or to rebind.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

public final class OptionMenuListAdapter_
    extends OptionMenuListAdapter
{
    private Context context_;

    private OptionMenuListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static OptionMenuListAdapter_ getInstance_(Context context) {
        return new OptionMenuListAdapter_(context);
    }

    private void init_() {
        Context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
