/*
 * Application subclass that runs the plugin base's onCreate, then hands itself to attachPlugin.
 */
package com.zalsato.sdk;

public class BaseApplication extends com.zalsato.sdk.base.plugin.BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        attachPlugin(this);
    }

    private static void attachPlugin(com.zalsato.sdk.base.plugin.BaseApplication application) {

    }
}
