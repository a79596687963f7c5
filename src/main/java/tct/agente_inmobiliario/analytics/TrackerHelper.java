/*
 * Sends analytics events and screen views through the application's default Google Analytics
 * tracker. Hits go out only outside debug mode and for accounts other than two hard-coded
 * developer addresses. The tracker is fetched once, after the injected fields are set, so
 * afterInject must run before TrackEvent or TrackScreen.
 */
package tct.agente_inmobiliario.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import tct.agente_inmobiliario.common.AppHelper;
import tct.agente_inmobiliario.common.InmoAppApplication;
import tct.agente_inmobiliario.common.UserHelper;

@EBean
public class TrackerHelper {

    @App
    InmoAppApplication InmoAppApplication;
    @Bean
    UserHelper UserHelper;
    @Bean
    AppHelper AppHelper;
    Tracker Tracker;

    @AfterInject
    void afterInject(){
        Tracker = InmoAppApplication.getDefaultTracker();
    }

    /**
     * Reads the account email twice. If getEmailAccount returns null, equals throws before any hit
     * is sent.
     */
    private boolean shouldTrack()
    {
        return !AppHelper.isDebugMode() && !UserHelper.getEmailAccount().equals("developer1@mail.example")
                && !UserHelper.getEmailAccount().equals("developer2@mail.example");
    }

    public void TrackEvent(String category, String action, String label, long value){

        // Hits that fail this check are dropped, not queued, so nothing from debug runs is ever
        // recorded.
        if(shouldTrack()){
            Tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build());
        }

    }

    public void TrackScreen(String screenName){

        if(shouldTrack()){

            // The screen name is set on the tracker itself, so it also stays on later hits sent
            // through the same tracker until it changes.
            Tracker.setScreenName(screenName);
            Tracker.send(new HitBuilders.ScreenViewBuilder().build());

        }
    }

}
