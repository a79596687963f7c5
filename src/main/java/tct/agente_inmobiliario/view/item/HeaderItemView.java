/*
 * Section header row that shows a plain string.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;

@EViewGroup(R.layout.view_item_header)
public class HeaderItemView extends BaseItemView<String> {

    @ViewById
    TextView CategoryListHeader_Name;

    public HeaderItemView(Context context) { super(context);  }

    @Override
    public void bind(String item) {
        // A null header skips setText, so the view keeps whatever text it last showed.
        if (item != null)
            CategoryListHeader_Name.setText(item);
    }
}
