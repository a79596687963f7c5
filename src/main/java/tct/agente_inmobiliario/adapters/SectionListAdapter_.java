/*
 * Builds SectionListAdapter instances from a context, keeps that context and copies it into the
 * inherited Context field. rebind swaps in a new context and repeats the same setup.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

public final class SectionListAdapter_
    extends SectionListAdapter
{

    private Context context_;

    private SectionListAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    /**
     * Each call constructs a new adapter, and nothing is cached between calls.
     */
    public static SectionListAdapter_ getInstance_(Context context) {
        return new SectionListAdapter_(context);
    }

    private void init_() {
        Context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
