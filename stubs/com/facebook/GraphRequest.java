// Stand-in for the Facebook SDK: a graph request that sends nothing and completes with an error response.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    void complete() {
        if (callback != null)
            callback.onCompleted(new GraphResponse(new FacebookException("Facebook is not available")));
    }

    public void executeAsync() {
        complete();
    }
}
