/*
 * Keeps a single Fields instance. The first getInstance_ call builds it on the application
 * context, and later calls return the same object.
 */
package tct.agente_inmobiliario.sections.engine;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Fields_ extends Fields {
  private Context context_;
  
  private Fields_(Context context) {
    super(context);
    context_ = context;
  }

  public static Fields_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is swapped for null during construction, and the previous
      // one is put back afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new Fields_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
  }

  private static Fields_ instance_;
}
