/*
 * Settings row that shows a Setting's Title, with its Icon used as a drawable resource id.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.model.Setting;

@EViewGroup(R.layout.view_item_setting)
public class SettingItemView extends BaseItemView<Setting> {

    @ViewById
    TextView view_item_setting_title;

    @ViewById
    ImageView view_item_setting_icon;

    public SettingItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(Setting item) {
        // Uses the same view ids as DrawerItemView, but they come from its own view_item_setting
        // layout. Both fields are read without a null check.
        view_item_setting_title.setText(item.Title);
        view_item_setting_icon.setImageResource(item.Icon);
    }

}
