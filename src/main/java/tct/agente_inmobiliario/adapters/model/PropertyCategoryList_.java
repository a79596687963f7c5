/*
 * Creates PropertyCategoryList instances bound to a context. init_ sets nothing, so the stored
 * context does not affect the list. Each call returns a new object.
 */
package tct.agente_inmobiliario.adapters.model;

import android.content.Context;

public final class PropertyCategoryList_
    extends PropertyCategoryList
{

    private Context context_;

    private PropertyCategoryList_(Context context) {
        context_ = context;
        init_();
    }

    public static PropertyCategoryList_ getInstance_(Context context) {
        return new PropertyCategoryList_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
