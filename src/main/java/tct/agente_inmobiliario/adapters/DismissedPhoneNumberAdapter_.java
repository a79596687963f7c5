/*
 * Creates DismissedPhoneNumberAdapter objects, a new one on every getInstance_ call. It copies the
 * given context into the inherited Context field at construction, and again whenever rebind
 * supplies a different context.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;

public final class DismissedPhoneNumberAdapter_
    extends DismissedPhoneNumberAdapter
{
    private Context context_;

    private DismissedPhoneNumberAdapter_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static DismissedPhoneNumberAdapter_ getInstance_(Context context) {
        return new DismissedPhoneNumberAdapter_(context);
    }

    private void init_() {
        Context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
