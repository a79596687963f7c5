/*
 * Creates a fresh Costs on each getInstance_ call, binding the given context and the shared
 * CostsHelper.
 */
package tct.agente_inmobiliario.sections.engine.format;

import android.content.Context;

import tct.agente_inmobiliario.common.CostsHelper_;

public final class Costs_ extends Costs {
  private Context context_;
  
  private Costs_(Context context) {
    context_ = context;
    init_();
  }

  public static Costs_ getInstance_(Context context) {
    return new Costs_(context);
  }

  private void init_() {
    CostsHelper = CostsHelper_.getInstance_(context_);
    context = context_;
  }

  /**
   * Swaps in another context and rewires both dependencies from it.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
