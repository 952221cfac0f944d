/*
 * Centered loading dialog showing an LVCircularRing with a translucent white ring and a red bar;
 * startAnim and stopAnim pass straight through to that ring.
 */
package com.evdeno.ffb.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.evdeno.ffb.R;

public class ProgressDialog extends Dialog {
    LVCircularRing lvCircularring;
    private Context context;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.activity_loadding_z);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        lvCircularring = (LVCircularRing) findViewById(R.id.lv_circularring);
        lvCircularring.setViewColor(Color.argb(100, 255, 255, 255));
        lvCircularring.setBarColor(Color.RED);
    }

    /**
     * Closes the dialog as soon as its window loses focus; regaining focus does nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }

    public void startAnim(int time) {
        lvCircularring.startAnim(time);
    }

    public void startAnim() {
        lvCircularring.startAnim();
    }

    public void stopAnim() {
        lvCircularring.stopAnim();
    }


}
