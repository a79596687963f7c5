/*
 * Final subclass built through getInstance_, which runs the base constructor and then assigns the
 * image repository and a DeleteImageAlertDialog_ for the given context. rebind fetches both again
 * for a new context and replaces the earlier delete dialog.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.data.ImageRepository_;

public final class ImageGalleryLongClickMenuAlertDialog_
    extends ImageGalleryLongClickMenuAlertDialog
{

    private Context context_;

    private ImageGalleryLongClickMenuAlertDialog_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ImageGalleryLongClickMenuAlertDialog_ getInstance_(Context context) {
        return new ImageGalleryLongClickMenuAlertDialog_(context);
    }

    private void init_() {
        this.ImageRepository = ImageRepository_.getInstance_(context_);
        this.DeleteImageAlertDialog = DeleteImageAlertDialog_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
