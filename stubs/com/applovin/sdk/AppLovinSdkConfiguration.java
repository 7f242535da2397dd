// Stand-in for AppLovin's AppLovinSdkConfiguration: what initializeSdk reports on completion.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    AppLovinSdkConfiguration() {
    }
}
