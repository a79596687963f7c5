/*
 * Builds the user list through the parent constructor, then copies the given context into
 * _context, which getIsUnlimitedSubscriptionUser needs. Each getInstance_ call returns a new
 * instance, and rebind swaps the context later.
 */
package tct.agente_inmobiliario.subscription;

import android.content.Context;

public final class UnlimitedSubscriptionUsers_
    extends UnlimitedSubscriptionUsers
{

    private Context context_;

    private UnlimitedSubscriptionUsers_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static UnlimitedSubscriptionUsers_ getInstance_(Context context) {
        return new UnlimitedSubscriptionUsers_(context);
    }

    private void init_() {
        _context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
