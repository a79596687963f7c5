/*
 * Connects ImageRepository to storage. The constructor and rebind both run init_, which assigns a
 * newly built DatabaseHelper_ for the current context to the inherited _dbHelper.
 */
package tct.agente_inmobiliario.data;

import android.content.Context;

public final class ImageRepository_
    extends ImageRepository
{

    private Context context_;

    private ImageRepository_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ImageRepository_ getInstance_(Context context) {
        return new ImageRepository_(context);
    }

    private void init_() {
        _dbHelper = DatabaseHelper_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
