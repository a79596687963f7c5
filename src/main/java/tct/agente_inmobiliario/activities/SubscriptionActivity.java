/*
 * Shows the user's subscription state, with purchase and cancel buttons whose visibility follows
 * that state. The Subscription helper is initialized once beans are injected and reports back
 * through OnInitComplete. loadUI runs both after the views are bound and on that callback, so the
 * screen is drawn first and then redrawn with the helper's result. A purchase result arriving with
 * request code 10001 is passed to the helper, and the helper is disposed in onDestroy.
 */
package tct.agente_inmobiliario.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.TestUsers;
import tct.agente_inmobiliario.subscription.Subscription;
import tct.agente_inmobiliario.view.dialogs.SubscriptionMenuAlertDialog;

@EActivity(R.layout.activity_subscription)
public class SubscriptionActivity extends BaseActivity implements  Subscription.OnInitCompleteListener{


    @ViewById
    TextView activity_subscription_SubscriptionStatusTextView;

    @ViewById
    Button activity_subscription_PurchaseSubscriptionButton;

    @ViewById
    Button activity_subscription_CancelSubscriptionButton;

    @Bean
    TestUsers TestUsers;

    // The helper object
    @Bean
    Subscription subscription;

    @Bean
    SubscriptionMenuAlertDialog SubscriptionMenuAlertDialog;

    @AfterInject
    void afterInject(){
        // This activity registers itself as the listener right after starting init, so
        // OnInitComplete can trigger a redraw.
        subscription.init();
        subscription.OnInitCompleteListener = this;
    }
    @Override
    public void OnInitComplete(){
        loadUI();
    }

    @AfterViews
    void afterViews() {
        loadUI();
    }

    /**
     * Three cases decide the text and the buttons. Active and allowed hides both buttons; active
     * but not allowed hides only purchase and enables cancel; inactive hides cancel and enables
     * purchase. Example: active, not allowed and in trial gives the trial label, then the purchase
     * date and the expiry date, each written as label: value and ended by a period.
     */
    void loadUI(){
        String text;
        if (subscription.getIsActive())
        {
            if (subscription.getIsAllowedUser())
            {
                activity_subscription_CancelSubscriptionButton.setVisibility(View.GONE);
                activity_subscription_PurchaseSubscriptionButton.setVisibility(View.GONE);

                // Non-Google paid users get the dates on separate lines through the system line
                // separator, while other allowed users see only a fixed message.
                if(subscription.getIsNonGooglePaidUser()){
                    text = String.format("%s. %s", getString(R.string.activity_subscription_subscrptionOn),System.getProperty("line.separator"));
                    text += String.format("%s: %s. %s",getString(R.string.activity_subscription_purchaseDate),subscription.getPurchaseDate(), System.getProperty("line.separator"));
                    text += String.format("%s: %s. ",getString(R.string.activity_subscription_expireDate),subscription.getExpireDate());
                }else
                    text = getString(R.string.activity_subscription_allowedUser);
            }
            else
            {
                if (subscription.isTrialPeriod())
                    text = String.format("%s. ",getString(R.string.activity_subscription_subscrptionOnTrialPeriod));
                else
                    text = String.format("%s. ",getString(R.string.activity_subscription_subscrptionOn));
                text += String.format("%s: %s. ",getString(R.string.activity_subscription_purchaseDate),subscription.getPurchaseDate());
                text += String.format("%s: %s. ",getString(R.string.activity_subscription_expireDate),subscription.getExpireDate());
                activity_subscription_PurchaseSubscriptionButton.setVisibility(View.GONE);
                activity_subscription_CancelSubscriptionButton.setEnabled(true);
            }
        }
        else
        {
            text = getString(R.string.activity_subscription_subscrptionOff);
            activity_subscription_PurchaseSubscriptionButton.setEnabled(true);
            activity_subscription_CancelSubscriptionButton.setVisibility(View.GONE);
        }
        activity_subscription_SubscriptionStatusTextView.setText(text);
    }

    @Click(R.id.activity_subscription_PurchaseSubscriptionButton)
    void onClick(){
        // Purchase is handed to a fixed web page, opened by the system browser through
        // ACTION_VIEW.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.realty-shop.example/iniciar-compra"));
        startActivity(browserIntent);
    }

    @OnActivityResult(10001)
    void onResult(int resultCode, Intent data){
        // The UI is redrawn only when the helper reports that it handled the result.
        if(subscription.handleActivityResult(resultCode, data))
            loadUI();
    }

    @Click(R.id.activity_subscription_CancelSubscriptionButton)
    void onCancelClick(){
        // Cancelling happens outside this screen, by starting the intent returned by
        // _IntentHelper.OpenInmoAppInPlayStore.
        startActivity(_IntentHelper.OpenInmoAppInPlayStore());
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.dispose();
    }
}
