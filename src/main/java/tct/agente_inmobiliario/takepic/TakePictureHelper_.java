/*
 * Keeps one shared TakePictureHelper for the whole process. getInstance_ creates it on the first
 * call from the application context, so no activity is held by the singleton, and returns the same
 * instance afterwards.
 */
package tct.agente_inmobiliario.takepic;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TakePictureHelper_
    extends TakePictureHelper
{

    private static TakePictureHelper_ instance_;
    private Context context_;

    private TakePictureHelper_(Context context) {
        super(context);
        context_ = context;
    }

    public static TakePictureHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view notifier is cleared while the instance is built and restored
            // afterwards, so building it cannot affect the caller's active notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TakePictureHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
