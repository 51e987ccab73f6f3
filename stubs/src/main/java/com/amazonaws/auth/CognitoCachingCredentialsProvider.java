// Stand-in for the Cognito credentials provider (a sign-in service, not rebuilt): the identity id is
// made from the logins it was given, and each refresh gives a session that ends an hour later.
package com.amazonaws.auth;

import android.content.Context;
import com.amazonaws.regions.Regions;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    private final String identityPoolId;
    private Map<String, String> logins = new TreeMap<>();
    private String identityId;
    private Date expiration;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
    }

    public void setLogins(Map<String, String> logins) {
        this.logins = new TreeMap<>(logins);
        identityId = null;
        expiration = null;
    }

    public String getIdentityId() {
        if (identityId == null) refresh();
        return identityId;
    }

    @Override
    public void refresh() {
        String region = identityPoolId.substring(0, identityPoolId.indexOf(':') + 1);
        identityId = region + UUID.nameUUIDFromBytes(logins.toString().getBytes());
        expiration = new Date(System.currentTimeMillis() + 60 * 60 * 1000L);
    }

    public Date getSessionCredentitalsExpiration() { return expiration; }

    public String getCachedIdentityId() { return identityId; }
}
