/*
 * Robolectric tests that build AppActivity from the manifest and drive it as a player would. They
 * press back on the exit dialog, sign in by answering the sign-in screen the leaderboard helper
 * starts, and submit and show scores. A result given to that screen comes back through
 * AppActivity.onActivityResult. Billing declines it, so it reaches the sign-in helper, which
 * connects the client. The assertions read each board's best score from the client's bestScores
 * map. The resource ids are LEADERBOARD_ID_1 and LEADERBOARD_ID_2, so score index 0 pairs with the
 * first id and index 1 with the second.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.games.helper.GamesClientHelper;
import com.google.android.gms.games.Games;
import com.zalsato.sdk.AdManager;

import org.cocos2dx.help.plugin.PubGoogleLeaderboard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly created, started and
     * resumed activity.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final AppActivity activity = controller.get();
    /**
     * Read after setup, because onCreate is what makes the helper.
     */
    private final PubGoogleLeaderboard leaderboard = activity.leaderboard;

    private static void idle() {
        // Runs everything queued on the main looper, so posted sign-in, submit and click work
        // finishes before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the handler's work, then returns the screen it started, if any.
    private Intent nextScreen() {
        idle();
        // Takes the intent off Robolectric's queue and gives null when none was started, which
        // submitWithoutLoginOnlyWhenSignedIn relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Answers the stand-in's sign-in screen, which must be the next one started.
    private void answerSignIn(int resultCode) {
        Intent signIn = nextScreen();
        // Fails if the next screen is anything else, such as a leaderboard screen.
        assertEquals(GamesClientHelper.ACTION_SIGN_IN, signIn.getAction());
        // The result arrives with the request code the intent was started with. RESULT_OK connects
        // the client, and any other code counts as a failure.
        shadowOf(activity).receiveResult(signIn, resultCode, null);
    }

    private void signIn() {
        leaderboard.of_signin();
        answerSignIn(Activity.RESULT_OK);
    }

    private Map<String, Long> bestScores() {
        // Holds the highest score submitted for each id, because submissions are merged with max.
        return leaderboard.mHelper.getApiClient().bestScores;
    }

    @Test
    public void startsFromManifestAndRunsLifecycle() {
        // Robolectric uses the manifest's application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PubApplication);
        assertEquals(View.GONE, activity.layoutBackground.getVisibility());
        signIn();
        // Stopping disconnects the client. Starting again reconnects it with no sign-in screen,
        // because the player signed in before.
        controller.pause().stop();
        assertFalse(leaderboard.of_is_signed());
        controller.restart().start().resume();
        assertTrue(leaderboard.of_is_signed());
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void backShowsExitDialogAndConfirmFinishes() {
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.layoutBackground.getVisibility());
        assertTrue(activity.exitDialog.isShowing());
        ((AlertDialog) activity.exitDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineClosesExitDialogAndHidesBackground() {
        activity.onBackPressed();
        ((AlertDialog) activity.exitDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.exitDialog.isShowing());
        assertEquals(View.GONE, activity.layoutBackground.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signInSubmitsEachScoreToItsIdOrCountsFailure() {
        leaderboard.of_signin();
        // RESULT_CANCELED leaves the player signed out, and the failure counter becomes 1.
        answerSignIn(Activity.RESULT_CANCELED);
        assertFalse(leaderboard.of_is_signed());
        assertEquals(1, leaderboard.ggs_signin_count);

        // The scores are added before sign-in, so success submits 10 to LEADERBOARD_ID_1 and 20 to
        // LEADERBOARD_ID_2.
        activity.score_list.addAll(Arrays.asList(10L, 20L));
        signIn();
        assertTrue(leaderboard.of_is_signed());
        assertEquals(Long.valueOf(10), bestScores().get("LEADERBOARD_ID_1"));
        assertEquals(Long.valueOf(20), bestScores().get("LEADERBOARD_ID_2"));
    }

    @Test
    public void scoresOfAnotherLengthThanIdsSubmitNothing() {
        // One score against two ids: the lengths differ, so nothing is submitted.
        activity.score_list.add(10L);
        signIn();
        assertTrue(bestScores().isEmpty());
    }

    @Test
    public void showSignsInFirstThenOpensAllBoards() {
        // Not signed in, so showing starts sign-in first and opens the all-boards screen only
        // after RESULT_OK.
        leaderboard.of_show();
        answerSignIn(Activity.RESULT_OK);
        assertEquals(Games.ACTION_SHOW_ALL_LEADERBOARDS, nextScreen().getAction());
    }

    @Test
    public void showWithOneIdOpensThatBoard() {
        // The helper keeps its own id list, so removing the second id leaves one board, and show
        // opens it directly with its id as an extra.
        leaderboard.id_list.remove(1);
        signIn();
        leaderboard.of_show();
        Intent board = nextScreen();
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, board.getAction());
        assertEquals("LEADERBOARD_ID_1", board.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void submitGivesTheBoardAtIndexItsScore() {
        leaderboard.of_submit(1, 42L);
        answerSignIn(Activity.RESULT_OK);
        // The queued submission runs only after the sign-in answer is handled, so the looper is
        // idled again.
        idle();
        assertEquals(Long.valueOf(42), bestScores().get("LEADERBOARD_ID_2"));

        leaderboard.of_submit(0, 500L);
        // Index 2 is past the two ids, so no board is added and the map keeps its two entries.
        leaderboard.of_submit(2, 7L);
        idle();
        assertEquals(Long.valueOf(500), bestScores().get("LEADERBOARD_ID_1"));
        assertEquals(2, bestScores().size());
    }

    @Test
    public void submitWithoutLoginOnlyWhenSignedIn() {
        // While signed out, neither call starts the sign-in screen or submits anything.
        leaderboard.of_submit_without_login(0, 5L);
        leaderboard.of_submit_without_signin(1, 6L);
        assertNull(nextScreen());
        assertTrue(bestScores().isEmpty());

        signIn();
        leaderboard.of_submit_without_login(0, 5L);
        leaderboard.of_submit_without_signin(1, 6L);
        idle();
        assertEquals(Long.valueOf(5), bestScores().get("LEADERBOARD_ID_1"));
        assertEquals(Long.valueOf(6), bestScores().get("LEADERBOARD_ID_2"));
    }

    @Test
    public void networkCheckFollowsConnectivity() {
        assertTrue(PubGoogleLeaderboard.isConnectedToInternet(activity));
        // The test network starts connected. Marking the mobile network DISCONNECTED makes the
        // check return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(PubGoogleLeaderboard.isConnectedToInternet(activity));
    }

    @Test
    public void adsAndBillingReportNothingReadyAndUnpaid() {
        AdManager.showDefaultAd();
        assertFalse(AdManager.isSupported());
        assertFalse(AdManager.isReady(AdManager.videoType));
        activity.pay.of_buy("coins");
        assertFalse(activity.pay.is_ready);
        // Billing declines a request code it does not own, so such results go on to the
        // leaderboard helper.
        assertFalse(activity.pay.onActivityResult(9001111, Activity.RESULT_OK, null));
    }
}
