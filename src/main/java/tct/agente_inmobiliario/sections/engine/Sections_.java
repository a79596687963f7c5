/*
 * Keeps one Sections instance on the application context. The first getInstance_ call parses the
 * section XML and then wires in the Fields singleton and a SectionFormats.
 */
package tct.agente_inmobiliario.sections.engine;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.sections.engine.format.SectionFormats_;

public final class Sections_ extends Sections {
  private Context context_;
  
  private Sections_(Context context) {
    super(context);
    context_ = context;
  }

  public static Sections_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new Sections_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  /**
   * Fields is shared across the app, but SectionFormats_.getInstance_ builds a new object on each
   * call. This singleton therefore holds the only SectionFormats that getSection uses.
   */
  private void init_() {
    Fields = Fields_.getInstance_(context_);
    SectionFormats = SectionFormats_.getInstance_(context_);
  }

  private static Sections_ instance_;
}
