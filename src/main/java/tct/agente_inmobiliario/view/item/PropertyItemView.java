/*
 * Row for a property listing. bind sets a round thumbnail from the main image, the address as the
 * title, a Formatter description as the subtitle, and a count of interested clients. The Trace
 * annotation logs entry to and exit from bind at INFO level under its tag.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Trace;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.FileHelper;
import tct.agente_inmobiliario.common.Formatter;
import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.Property;

@EViewGroup(R.layout.view_item_property)
public class PropertyItemView extends BaseItemView<Property> {

    @ViewById
    TextView PropertyItem_InterestedClients;

    @ViewById
    ImageView PropertyItem_Thumb;

    @ViewById
    TextView PropertyItem_SubTitle;

    @ViewById
    TextView PropertyItem_Title;

    @Bean
    ImageHelper ImageHelper;

    @Bean
    Formatter Formatter;

    Context Context;

    public PropertyItemView(Context context) {
        super(context);
        Context = context;
    }

    @Trace(tag="Trace - PropertyItemView",level= Log.INFO)
    @Override
    public void bind(Property property){

        // The thumbnail is set before the text fields, and it reads property.Images directly, so a
        // null image list would throw here.
        setPropertyThumb(property);

        PropertyItem_Title.setText(property.Address);
        PropertyItem_SubTitle.setText(Formatter.Description(property));

        PropertyItem_InterestedClients.setText(getInterestedClientsText(property));
    }

    /**
     * A property with no images gets the launcher icon. A property with images gets a 400-pixel
     * round thumbnail only if getMainImage returns an image whose file exists; otherwise the image
     * view is left as it was.
     */
    private void setPropertyThumb(Property property){
        if(!property.Images.isEmpty()) {
            Image image = property.getMainImage();
            if(image != null)
            if (FileHelper.FileExists(image.Path))
                PropertyItem_Thumb.setImageBitmap(ImageHelper.getRoundImage(image.Path, 400));
        }
        else{
            PropertyItem_Thumb.setImageResource(R.drawable.ic_launcher);
        }

    }

    private CharSequence getInterestedClientsText(Property property){
        String interestedClients="";
        // An empty list returns an empty string, so no count is shown.
        if(property.InterestedClients.size() > 0) {

            int size = property.InterestedClients.size();

            // For 3 clients this gives "(3 word)", where getQuantityString picks the plural form
            // of the word for the count 3 in the current locale.
            interestedClients = String.format(
                    "(%d %s)",
                    size,
                    getResources()
                            .getQuantityString(R.plurals.InterestedClients, size)
            );
        }

        return interestedClients;
    }

}
