/*
 * Shows a splash screen with the app version, waits about one second on a background thread, then
 * opens exactly one next screen and closes itself. The worker thread only sleeps and posts an
 * empty message, so the routing runs in handler on the thread that created the activity. The
 * choice reads three stored values through ShUtils: a first-launch flag, a token and a user id.
 * onDestroy interrupts the wait and drops pending messages, so a destroyed instance never routes.
 */
package com.evdeno.ffb.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.Utils;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.main_text)
    TextView mainText;

    private boolean isFirst;
    private String token;
    private String userId;
    private Thread thread;

    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            isFirst = ShUtils.isFirst(HomeActivity.this);
            token = ShUtils.getToken(HomeActivity.this);
            userId = ShUtils.getUserId(HomeActivity.this);
            LogUtils.error("==========isFirst==========" + isFirst);
            // First launch wins over a stored login, so LeadActivity is chosen even when token and
            // userId are set. Otherwise both must be non-null and non-empty to skip login; if
            // either is missing, LoginActivity opens.
            if (isFirst) {
                startActivity(new Intent(HomeActivity.this, LeadActivity.class));
            } else if (token != null && !token.equals("") && userId != null && !userId.equals("")) {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            }
            // Finishing removes the splash from the back stack, so Back on the next screen does
            // not return here.
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.home_back_color);
        mainText.setText("v" + Utils.getVersion(this));
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    Message message = handler.obtainMessage();
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
    }

    // Leaving (Back) or recreating (rotation) during the wait cancels it, so no next screen opens for this instance.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread.interrupt();
        handler.removeCallbacksAndMessages(null);
    }

}
