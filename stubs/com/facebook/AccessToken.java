// Stand-in for the Facebook SDK: a token holder; there is never a current token (nobody is logged in).
package com.facebook;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {
    private final String token, applicationId, userId;
    private final Set<String> permissions = new HashSet<>();
    private final Date expires;

    /**
     * Keeps any values, where the SDK rejects empty ids; declined permissions, source and refresh
     * time are dropped.
     */
    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions, Object source, Date expirationTime, Date lastRefreshTime) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        if (permissions != null) this.permissions.addAll(permissions);
        this.expires = expirationTime;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public boolean isExpired() {
        return expires != null && new Date().after(expires);
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
