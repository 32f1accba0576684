/*
 * Holds the host AppActivity and purchase status flags for in-app billing. In this code of_buy
 * returns without starting a purchase.
 */
package org.cocos2dx.help.plugin;

import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;

public class PubGooglePay {

    // 调试标记
    private boolean is_debug_log = false;

    public boolean is_ready = false;
    public boolean is_setup_finish = false;
    public String is_setup_result = "";

    // 内购配置用到的密钥
    private String BASE64KEY = "YOUR_BASE64_PUBLIC_KEY";

    // 发起buy功能时的请求码
    static final int RC_REQUEST = 9001111;

    static final String TAG = "google Iab Helper";

    private AppActivity activity = null;

    void of_alert(String title) {
    }

    public PubGooglePay(AppActivity current_activity) {
        try {
            this.activity = current_activity;


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onDestroy() {



    }

    /**
     * @param item_id 应用内支付item的唯一标识
     */
    public void of_buy(String item_id) {




        return;
    }

    /**
     * activity的onActivityResult的事件触发
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        return false;
    }

}
