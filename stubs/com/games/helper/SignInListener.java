// Stand-in for the Google Play Games sign-in helper's listener (Play services is not on Maven Central).
package com.games.helper;

public interface SignInListener {
    void onSignInSucceeded();

    void onSignInFailed();
}
