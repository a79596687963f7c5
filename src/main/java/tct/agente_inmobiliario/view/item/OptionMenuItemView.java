/*
 * Menu option row that shows an OptionMenu's Title, with its Icon used as a drawable resource id.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.adapters.model.OptionMenu;

@EViewGroup(R.layout.view_item_option_menu)
public class OptionMenuItemView extends BaseItemView<OptionMenu> {

    @ViewById
    TextView view_item_option_menu_title;

    @ViewById
    ImageView view_item_option_menu_icon;

    public OptionMenuItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(OptionMenu item) {
        // Both fields are read without a null check, so bind needs a non-null item.
        view_item_option_menu_title.setText(item.Title);
        view_item_option_menu_icon.setImageResource(item.Icon);
    }

}
