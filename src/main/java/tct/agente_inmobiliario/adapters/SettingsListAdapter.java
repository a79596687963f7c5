/*
 * Array adapter for Setting values that gives BaseArrayAdapter a SettingItemView_ as the row view
 * for each setting.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.adapters.model.Setting;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.SettingItemView_;

@EBean
public class SettingsListAdapter extends BaseArrayAdapter<Setting>{

    public SettingsListAdapter(Context c) {
        super(c);
    }

    /**
     * Returns a freshly built SettingItemView_ on every call, using only the context passed in.
     */
    @Override
    BaseItemView<Setting> build(Context c) {
        return SettingItemView_.build(c);
    }
}
