/*
 * Builds the paid-users bean for a context: the parent constructor loads the XML list, then init_
 * wires the user helper and context. getInstance_ creates a new instance on every call.
 */
package tct.agente_inmobiliario.subscription;

import android.content.Context;

import tct.agente_inmobiliario.common.UserHelper_;

public final class NonGooglePaidSubscriptionUsers_
    extends NonGooglePaidSubscriptionUsers
{

    private Context context_;

    private NonGooglePaidSubscriptionUsers_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static NonGooglePaidSubscriptionUsers_ getInstance_(Context context) {
        return new NonGooglePaidSubscriptionUsers_(context);
    }

    private void init_() {
        userHelper = UserHelper_.getInstance_(context_);
        _context = context_;
    }

    /**
     * Rebinding swaps the context and user helper but keeps the list that is already loaded.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
