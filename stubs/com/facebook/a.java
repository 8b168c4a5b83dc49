// Stand-in for the Facebook SDK's com.facebook.AccessToken, under the name a that the library
// fragment com/facebook/b0/a.java calls: l() = getApplicationId.
package com.facebook;

public final class a {

    private final String token;
    private final String applicationId;

    public a(String accessToken, String applicationId) {
        this.token = accessToken;
        this.applicationId = applicationId;
    }

    /** getApplicationId: the id of the Facebook app the token was issued for. */
    public String l() {
        return applicationId;
    }
}
