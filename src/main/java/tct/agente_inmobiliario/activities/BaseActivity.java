/*
 * Hands every screen its injected repositories, helpers and intent extras, turns the Up arrow into
 * finish, and forwards every activity result to a Facebook CallbackManager after the platform has
 * handled it. The manager is created in onCreate, so anything that registers callbacks on
 * callbackManager must run after super.onCreate, while the field is still null before that.
 */
package tct.agente_inmobiliario.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.facebook.CallbackManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import tct.agente_inmobiliario.analytics.TrackerHelper;
import tct.agente_inmobiliario.common.IntentHelper;
import tct.agente_inmobiliario.common.InterestedClientNotification;
import tct.agente_inmobiliario.data.ImageRepository;
import tct.agente_inmobiliario.data.InterestedClientRepository;
import tct.agente_inmobiliario.data.PropertyRepository;

/**
 * Base of every screen: repositories, helpers and the extras the screens pass to each other. The
 * Up arrow closes the screen, and activity results also reach Facebook's callback manager.
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    @Bean
    PropertyRepository PropertyRepository;

    @Bean
    ImageRepository ImageRepository;

    @Bean
    InterestedClientRepository InterestedClientRepository;

    @Bean
    TrackerHelper TrackerHelper;

    @Bean
    InterestedClientNotification InterestedClientNotification;

    @Bean
    IntentHelper _IntentHelper;

    /**
     * Boxed, so a screen started without this extra sees null rather than a property id of 0.
     */
    @Extra
    Integer PropertyId;

    @Extra
    boolean SimulateCalcs;

    @Extra
    String Action;

    @Extra
    String ContactId;

    @Extra
    String ContactPhoneNumber;

    // 0 means the screen was not opened from a notification.
    @Extra
    int NotificationId;

    @Extra
    String RedirectTo;

    @Extra
    int InterestedClientId;

    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that onActivityResult, which can only arrive after onCreate, always has
        // a manager to forward to.
        callbackManager = CallbackManager.Factory.create();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super so fragments still receive their results; the manager acts only on
        // request codes that belong to Facebook callbacks registered on it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate. Finishing returns to the screen
        // below on the back stack instead of starting a parent anew, and true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
