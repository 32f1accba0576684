package com.zalsato.sdk.base.plugin;

import android.app.Application;

/**
 * The SDK's base application class that com.zalsato.sdk.BaseApplication extends.
 */
public class BaseApplication extends Application {
}
