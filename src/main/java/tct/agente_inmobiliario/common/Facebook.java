/*
 * Checks that the signed-in Facebook user may publish, then posts a property either to the user's
 * feed or to a managed page. isSessionActive gates publishing: it needs a current, unexpired
 * access token that holds every permission in publishPermissions. Feed posts go through the Share
 * API as a custom Open Graph action. Page posts first upload each photo, unpublished, in one
 * request batch, then create a feed post that attaches the collected photo ids. Each publish path
 * reports its outcome with a toast and dismisses the caller's progress dialog.
 */
package tct.agente_inmobiliario.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.util.StringUtils;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.model.Image;
import tct.agente_inmobiliario.model.Property;

@EBean(scope = EBean.Scope.Singleton)
public class Facebook {

    @Bean
    Formatter Formatter;

    @Bean
    ImageHelper ImageHelper;

    @Pref
    InmoAppPrefs_ InmoAppPrefs;

    /**
     * CheckPublishPermissions requires every entry here. The list is public and mutable, so
     * changing it changes that check.
     */
    public List<String> publishPermissions = new ArrayList<>(Arrays.asList("publish_actions", "manage_pages", "publish_pages"));

    @RootContext
    Context context;

    /**
     * Returns true only when every check passes; the first check that fails shows its own toast
     * and returns false.
     */
    public boolean isSessionActive() {
        if (AccessToken.getCurrentAccessToken() == null) {
            Toast.makeText(context, context.getText(R.string.Facebook_UserIsNotLoggedIn), Toast.LENGTH_LONG).show();
        } else if (AccessToken.getCurrentAccessToken().isExpired()) {
            Toast.makeText(context, context.getText(R.string.Facebook_UserIsNotLoggedIn), Toast.LENGTH_LONG).show();
        } else if (!CheckPublishPermissions()) {
            Toast.makeText(context, context.getText(R.string.Facebook_DeniedPublishPermissions), Toast.LENGTH_LONG).show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * Runs GET /me/accounts asynchronously with the user's current token; the callback receives
     * the response and parses it itself.
     */
    public void getPagesAllowedToPublish(GraphRequest.Callback callback) {
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/accounts",
                null,
                HttpMethod.GET,
                callback
        );

        request.executeAsync();
    }

    public void PublishToUserFeed(final Property property, String message, final ProgressDialog progress) {
        // Falls back to the configured web site, then to a default one, when the property has no URL
        String website;
        if(property.WebUrl == null || property.WebUrl.equals("")) {
            // A missing or empty configured site falls back to the fixed default URL.
            website = InmoAppPrefs.WebSite().getOr("").equals("") ?  "http://www.realestate-listings.example" : InmoAppPrefs.WebSite().get();
        } else {
            website = property.WebUrl;
        }

        // property.Address becomes the title and the message the description; the operation and
        // property types go under custom namespaced keys.
        ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
                .putString("og:type", "tct-inmoapp:inmoapp_property")
                .putString("og:title", property.Address)
                .putString("og:description", message)
                .putString("tct-inmoapp:operation_type", property.OperationType)
                .putString("tct-inmoapp:property_type", property.PropertyType)
                .putString("og:url", website)
                .build();

        ArrayList<SharePhoto> photos = new ArrayList<>();
        for (Image image : property.Images) {
            // Images whose file is gone are skipped, so a property with no files on disk is shared
            // with an empty photo list.
            if (FileHelper.FileExists(image.Path)) {
                // Passes 1000 and 1000 to ImageHelper.decodeFile for each photo.
                Bitmap bitmap = ImageHelper.decodeFile(image.Path, 1000, 1000);

                photos.add(new SharePhoto.Builder().setBitmap(bitmap).setUserGenerated(true)
                        .build());
            }
        }

        ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
                .setActionType("tct-inmoapp:share")
                .putObject("inmoapp_property", object)
                .putPhotoArrayList("image", photos)
                .putString("fb:explicitly_shared", "true")
                .putString("message", message)
                .build();

        String previewPropertyName = "inmoapp_property";
        // Must equal the key the object was put under in the action above.
        ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
                .setPreviewPropertyName(previewPropertyName)
                .setAction(action)
                .build();

        // Each of the three outcomes shows a toast and dismisses progress, so the dialog closes
        // whether the share succeeds, is cancelled or fails.
        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(context, context.getString(R.string.Facebook_PublishOk), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, context.getString(R.string.Facebook_PublishCanceled), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(context, context.getString(R.string.Facebook_ErrorWhilePublishing), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }

    public void PublishToPage(Property property, final String message, final String pageId, final String pageAccessToken, final ProgressDialog progress) {
        // Synchronized because upload callbacks append to it while the batch runs; ids appear in
        // the order the callbacks add them. Every request below reads the current user token's
        // application and user ids, so a null current token throws.
        final List<String> photoIds = Collections.synchronizedList(new ArrayList<String>());
        GraphRequestBatch requestBatch = new GraphRequestBatch();

        for (Image img : property.getImages()) {

            final Bundle uploadPhotoParams = new Bundle();
            uploadPhotoParams.putParcelable("source", ImageHelper.decodeFile(img.Path));
            // Uploads the photo without publishing it on its own, so it can be attached to the
            // single feed post made after the batch.
            uploadPhotoParams.putBoolean("published", false);

            GraphRequest request = new GraphRequest(
                    new AccessToken(
                            pageAccessToken,
                            AccessToken.getCurrentAccessToken().getApplicationId(),
                            AccessToken.getCurrentAccessToken().getUserId(),
                            null,
                            null,
                            null,
                            null,
                            null),
                    String.format("/%s/photos", pageId),
                    uploadPhotoParams,
                    HttpMethod.POST,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {
                            try {
                                // A response without an id, such as a failed upload, throws here
                                // and is only logged, so that photo is left out of the post.
                                photoIds.add(response.getJSONObject().getString("id"));
                            } catch (Exception e) {
                                LogHelper.e(e);
                            }
                        }
                    }
            );

            requestBatch.add(request);
        }

        requestBatch.addCallback(new GraphRequestBatch.Callback() {
            public void onBatchCompleted(GraphRequestBatch graphRequests) {

                // Runs after every upload request in the batch has completed.
                Bundle posParams = new Bundle();
                posParams.putString("message", message);

                ArrayList<String> media_fbids = new ArrayList<>();

                for (String photoId : photoIds) {
                    media_fbids.add(String.format("{\"media_fbid\":\"%s\"}", photoId));
                }

                // Example: ids "11" and "12" give [{"media_fbid":"11"},{"media_fbid":"12"}]; with
                // no ids the value is "[]".
                posParams.putString("attached_media",  String.format("[%s]", StringUtils.collectionToCommaDelimitedString(media_fbids)));

                GraphRequest newRequest = new GraphRequest(
                        new AccessToken(
                                pageAccessToken,
                                AccessToken.getCurrentAccessToken().getApplicationId(),
                                AccessToken.getCurrentAccessToken().getUserId(),
                                null,
                                null,
                                null,
                                null,
                                null),
                        String.format("/%s/feed", pageId),
                        posParams,
                        HttpMethod.POST,
                        new GraphRequest.Callback() {
                            public void onCompleted(GraphResponse response) {
                                LogHelper.i(response.getRawResponse());
                                // The raw response is logged either way; the toast reflects only
                                // whether the Graph API returned an error.
                                if (response.getError() != null) {
                                    Toast.makeText(context, context.getString(R.string.Facebook_ErrorWhilePublishing), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, context.getString(R.string.Facebook_PublishOk), Toast.LENGTH_SHORT).show();
                                }
                                progress.dismiss();
                            }
                        });
                newRequest.executeAsync();
            }
        });
        requestBatch.executeAsync();
    }

    /**
     * Returns true for an empty subset.
     */
    private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }

    private boolean CheckPublishPermissions() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            Set<String> permissions = token.getPermissions();

            if (isSubsetOf(publishPermissions, permissions))
                return true;
        }

        return false;
    }
}
