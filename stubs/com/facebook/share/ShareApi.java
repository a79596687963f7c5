// Stand-in for the Facebook SDK: sharing is not available, so every share ends in the callback's onError.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareOpenGraphContent;

public final class ShareApi {
    public static void share(ShareOpenGraphContent content, FacebookCallback<Sharer.Result> callback) {
        if (callback != null)
            callback.onError(new FacebookException("Facebook is not available"));
    }
}
