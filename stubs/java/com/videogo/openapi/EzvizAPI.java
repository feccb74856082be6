// Stand-in for the EZ open video SDK's EzvizAPI: keeps nothing, the stand-in player talks to no server.
package com.videogo.openapi;

public class EzvizAPI {
    private static final EzvizAPI INSTANCE = new EzvizAPI();

    public static EzvizAPI getInstance() {
        return INSTANCE;
    }

    public void setServerUrl(String apiUrl, String authUrl) {
    }
}
