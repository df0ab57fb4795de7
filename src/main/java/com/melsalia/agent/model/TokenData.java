/*
 * Pairs a token string with a numeric expiry. The no-argument constructor leaves the token null
 * and the expiry zero, and there are no setters.
 */
package com.melsalia.agent.model;

public class TokenData {

    private String token;
    private  long expiry;

    public TokenData(String token, long expiry) {
        this.token = token;
        this.expiry = expiry;
    }

    public TokenData() {
    }

    public String getToken() {
        return token;
    }

    public long getExpiry() {
        return expiry;
    }
}
