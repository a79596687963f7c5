/*
 * Builds a new SectionFormats on each getInstance_ call, each with its own Costs and General bound
 * to the given context.
 */
package tct.agente_inmobiliario.sections.engine.format;

import android.content.Context;

public final class SectionFormats_ extends SectionFormats {
  private Context context_;
  
  private SectionFormats_(Context context) {
    context_ = context;
    init_();
  }

  public static SectionFormats_ getInstance_(Context context) {
    return new SectionFormats_(context);
  }

  private void init_() {
    Costs = Costs_.getInstance_(context_);
    General = General_.getInstance_(context_);
  }

  /**
   * Rebinding replaces both formatters with new ones on the new context.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
