/*
 * Creates InterestedClientCategoryList instances bound to a context. init_ sets nothing, so the
 * stored context does not affect the list. Each getInstance_ call returns a new object.
 */
package tct.agente_inmobiliario.adapters.model;

import android.content.Context;

public final class InterestedClientCategoryList_
    extends InterestedClientCategoryList
{

    private Context context_;

    private InterestedClientCategoryList_(Context context) {
        context_ = context;
        init_();
    }

    public static InterestedClientCategoryList_ getInstance_(Context context) {
        return new InterestedClientCategoryList_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
