/*
 * Checks a free user's limits and their lifting after a purchase. With three rent properties and
 * one sale stored, home shows a view-limit toast, and the create button only shows a toast. Then a
 * monthly purchase in IabHelper.Purchases and a restart remove the toast, and the create button
 * opens the create dialog. The @After hook clears the purchases.
 */
package tct.agente_inmobiliario.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tct.agente_inmobiliario.AppTest;
import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.activities.HomeActivity_;
import tct.agente_inmobiliario.adapters.HomeTabsPagerAdapter;
import tct.agente_inmobiliario.data.PropertyRepository_;
import tct.agente_inmobiliario.subscription.Subscription;
import tct.agente_inmobiliario.view.dialogs.CreatePropertyAlertDialog;

// In this package, as only here can the store hold a subscription.
public class PropertiesFreeVersionTest extends AppTest {

    @After
    public void unpay() {
        IabHelper.Purchases.clear();
    }

    @Test
    public void overTheFreeCountAFreeUserSeesTheFirstOnlyAndCannotCreateUntilPaid() throws Exception {
        // Belgrano 1 to 3 are rent and Belgrano 4 is a sale: i = 4 fails i < 4, so it gets Venta.
        for (int i = 1; i <= 4; i++)
            PropertyRepository_.getInstance_(RuntimeEnvironment.getApplication()).Create("Belgrano " + i, i < 4 ? "Alquiler" : "Venta", "Casa", "1");
        Activity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        ListView firstTab = home.findViewById(R.id.fragment_home_tab_properties_list_view);
        // The view-limit toast comes up as soon as home is built.
        assertEquals(home.getString(R.string.FreeVersionViewLimitMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(3, firstTab.getCount());
        // The sale tab holds fewer properties than the free count and still lists them.
        ViewPager pager = home.findViewById(R.id.activity_home_pager);
        // The second tab's list is reached through the pager adapter's fragment.
        assertEquals(2, ((ListView) ((HomeTabsPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.fragment_home_tab_properties_list_view)).getCount());
        home.findViewById(R.id.activity_home_create_property_floating_button).performClick();
        assertEquals(home.getString(R.string.FreeVersionCreateLimitMessage), ShadowToast.getTextOfLatestToast());
        // No dialog was ever shown, so the click created nothing.
        assertNull(ShadowDialog.getLatestDialog());

        IabHelper.Purchases.add(new Purchase(Subscription.MonthlySubscriptionName, System.currentTimeMillis()));
        dropSingletons();
        RuntimeEnvironment.getApplication().onCreate();
        // The toast record is reset before the new home is built, so a null latest toast proves no
        // limit message was shown.
        ShadowToast.reset();
        home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(4, ((ListView) home.findViewById(R.id.fragment_home_tab_properties_list_view)).getCount());
        home.findViewById(R.id.activity_home_create_property_floating_button).performClick();
        // Creating now opens the CreatePropertyAlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CreatePropertyAlertDialog);
    }
}
