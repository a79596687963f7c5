/*
 * Shows the licence options as a list dialog and starts the purchase flow for the tapped option on
 * the hosting activity. The labels come from a resource array, so the array's order must match the
 * index test in onClick.
 */
package tct.agente_inmobiliario.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.subscription.Subscription;

/**
 * Purchase menu: position 0 buys the monthly subscription and 1 the annual one, through the
 * subscription's purchase flow.
 */
@EBean
public class SubscriptionMenuAlertDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Bean
    Subscription subscription;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.activity_home_navigation_menu_purchase_license)
                .setItems(R.array.SubscriptionMenuAlertDialog_OptionsList, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any index other than 0 picks the annual subscription, so a third entry in the array
        // would also buy the annual one.
        subscription.launchPurchaseFlow(getActivity(),
                which == 0 ? Subscription.MonthlySubscriptionName : Subscription.AnualSubscriptionName);
    }
}
