// Stand-in for the Google Play Games sign-in helper (Play services is not on Maven Central):
// its sign-in screen is any activity that answers ACTION_SIGN_IN with RESULT_OK.
package com.games.helper;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GamesClientHelper {

    public static final String ACTION_SIGN_IN = "com.games.helper.SIGN_IN";

    public static final int RC_SIGN_IN = 9003333;

    private final Activity activity;
    private SignInListener listener;
    private GoogleApiClient client;

    // Set once the player has signed in, so that onStart reconnects without the screen.
    private boolean signedInBefore = false;

    public GamesClientHelper(Activity activity, int clients) {
        this.activity = activity;
    }

    public void setup(SignInListener listener) {
        this.listener = listener;
        this.client = new GoogleApiClient();
    }

    public void onStart(Activity activity) {
        if (signedInBefore && !client.isConnected()) {
            client.connect();
            listener.onSignInSucceeded();
        }
    }

    public void onStop() {
        client.disconnect();
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public void beginSignIn() {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            client.connect();
            signedInBefore = true;
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }

    public GoogleApiClient getApiClient() {
        return client;
    }
}
