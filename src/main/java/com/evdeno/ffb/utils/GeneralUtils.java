package com.evdeno.ffb.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.widget.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App update check: asks the server for the current version and, when it is newer than the
 * installed one, offers to open its download URL in the browser.
 */
public class GeneralUtils {

    /**
     * @param type 0 is the silent check on opening home: nothing is said when the app is up to date
     *             or the check fails.
     */
    public void toVersion(final Activity activity, final int type) {
        new LoginManager(activity).getVersion(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (!response.getString("code").equals("1")) {
                        return;
                    }
                    JSONObject data = response.getJSONObject("data");
                    String version = data.getString("version");
                    if (compare(version, Utils.getVersion(activity)) > 0) {
                        showUpdate(activity, version, data.optString("content"), data.getString("url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isOnCallback) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showUpdate(final Activity activity, String version, String content, final String url) {
        if (activity.isFinishing()) {
            return;
        }
        new CustomDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("发现新版本 " + version + (content.isEmpty() ? "" : "\n" + content))
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .create()
                .show();
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
