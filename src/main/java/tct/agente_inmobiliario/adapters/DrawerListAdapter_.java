/*
 * Makes DrawerListAdapter objects, one new instance per getInstance_ call. It keeps the inherited
 * Context field equal to the latest context given to the constructor or to rebind.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

public final class DrawerListAdapter_
    extends DrawerListAdapter
{
    private Context context_;

    private DrawerListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static DrawerListAdapter_ getInstance_(Context context) {
        return new DrawerListAdapter_(context);
    }

    private void init_() {
        Context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
