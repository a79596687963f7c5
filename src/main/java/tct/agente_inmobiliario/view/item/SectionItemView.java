/*
 * Row for a Section that shows its DisplayName and chooses an icon by matching that name against a
 * fixed set of labels, falling back to ic_more_blue for any other name.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.sections.engine.Section;

@EViewGroup(R.layout.view_item_section)
public class SectionItemView extends BaseItemView<Section> {

    @ViewById
    TextView view_item_section_title;

    @ViewById
    ImageView view_item_section_icon;

    public SectionItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(Section item) {
        // A null DisplayName gives empty text here and falls through to the default icon in
        // setSectionIcon.
        view_item_section_title.setText(item.DisplayName);

        setSectionIcon(item);

        // After the name-based choice, a section whose Icon field is non-null has its icon
        // replaced by ic_more_blue. A null Icon keeps the icon chosen by setSectionIcon.
        if(item.Icon == null)
            return;
        else
            view_item_section_icon.setImageResource(R.drawable.ic_more_blue);
    }

    /**
     * Matching is exact and case-sensitive, calling equals on each constant, so a null name does
     * not throw. A label that differs by even an accent or a letter's case gets the default icon.
     */
    private void setSectionIcon(Section item){

        if("General".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_home_blue);
        else if("Ficha Técnica".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_edit_property_blue);
        else if("Requisitos".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_to_do_blue);
        else if("Fotos".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_stack_photos_blue);
        else if("Propietario".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_user_blue);
        else if("Otros".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_more_blue);
        else if("Clientes Interesados".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_conference_call_blue);
        else if("Servicios".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_electricity_blue);
        else if("Ambientes".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_warehouse_blue);
        else if("Costos".equals(item.DisplayName))
            view_item_section_icon.setImageResource(R.drawable.ic_costs_blue);
        else
            view_item_section_icon.setImageResource(R.drawable.ic_more_blue);

    }
}
