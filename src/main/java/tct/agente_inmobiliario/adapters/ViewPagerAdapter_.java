/*
 * Creates ViewPagerAdapter instances tied to a context. init_ fills the inherited ImageHelper
 * field with an ImageHelper_ for that context and copies the context into the inherited context
 * field. rebind reruns this with a new context, which replaces the ImageHelper as well.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

import tct.agente_inmobiliario.common.ImageHelper_;

public final class ViewPagerAdapter_
    extends ViewPagerAdapter
{

    private Context context_;

    private ViewPagerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ViewPagerAdapter_ getInstance_(Context context) {
        return new ViewPagerAdapter_(context);
    }

    private void init_() {
        ImageHelper = ImageHelper_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
