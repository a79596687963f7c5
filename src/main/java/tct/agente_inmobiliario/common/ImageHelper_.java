/*
 * Wires ImageHelper's preferences and TakePictureHelper from a context. It assigns the Activity
 * field only when the context is an Activity; otherwise it logs a warning and leaves Activity
 * unchanged, which is null on a fresh instance. rebind repeats the same wiring with a new context.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import tct.agente_inmobiliario.takepic.TakePictureHelper_;

public final class ImageHelper_
    extends ImageHelper
{

    private Context context_;

    private ImageHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static ImageHelper_ getInstance_(Context context) {
        return new ImageHelper_(context);
    }

    private void init_() {
        Prefs = new InmoAppPrefs_(context_);
        TakePictureHelper = TakePictureHelper_.getInstance_(context_);
        if (context_ instanceof Activity) {
            Activity = ((Activity) context_);
        } else {
            Log.w("ImageHelper_", ("Due to Context class "+ context_ .getClass().getSimpleName()+ ", the @RootContext Activity won't be populated"));
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
