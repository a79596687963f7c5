/*
 * Wires the notification bean into the broadcast receiver on every onReceive, using the
 * broadcast's Context, before the parent handles the intent.
 */
package tct.agente_inmobiliario.common;

import android.content.Context;
import android.content.Intent;

public final class PhoneCallsListener_
        extends PhoneCallsListener {

    private void init_(Context context) {
        InterestedClientNotification = InterestedClientNotification_.getInstance_(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before super.onReceive so the parent sees a notification bean built for this
        // context.
        init_(context);
        super.onReceive(context, intent);
    }

}
