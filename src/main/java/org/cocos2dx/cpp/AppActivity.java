/*
 * Builds the game's one screen in onCreate: AdManager is set up first, a dimming view becomes the
 * content, and the exit dialog, leaderboard helper and billing helper are made there, so every
 * later callback can rely on them. The activity is also the leaderboard helper's LeaderListener
 * and hands it the game's scores and the resource leaderboard ids, paired by index. Each lifecycle
 * step runs super first and then goes to AdManager. It also goes to the leaderboard on start and
 * stop, and to billing on destroy. The back key never finishes the activity by itself; only the
 * dialog's confirm button does.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalsato.sdk.AdListener;
import com.zalsato.sdk.AdManager;

import org.cocos2dx.help.plugin.PubGoogleLeaderboard;
import org.cocos2dx.help.plugin.PubGooglePay;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The game's main activity: it creates the ad, leaderboard and billing parts and forwards its
 * lifecycle to them.
 */
public class AppActivity extends Activity implements PubGoogleLeaderboard.LeaderListener {

    // Dims the game behind the exit dialog; hidden until AdManager.showExitDialog shows it.
    public View layoutBackground;

    /**
     * Confirm finishes the activity. Any way the dialog closes, including decline, hides
     * layoutBackground again.
     */
    public Dialog exitDialog;

    /**
     * Given this activity both as its host and as its LeaderListener, so it reads score_list and
     * the ids through the two getters below.
     */
    public PubGoogleLeaderboard leaderboard;

    public PubGooglePay pay;

    // The player's score for each leaderboard id, in the same order; filled by the game.
    public ArrayList<Long> score_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdManager.initActivity(this);

        layoutBackground = new View(this);
        // The two-argument getColor needs API level 23. A null theme is enough for a plain color
        // resource.
        layoutBackground.setBackgroundColor(getResources().getColor(R.color.exit_background, null));
        layoutBackground.setVisibility(View.GONE);
        // The dim view is the only content this activity sets, so it fills the window while hidden
        // as GONE.
        setContentView(layoutBackground);

        exitDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.exit_decline, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, so the dim view is never left showing once the
                        // dialog closes.
                        layoutBackground.setVisibility(View.GONE);
                    }
                })
                .create();

        leaderboard = new PubGoogleLeaderboard(this, this);
        pay = new PubGooglePay(this);
    }

    @Override
    public ArrayList<Long> of_get_score_list() {
        // Returns the live list, so scores the game adds later are seen at the next sign-in.
        return score_list;
    }

    @Override
    public ArrayList<String> of_get_ids_list() {
        // Builds a fresh list from resources on each call, so changing it never alters the
        // resource ids.
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.leaderboard_ids)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.onStart(this);
        // Lets the helper reconnect a player who signed in before, without showing sign-in again.
        leaderboard.OnStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AdManager.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.resumeAds(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.pauseAds(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdManager.onStop(this);
        // The helper drops the connection here, so the player counts as signed out until the next
        // onStart.
        leaderboard.OnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.destroyAds(this);
        pay.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The billing helper sees each result first; what it leaves goes to the sign-in helper.
        if (!pay.onActivityResult(requestCode, resultCode, data)) {
            leaderboard.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone does not finish the activity.
        AdManager.onBackPressed(this);
        // An empty AdListener overrides nothing.
        AdManager.showExitDialog(this, new AdListener() {
        });
    }
}
