/*
 * Hosts a Facebook login button. Once views are injected, it requests the publish permissions
 * exposed by the Facebook bean. It then registers a callback on callbackManager that records
 * success and error as "User"/"Facebook" tracking events.
 */
package tct.agente_inmobiliario.activities;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.common.Facebook;

@EActivity(R.layout.activity_facebook_login)
public class FacebookLoginActivity extends BaseActivity {

    @ViewById(R.id.activity_facebook_login_button)
    LoginButton activity_facebook_login_button;

    @Bean
    Facebook facebook;

    @AfterViews
    void afterViews() {
        activity_facebook_login_button.setPublishPermissions(facebook.publishPermissions);
        activity_facebook_login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Each successful login counts as one event (value 1).
                TrackerHelper.TrackEvent("User", "Facebook", "Login_Success", 1L);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                TrackerHelper.TrackEvent("User", "Facebook", "Login_Error", 1L);
            }
        });
    }

}
