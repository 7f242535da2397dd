// Stand-in for IronSource's IntegrationHelper: there is no integration to validate here.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
    }
}
