/*
 * Looks up a stored property by its id and posts it to Facebook, either to the user's own feed or
 * to a page. The repository and Facebook helper are injected fields, so they must be set (as
 * Publish_ does) before PublishFacebook is called.
 */
package tct.agente_inmobiliario.common;

import android.app.Activity;
import android.app.ProgressDialog;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.data.PropertyRepository;
import tct.agente_inmobiliario.model.Property;

@EBean
public class Publish
{
    @Bean
    PropertyRepository PropertyRepository;

    @Bean
    Facebook Facebook;

    @RootContext
    Activity Activity;

    public void PublishFacebook(final int PropertyId, final String message, final String pageId, final String pageAccessToken, final ProgressDialog progress)
    {
        final Property property = PropertyRepository.Find(PropertyId);

        // A null pageId picks the user feed, and pageAccessToken is then ignored. Any non-null id,
        // even an empty one, takes the page path.
        if (pageId == null)
            Facebook.PublishToUserFeed(property, message, progress);
        else
            Facebook.PublishToPage(property, message, pageId, pageAccessToken, progress);
    }
}
