/*
 * Creates SubscriptionMenuAlertDialog instances through getInstance_, whose private constructor
 * stores the Context and fills the subscription field through init_. rebind stores a new Context
 * and repeats init_, so the subscription is fetched again for that Context.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.content.Context;

import tct.agente_inmobiliario.subscription.Subscription_;

public final class SubscriptionMenuAlertDialog_
    extends SubscriptionMenuAlertDialog
{

    private Context context_;

    private SubscriptionMenuAlertDialog_(Context context) {
        context_ = context;
        init_();
    }

    public static SubscriptionMenuAlertDialog_ getInstance_(Context context) {
        return new SubscriptionMenuAlertDialog_(context);
    }

    private void init_() {
        subscription = Subscription_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
