/*
 * Base fragment that gets the image, property, dismissed phone number and interested client
 * repositories and the analytics helper injected as AndroidAnnotations beans, so subclasses in
 * this package can use them as fields without creating them.
 */
package tct.agente_inmobiliario.fragments;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

import tct.agente_inmobiliario.analytics.TrackerHelper;
import tct.agente_inmobiliario.data.DismissedPhoneNumberRepository;
import tct.agente_inmobiliario.data.ImageRepository;
import tct.agente_inmobiliario.data.InterestedClientRepository;
import tct.agente_inmobiliario.data.PropertyRepository;

@EFragment
public class BaseFragment extends Fragment {
    @Bean
    ImageRepository ImageRepository;

    @Bean
    PropertyRepository PropertyRepository;

    @Bean
    DismissedPhoneNumberRepository DismissedPhoneNumberRepository;

    @Bean
    InterestedClientRepository InterestedClientRepository;

    @Bean
    TrackerHelper TrackerHelper;
}
