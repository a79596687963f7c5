// Stand-in for the Facebook SDK: the response of a graph request; here always an error (the service is not available).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return null;
    }

    public String getRawResponse() {
        return null;
    }
}
