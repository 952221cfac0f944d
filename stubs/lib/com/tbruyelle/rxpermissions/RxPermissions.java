// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1 flavour, not served here).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks for runtime permissions and reports, as an Observable, whether all of them are granted.
 * Permissions not yet granted are requested through a headless fragment; the answer is always
 * delivered on the main thread, whichever thread subscribed.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        List<String> missing = new ArrayList<>();
                        for (String permission : permissions) {
                            if (ContextCompat.checkSelfPermission(mActivity, permission)
                                    != PackageManager.PERMISSION_GRANTED) {
                                missing.add(permission);
                            }
                        }
                        if (missing.isEmpty()) {
                            deliver(subscriber, true);
                        } else {
                            fragment().request(missing.toArray(new String[missing.size()]), subscriber);
                        }
                    }
                });
            }
        });
    }

    private RequestFragment fragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    static void deliver(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }

    /** Headless fragment that receives the system's answer to each request. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<Subscriber<? super Boolean>> mPending = new SparseArray<>();
        private int mNextCode = 1;

        void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int code = mNextCode++;
            mPending.put(code, subscriber);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Subscriber<? super Boolean> subscriber = mPending.get(requestCode);
            if (subscriber == null) {
                return;
            }
            mPending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            deliver(subscriber, granted);
        }
    }
}
