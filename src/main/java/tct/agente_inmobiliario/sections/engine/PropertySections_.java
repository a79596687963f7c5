/*
 * Keeps a single PropertySections built on the application context, created by the first
 * getInstance_ call.
 */
package tct.agente_inmobiliario.sections.engine;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PropertySections_ extends PropertySections {
  private Context context_;
  
  private PropertySections_(Context context) {
    super(context);
    context_ = context;
  }

  public static PropertySections_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new PropertySections_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    // Runs after the superclass constructor has parsed the XML. The Sections dependency is
    // therefore absent during construction and present for every lookup afterwards.
    Sections = Sections_.getInstance_(context_);
  }

  private static PropertySections_ instance_;
}
