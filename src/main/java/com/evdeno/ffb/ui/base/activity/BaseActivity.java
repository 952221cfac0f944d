package com.evdeno.ffb.ui.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.evdeno.ffb.app.AppManager;
import com.evdeno.ffb.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate registers the activity with AppManager, sets the layout of
 * getLayoutId(), binds the subclass's views with Butter Knife and then calls initView(), so
 * initView may use bound views. The binding is never unbound: subclasses use views after
 * super.onDestroy().
 */
public abstract class BaseActivity extends FragmentActivity {

    /** Back within this many milliseconds of the first press leaves the app. */
    private static final long EXIT_INTERVAL = 2000;
    private boolean canExit;
    private long backTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /** Colours the status bar with the colour resource colorRes; only from Android 5.0 on. */
    public void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    /** Shows the status bar, or hides it (full screen) for the splash, guide and login screens. */
    public void setStatusBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * When true, Back does not go back: the first press shows a hint and a second press within
     * EXIT_INTERVAL closes every screen of the app.
     */
    public void setCanExit(boolean canExit) {
        this.canExit = canExit;
    }

    @Override
    public void onBackPressed() {
        if (!canExit) {
            super.onBackPressed();
        } else if (System.currentTimeMillis() - backTime > EXIT_INTERVAL) {
            backTime = System.currentTimeMillis();
            ToastUtils.showShortToast(this, "再按一次退出程序");
        } else {
            AppManager.getAppManager().finishAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
