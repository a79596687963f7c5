/*
 * Provides the single process-wide BackupHelper, created on the first request and reused after
 * that. init_ fills in the debug configuration, the image and picture helpers and the root
 * context. BackupHelper.init is not called here, so callers still run it before any backup or
 * restore.
 */
package tct.agente_inmobiliario.backup;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.common.DebugConfiguration_;
import tct.agente_inmobiliario.common.ImageHelper_;
import tct.agente_inmobiliario.takepic.TakePictureHelper_;

public final class BackupHelper_
    extends BackupHelper
{

    private Context context_;
    private static BackupHelper_ instance_;

    public static BackupHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            // While the instance is built, the current OnViewChangedNotifier is replaced with null
            // and then restored, so the singleton's setup does not register with whatever notifier
            // the caller has active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context, so the shared instance keeps no reference to the
            // activity or service that first asked for it.
            instance_ = new BackupHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private BackupHelper_(Context context) {
        super(context);
        context_ = context;
    }

    private void init_() {
        DebugConfiguration = DebugConfiguration_.getInstance_(context_);
        imageHelper = ImageHelper_.getInstance_(context_);
        takePictureHelper = TakePictureHelper_.getInstance_(context_);
        context = context_;
    }

}
