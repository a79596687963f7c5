/*
 * Checks the premium state after a store purchase: the home title, the drawer size, and the
 * subscription screen's buttons and status text. subscriptionAfterPurchase puts one monthly
 * purchase dated daysAgo into IabHelper.Purchases and restarts the app. It returns the status with
 * the purchase date replaced by P and the expiry by E. The @After hook empties the purchases, so
 * later tests start unpaid.
 */
package tct.agente_inmobiliario.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.*;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tct.agente_inmobiliario.AppTest;
import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.activities.*;
import tct.agente_inmobiliario.subscription.Subscription;

public class PaidSubscriptionTest extends AppTest {

    @After
    public void unpay() {
        IabHelper.Purchases.clear();
    }

    // The store holds a monthly subscription bought daysAgo; the app starts again as a new process.
    String subscriptionAfterPurchase(int daysAgo, int monthsPaid) throws Exception {
        Calendar bought = Calendar.getInstance();
        bought.add(Calendar.DATE, -daysAgo);
        IabHelper.Purchases.clear();
        IabHelper.Purchases.add(new Purchase(Subscription.MonthlySubscriptionName, bought.getTimeInMillis()));
        dropSingletons();
        RuntimeEnvironment.getApplication().onCreate();

        Activity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        assertEquals("Agente Inmobiliario Premium", home.getTitle());
        // Premium shows four drawer entries, against five in StartTest's free install.
        assertEquals(4, ((ListView) home.findViewById(R.id.activity_home_navigation_menu)).getCount());

        Activity screen = Robolectric.buildActivity(SubscriptionActivity_.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.activity_subscription_PurchaseSubscriptionButton).getVisibility());
        View cancel = screen.findViewById(R.id.activity_subscription_CancelSubscriptionButton);
        assertTrue(cancel.isEnabled() && cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        // Cancel opens the store details page for the app package.
        assertEquals("market://details?id=tct.agente_inmobiliario", shadowOf(screen).getNextStartedActivity().getDataString());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String text = ((TextView) screen.findViewById(R.id.activity_subscription_SubscriptionStatusTextView)).getText().toString()
                .replace(format.format(bought.getTime()), "P");
        // Expiry is the purchase date plus 30 days plus monthsPaid months. For example, 40 days
        // ago with one month paid gives purchase + 30 days + 1 month.
        bought.add(Calendar.DATE, 30);
        bought.add(Calendar.MONTH, monthsPaid);
        return text.replace(format.format(bought.getTime()), "E");
    }

    @Test
    public void aPurchaseShowsTheTrialThenThePaidTextWithDatesAndCancelOpensTheStorePage() throws Exception {
        assertEquals("Suscripción en período de prueba. Fecha de compra: P. Vencimiento: E. ", subscriptionAfterPurchase(1, 0));
        assertEquals("Suscripción activa. Fecha de compra: P. Vencimiento: E. ", subscriptionAfterPurchase(40, 1));
    }
}
