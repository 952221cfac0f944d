/*
 * Turns each screen's server request into one xUtils POST and hands the outcome back through a
 * ResultCallback. Every public method only picks a method name, an optional upload file and
 * alternating field names and values, then delegates to send. send builds the URL from the
 * server_url string resource, adds the form fields, attaches the session headers when both stored
 * values are non-empty, and starts the request from the main looper. Login state passes only
 * through ShUtils: verifyNote writes the sid that login reads back, so verifyNote has to run
 * first.
 */
package com.evdeno.ffb.http.xutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evdeno.ffb.R;
import com.evdeno.ffb.utils.ShUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Every server call of the app. Each method POSTs its arguments as form fields to
 * server_url + "api/" + method name with xUtils, adds the stored session (headers userId and
 * tokenId) once logged in, and reports the parsed reply to the ResultCallback on the main thread.
 */
public class LoginManager {

    /**
     * Application context, so a manager kept past a screen's life does not hold on to that
     * activity; send uses it for the string resource and for ShUtils.
     */
    private final Context context;

    public LoginManager(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public void getSid(ResultCallback cb) {
        // No form fields; only the session headers are sent, and only once both are stored.
        send("getSid", cb, null);
    }

    /** imgCode is the image captcha answer, "" until the server asks for one (code -1). */
    public void getNote(String sid, String imgCode, String phone, ResultCallback cb) {
        send("getNote", cb, null, "sid", sid, "imgCode", imgCode, "phone", phone);
    }

    /** Keeps the sid, since login must be sent on the visit whose SMS code was verified. */
    public void verifyNote(String sid, String smsCode, String phone, ResultCallback cb) {
        ShUtils.setSid(context, sid);
        // The sid is stored before the request goes out, so it is kept even when the verification
        // fails or the reply cannot be parsed.
        send("verifyNote", cb, null, "sid", sid, "smsCode", smsCode, "phone", phone);
    }

    public void login(String phone, ResultCallback cb) {
        // Uses whatever sid ShUtils holds from the latest verifyNote; if that value is null, send
        // leaves the sid field out altogether.
        send("login", cb, null, "phone", phone, "sid", ShUtils.getSid(context));
    }

    public void exitLog(ResultCallback cb) {
        send("exitLog", cb, null);
    }

    public void userAcc(String type, ResultCallback cb) {
        send("userAcc", cb, null, "type", type);
    }

    public void register(ResultCallback cb) {
        send("register", cb, null);
    }

    public void getMainMsg(String news, ResultCallback cb) {
        send("getMainMsg", cb, null, "news", news);
    }

    public void getProducts(int typeId, int companyId, ResultCallback cb) {
        // Ints become form text by concatenation, e.g. typeId 3 and companyId 0 are sent as "3"
        // and "0".
        send("getProducts", cb, null, "typeId", "" + typeId, "companyId", "" + companyId);
    }

    public void getInsurance(int id, ResultCallback cb) {
        send("getInsurance", cb, null, "id", "" + id);
    }

    public void getSearch(String name, ResultCallback cb) {
        send("getSearch", cb, null, "name", name);
    }

    public void product(int page, int pageSize, ResultCallback cb) {
        send("product", cb, null, "page", "" + page, "pageSize", "" + pageSize);
    }

    public void getInforma(ResultCallback cb) {
        send("getInforma", cb, null);
    }

    public void getInformaList(int typeId, ResultCallback cb) {
        send("getInformaList", cb, null, "typeId", "" + typeId);
    }

    public void getCollectionList(ResultCallback cb) {
        send("getCollectionList", cb, null);
    }

    /** Sends the file at path itself (multipart field "file") under fileName. */
    public void uploadImage(String fileName, String path, ResultCallback cb) {
        // The path is not checked here; the multipart body carries the file as field "file" next
        // to the plain fileName field.
        send("uploadImage", cb, new File(path), "fileName", fileName);
    }

    public void setNickName(String nickname, ResultCallback cb) {
        send("setNickName", cb, null, "nickname", nickname);
    }

    public void setRealName(String name, String idCardNo, ResultCallback cb) {
        send("setRealName", cb, null, "name", name, "idCardNo", idCardNo);
    }

    public void getBankList(ResultCallback cb) {
        send("getBankList", cb, null);
    }

    public void bindBank(String tradeType, String cardNo, String bankName, String bankTableId, ResultCallback cb) {
        send("bindBank", cb, null, "tradeType", tradeType, "cardNo", cardNo, "bankName", bankName, "bankTableId", bankTableId);
    }

    public void withDraw(String amount, ResultCallback cb) {
        send("withDraw", cb, null, "amount", amount);
    }

    public void getAccount(int page, int pageSize, String accountId, ResultCallback cb) {
        send("getAccount", cb, null, "page", "" + page, "pageSize", "" + pageSize, "accountId", accountId);
    }

    public void getTodayIncomeList(ResultCallback cb) {
        send("getTodayIncomeList", cb, null);
    }

    public void getGrandIncomeList(ResultCallback cb) {
        send("getGrandIncomeList", cb, null);
    }

    /** state: "0" this month, "1" last month, "2" the month before. */
    public void getProfit(String state, int page, int pageSize, ResultCallback cb) {
        send("getProfit", cb, null, "state", state, "page", "" + page, "pageSize", "" + pageSize);
    }

    /** state: "1" all orders, "2" completed, "3" surrendered. */
    public void getBuss(String state, int page, int pageSize, ResultCallback cb) {
        send("getBuss", cb, null, "state", state, "page", "" + page, "pageSize", "" + pageSize);
    }

    public void getEmploy(int page, int pageSize, ResultCallback cb) {
        send("getEmploy", cb, null, "page", "" + page, "pageSize", "" + pageSize);
    }

    public void addEmploy(String phone, String name, ResultCallback cb) {
        send("addEmploy", cb, null, "phone", phone, "name", name);
    }

    public void setFeedback(String text, ResultCallback cb) {
        send("setFeedback", cb, null, "text", text);
    }

    /** The current app version: data {version, url, content, compelUpdate}. */
    public void getVersion(ResultCallback cb) {
        send("getVersion", cb, null);
    }

    /**
     * keyValues must hold pairs: name, value, name, value. The loop reads keyValues[i + 1] for
     * each name, so the count has to be even.
     */
    private void send(String method, final ResultCallback cb, File file, String... keyValues) {
        // The resource name is joined with no separator, e.g. getSid ends in "api/getSid", so
        // server_url needs its own trailing slash.
        final RequestParams params = new RequestParams(context.getString(R.string.server_url) + "api/" + method);
        if (file != null) {
            // Multipart only when a file is given; every other call sends a plain form body.
            params.setMultipart(true);
            params.addBodyParameter("file", file);
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            // A null value drops the whole pair, so the server sees no field at all rather than an
            // empty one; "" is still sent.
            if (keyValues[i + 1] != null) {
                params.addBodyParameter(keyValues[i], keyValues[i + 1]);
            }
        }
        String userId = ShUtils.getUserId(context);
        String token = ShUtils.getToken(context);
        // isEmpty is called on both, so ShUtils has to return non-null here. If either one is
        // empty, neither header is sent, as happens before login.
        if (!userId.isEmpty() && !token.isEmpty()) {
            params.addHeader("userId", userId);
            params.addHeader("tokenId", token);
        }
        final Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject response;
                try {
                    // Any reply that is not a JSON object, an empty body included, goes to onError
                    // with the parse message, and onResponse is skipped.
                    response = new JSONObject(result);
                } catch (Exception e) {
                    cb.onError("bad reply: " + e.getMessage(), false);
                    return;
                }
                // Called whatever the reply's code field says; checking that code is up to the
                // caller.
                cb.onResponse(response);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a missing message into the text "null", so the callback
                // never receives Java null.
                cb.onError(String.valueOf(ex.getMessage()), isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancel is reported as an error with the flag false, so callers need no
                // separate cancel path.
                cb.onError("cancelled", false);
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the callback's
                // onFinish is the last call it gets.
                cb.onFinish();
            }
        };
        // Calls made off the main thread (a worker, the JS bridge) start from the main looper too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Already on the main thread: the request starts right away.
            x.http().post(params, callback);
        } else {
            // A fresh Handler on the main looper; the request starts only after the calling
            // thread's method has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    x.http().post(params, callback);
                }
            });
        }
    }
}
