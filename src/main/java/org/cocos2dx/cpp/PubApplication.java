/*
 * Application subclass adding nothing to the SDK BaseApplication it extends.
 */
package org.cocos2dx.cpp;

import com.zalsato.sdk.BaseApplication;

public class PubApplication extends BaseApplication {
}
