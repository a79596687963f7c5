/*
 * Holds one process-wide Subscription, built on the first request and reused after that. init_
 * wires the helper beans before the instance is first returned, so callers always receive a fully
 * wired object.
 */
package tct.agente_inmobiliario.subscription;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import tct.agente_inmobiliario.common.TestUsers_;
import tct.agente_inmobiliario.data.PropertyRepository_;

public final class Subscription_
    extends Subscription
{

    private static Subscription_ instance_;
    private Context context_;

    private Subscription_(Context context) {
        context_ = context;
    }

    public static Subscription_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is detached while the instance is built and restored
            // afterwards, so construction does not register with whatever notifier is current.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used because the singleton outlives any single activity.
            instance_ = new Subscription_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        NonGooglePaidSubscriptionUsers = NonGooglePaidSubscriptionUsers_.getInstance_(context_);
        UnlimitedSubscriptionUsers = UnlimitedSubscriptionUsers_.getInstance_(context_);
        TestUsers = TestUsers_.getInstance_(context_);
        PropertyRepository = PropertyRepository_.getInstance_(context_);
        _context = context_;
    }

}
