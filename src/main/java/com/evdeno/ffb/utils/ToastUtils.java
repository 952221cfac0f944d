package com.evdeno.ffb.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdeno.ffb.R;

/**
 * Toasts. They use the application context, so they may be shown right after the calling screen
 * finishes.
 */
public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /** A centred toast with the drawable drawableRes above the text (layout toast_image_z). */
    public static void showImageToast(Context context, String msg, int drawableRes) {
        Context app = context.getApplicationContext();
        View view = LayoutInflater.from(app).inflate(R.layout.toast_image_z, null);
        ((ImageView) view.findViewById(R.id.toast_image)).setImageResource(drawableRes);
        ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
