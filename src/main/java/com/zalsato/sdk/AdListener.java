/*
 * Empty abstract callback type that AdManager.showExitDialog accepts as a parameter.
 */
package com.zalsato.sdk;

public abstract class AdListener {
}
