package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.FileHelper;
import tct.agente_inmobiliario.common.ImageHelper;
import tct.agente_inmobiliario.model.Image;

@EViewGroup(R.layout.view_item_image_gallery)
public class ImageGalleryItemView extends BaseItemView<Image> {

    @ViewById
    ImageView ImageGalleryItem_SquareImageView;

    @ViewById
    TextView ImageGalleryItem_TextView;

    @Bean
    ImageHelper ImageHelper;

    Context Context;

    public ImageGalleryItemView(Context context) {
        super(context);
        Context = context;
    }

    /**
     * A recycled row is cleared first. If the file exists, it is decoded as a 310 by 310 square.
     * If it is missing, the "not found" text is set and no image is shown.
     */
    @Override
    public void bind(Image item){

        ImageGalleryItem_TextView.setText("");
        ImageGalleryItem_SquareImageView.setImageDrawable(null);
        if (FileHelper.FileExists(item.Path))
            ImageGalleryItem_SquareImageView.setImageBitmap(ImageHelper.getSquareImage(item.Path, 310, 310));
        else
            ImageGalleryItem_TextView.setText(Context.getString(R.string.ImageNotFound));
    }
}
