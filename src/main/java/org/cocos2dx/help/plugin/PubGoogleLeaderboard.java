/*
 * Wraps Google Play Games leaderboards around a GamesClientHelper. of_show, of_signin and
 * of_submit post messages to myHandler, whose handleMessage signs in, submits a score or opens the
 * leaderboard screen. If the user is not signed in, a show or submit is recorded in
 * ggs_connect_succ_do (1 shows, 2 submits current_index/current_score) and a sign-in is requested.
 * onSignInSucceeded then submits every listener score, replays the recorded action and clears it.
 * The host activity must forward its start, stop and activity results to OnStart, OnStop and
 * onActivityResult.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.games.helper.GamesClientHelper;
import com.games.helper.SignInListener;
import com.google.android.gms.games.Games;

import java.util.ArrayList;

public class PubGoogleLeaderboard implements SignInListener {

    /**
     * The three message codes form the contiguous range 80001 to 80003, and handleMessage drops
     * any code outside it.
     */
    public static final int MESSAGE_SUBMIT_SCORE = 80001;//提交score

    public static final int MESSAGE_SIGNIN = 80002;//用户登录

    public static final int MESSAGE_SHOW_LEADERBOARD = 80003;// sign in 并且展示


    // 用户signin后立即想要执行的一个操作类型
    public int ggs_connect_succ_do;

    // 是否已经登录上Ggs
    public boolean ggs_connect_succed;

    // 连接失败的次数
    public int ggs_signin_count;

    /**
     * Hold the single submission deferred by of_submit while signed out. Both are -1 until then. A
     * second deferred call overwrites the first.
     */
    public int current_index;
    public long current_score;


    // Client used to sign in with Google APIs
    public GamesClientHelper mHelper;

    // Request code used when launching the leaderboard activity
    static final int RC_REQUEST = 9002222;
    /**
     * Launches the leaderboard screens and is passed to the helper's onStart.
     */
    Activity activity;

    /**
     * Refreshed from the listener on each submit-all. id_list, by contrast, is fetched once in the
     * constructor.
     */
    public ArrayList<Long> score_list;
    public ArrayList<String> id_list;
    LeaderListener listener;


    /**
     * The two lists are parallel: score i goes to leaderboard ID i. Index arguments to of_submit
     * are positions in the ID list.
     */
    public interface LeaderListener {
        public ArrayList<Long> of_get_score_list();

        public ArrayList<String> of_get_ids_list();

    }

    public PubGoogleLeaderboard(Activity activity, LeaderListener listener) {

        this.current_index = -1;
        this.current_score = -1;

        this.ggs_connect_succ_do = 0;
        this.ggs_connect_succed = false;

        this.ggs_signin_count = 0;

        this.activity = activity;
        this.listener = listener;

        // listener must be non-null. id_list then refers to the listener's own list object.
        id_list = this.listener.of_get_ids_list();

        // Failures here are only printed. If the helper constructor throws, mHelper stays null,
        // and most methods then return early, leaving the object inert.
        try {
            // Create the games sign-in helper
            mHelper = new GamesClientHelper(activity, 1);
            mHelper.setup(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The no-arg Handler constructor binds to the Looper of the thread constructing this object.
     * Field initialisers run before the constructor body, so that thread needs a Looper, and every
     * queued action runs on it.
     */
    public Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Messages outside 80001 to 80003 are ignored before the switch.
            if (msg.what < PubGoogleLeaderboard.MESSAGE_SUBMIT_SCORE
                    || msg.what > PubGoogleLeaderboard.MESSAGE_SHOW_LEADERBOARD) {
                return;
            }

            switch (msg.what) {

                case MESSAGE_SUBMIT_SCORE:

                    of_private_subimit_score(msg.getData());

                    break;

                case MESSAGE_SIGNIN:

                    of_private_signin();

                    break;

                case MESSAGE_SHOW_LEADERBOARD:

                    of_private_show_leaderboard();

                    break;
            }

        }
    };


    /**
     * If signed in, the screen opens at once. Otherwise the pending action is set to 1 and a
     * sign-in is posted, and onSignInSucceeded opens the screen.
     */
    public void of_private_show_leaderboard() {

        if (mHelper == null) {
            return;
        }

        if (mHelper.isSignedIn()) {

            of_private_show_leaderboard_only_show();

        } else {
            // 没连接上
            ggs_connect_succ_do = 1;

            of_signin();

        }

    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when that array is null or empty.
     */
    public static boolean isConnectedToInternet(Context ctx) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (NetworkInfo networkInfo : info) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private void of_private_show_leaderboard_only_show() {

        // 已经连接上
        try {

            // Two or more IDs open the all-leaderboards screen, and exactly one ID opens that
            // board. For example, ["a"] opens board "a". An empty list falls back to all
            // leaderboards.
            if (id_list.size() > 1) {
                activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()), RC_REQUEST);
            } else if (id_list.size() > 0) {
                activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mHelper.getApiClient(), id_list.get(0)), RC_REQUEST);
            } else {

                activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mHelper.getApiClient()), RC_REQUEST);

            }

        } catch (Exception e) {

            Log.e("XXXXX", "XXXXX of_show_leaderboard_private " + e.toString());
            e.printStackTrace();

        }

    }

    public void OnGoogleDialog(float dt, int paramInt, Object paramObject) {

    }

    /**
     * Exceptions from the helper's onStart are caught, so a failure there does not propagate into
     * the activity's onStart.
     */
    public void OnStart() {

        if (mHelper != null) {
            try {
                mHelper.onStart(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void OnStop() {

        if (mHelper != null) {
            mHelper.onStop();
        }

    }

    public boolean of_is_signed() {

        if (mHelper == null) {
            return false;
        }

        return mHelper.isSignedIn();

    }

    /**
     * The outcome arrives later through the SignInListener callbacks onSignInSucceeded or
     * onSignInFailed.
     */
    public void of_private_signin() {

        // 执行signin
        if (mHelper == null) {

            return;

        }


        try {

            mHelper.beginSignIn();

        } catch (Exception e) {

            Log.e("XXXXX", "XXXXX of_signin " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * 提交数据 需要登录
     */
    public void of_private_subimit_score(Bundle data) {


        if (mHelper == null) {

            return;
        }

        // A Bundle returns 0 for a missing key, so a message without "index" targets leaderboard
        // 0.
        int cur_user_index = data.getInt("index");

        long cur_user_score = data.getLong("score");

        // With ids ["a","b"], an index of 2 or -1 returns here without submitting or logging.
        if ((cur_user_index < 0) || (cur_user_index >= id_list.size())) {

            return;
        }

        String leaderString = id_list.get(cur_user_index);

        try {

            Games.Leaderboards.submitScore(mHelper.getApiClient(), leaderString, cur_user_score);

            Log.i("XXXXX", "XXXXX of_subimit_score -   " + leaderString + " score = " + cur_user_score);

        } catch (Exception e) {

            Log.e("XXXXX", "XXXXX of_subimit_score " + e.toString());
            e.printStackTrace();

        }

    }

    /**
     * Pushes every listener score to its leaderboard by position. It runs after each successful
     * sign-in.
     */
    private void of_private_submit_score_all() {


        if (mHelper == null) {

            return;
        }

        score_list = listener.of_get_score_list();

        // The sizes must match. For example, 3 IDs with 2 scores submits nothing.
        if (id_list == null || score_list == null || id_list.size() < 1 || id_list.size() != score_list.size()) {
            return;
        }

        try {


            // An exception inside the loop stops the remaining submissions.
            for (int i = 0; i < id_list.size(); i++) {

                Games.Leaderboards.submitScore(mHelper.getApiClient(), id_list.get(i), score_list.get(i));

            }

        } catch (Exception e) {

            Log.e("XXXXX", "XXXXX of_submit_score_all " + e.toString());
            e.printStackTrace();

        }

    }

    /**
     * Lets the helper handle sign-in and resolution results returned to the host activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (mHelper != null) {
            mHelper.onActivityResult(requestCode, resultCode, intent);
        }

    }

    /**
     * The pending action in ggs_connect_succ_do is kept, so a later successful sign-in still
     * replays it.
     */
    @Override
    public void onSignInFailed() {

        // Signin 登录失败

        Log.i("XXXXX", "XXXXX " + " onSignInFailed () called " + this.ggs_signin_count);

        ggs_connect_succed = false;

        this.ggs_signin_count++;

    }

    /**
     * Changes only where later score lists come from. id_list keeps the list taken from the
     * original listener.
     */
    public void of_set_listener(LeaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSignInSucceeded() {
        // Signin 登陆成功

        Log.i("XXXXX", "XXXXX " + " onSignInSucceeded () called ");

        // Order: all stored scores first, then the pending action, and only then the reset.
        of_private_submit_score_all();

        if (this.ggs_connect_succ_do == 1) {
            this.of_private_show_leaderboard_only_show();
            Log.i("XXXXX", "XXXXX " + " onSignInSucceeded () called\u951b\u6b70f_submit_score_all of_show_leaderboard_private ");
        }

        if (this.ggs_connect_succ_do == 2) {

            this.of_submit(current_index, current_score);

        }

        // Resetting after the replay ensures the recorded action runs once per sign-in.
        this.ggs_connect_succ_do = 0;
        this.ggs_connect_succed = true;


    }

    /**
     * Asynchronous: the screen opens when myHandler processes the message.
     */
    public void of_show() {
        myHandler.sendEmptyMessage(PubGoogleLeaderboard.MESSAGE_SHOW_LEADERBOARD);
    }

    /**
     * 提交分数到index对应的leaderboard, 未登录时先登录
     *
     * @param index
     * @param score
     */
    public void of_submit(int index, final Long score) {

        if (mHelper == null) {

            return;
        }

        if (mHelper.isSignedIn()) {


            Bundle data = new Bundle();
            data.putInt("index", index);
            data.putLong("score", score);

            Message msg = new Message();
            msg.setData(data);
            msg.what = MESSAGE_SUBMIT_SCORE;

            myHandler.sendMessage(msg);

        } else {
            // 没连接上
            this.current_index = index;
            this.current_score = score;
            ggs_connect_succ_do = 2;
            of_signin();
        }

    }

    /**
     * Does nothing unless signed in. When signed in, of_submit takes its posting branch, so no
     * sign-in is ever started.
     */
    public void of_submit_without_login(int index, final Long score) {

        if (mHelper == null) {

            return;
        }

        if (mHelper.isSignedIn()) {
            of_submit(index, score);
        }
    }

    /**
     * Same effect as of_submit_without_login, but builds and posts the submit message directly.
     */
    public void of_submit_without_signin(int index, final Long score) {

        if (mHelper == null)
            return;

        if ( mHelper.isSignedIn()){

            Bundle data = new Bundle();
            data.putInt("index", index);
            data.putLong("score", score);

            Message msg = new Message();
            msg.setData(data);
            msg.what = MESSAGE_SUBMIT_SCORE;

            myHandler.sendMessage(msg);
        }

    }

    /**
     * Only queues the request. mHelper.beginSignIn runs when myHandler processes MESSAGE_SIGNIN.
     */
    public void of_signin() {
        myHandler.sendEmptyMessage(PubGoogleLeaderboard.MESSAGE_SIGNIN);
    }

}
