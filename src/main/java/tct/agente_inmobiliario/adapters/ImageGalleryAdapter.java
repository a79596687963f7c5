/*
 * Adapts Image items for a gallery list on top of BaseArrayAdapter. Its build method supplies the
 * row view as a new ImageGalleryItemView_ created on the context it receives.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.ImageGalleryItemView_;

@EBean
public class ImageGalleryAdapter extends BaseArrayAdapter<Image> {
    public ImageGalleryAdapter(Context context) {
        super(context);
    }

    @Override
    BaseItemView<Image> build(Context context) {
        return ImageGalleryItemView_.build(context);
    }

}
