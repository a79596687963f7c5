/*
 * Builds SettingsListAdapter instances from a context, keeps that context and copies it into the
 * inherited Context field. rebind swaps in a new context and repeats the same setup.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

public final class SettingsListAdapter_
    extends SettingsListAdapter
{

    private Context context_;

    private SettingsListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static SettingsListAdapter_ getInstance_(Context context) {
        return new SettingsListAdapter_(context);
    }

    private void init_() {
        Context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
