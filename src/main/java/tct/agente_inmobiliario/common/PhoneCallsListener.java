/*
 * Acts only on the ringing phone-state broadcast, so the off-hook and idle broadcasts that follow
 * a call have no effect.
 */
package tct.agente_inmobiliario.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EReceiver;

/**
 * Phone-state receiver: a ringing call hands the caller's number to the notification.
 */
@EReceiver
public class PhoneCallsListener extends BroadcastReceiver
{
    @Bean
    InterestedClientNotification InterestedClientNotification;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // equals is called on the constant, so a broadcast without a state extra is skipped rather
        // than throwing.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
            InterestedClientNotification.Create(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
    }
}
