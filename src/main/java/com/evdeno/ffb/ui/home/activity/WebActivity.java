/*
 * Shows a web page in a WebView and links that page to native actions. The address comes from the
 * "saleUrl" extra, with the stored user id added as a query parameter and to the user agent. The
 * chrome client drives the progress bar and a stack of page titles. The WebViewClient sends each
 * clicked link to the dialer, mail, another app, this WebView or an outside browser. Page scripts
 * call the object registered as "Ncp" to share, save images, close or log out. Saves and base64
 * decoding run on worker threads that pass input through shared fields and report back through the
 * Handler's what codes.
 */
package com.evdeno.ffb.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.app.AppManager;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.ProgressDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class WebActivity extends BaseActivity   {
    /**
     * The progress dialog shown while an image is saved. showDialog replaces it, and it is
     * dismissed by the save result, a storage refusal or onDestroy.
     */
    private ProgressDialog dialog;
    @BindView(R.id.web_image_left)
    ImageView webImageLeft;
    @BindView(R.id.web_text_left)
    TextView webTextLeft;
    @BindView(R.id.web_text_middle)
    TextView webTextMiddle;
    @BindView(R.id.web_text_update)
    TextView webTextUpdate;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;
    @BindView(R.id.webView)
    WebView webView;
    private RxPermissions rxPermissions;
    /**
     * These fields pass input from the JS bridge to the worker runnables: saveUrl to runnable,
     * baseImage to imageRun, shareBase to baseRun. Each is read when its thread runs, so a later
     * bridge call overwrites what an earlier thread has not yet read.
     */
    private String saveUrl, baseImage, shareBase;
    /**
     * The address actually loaded, with userId appended; shouldOverrideUrlLoading compares each
     * link's host against this value.
     */
    private String url;
    /**
     * Page titles in the order received. Back navigation removes the last one and shows the one
     * now on top.
     */
    private List<String> titles;
    private List<String> list_img = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_z;
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);       //6、0以上申请权限
        titles = new ArrayList<>();

        setStatusBarColor(R.color.title_back_color);

        WebSettings settings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false); // 不显示内置缩放按钮
        settings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);      //打开本地缓存提供JS调用,至关重要

        settings.setDatabaseEnabled(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存，只从网络获取数据
        //设置自定义的UserAgent
        String uaStr = webView.getSettings().getUserAgentString();
        final String userId = ShUtils.getUserId(this);
        LogUtils.error("=========uaStr==========" + uaStr);
        // The user agent gets a marker token and the user id, so the page can tell it runs inside
        // this app and for which user.
        webView.getSettings().setUserAgentString(uaStr + " djb_app_andriod " + userId );
        String uaStrT = webView.getSettings().getUserAgentString();
        LogUtils.error("=========uaStrT==========" + uaStrT);
        // The extra must be present, since a null value makes contains throw.
        String getUrl = getIntent().getStringExtra("saleUrl");

        // userId is joined with & when a query already exists: "a.com/p?x=1" becomes
        // "a.com/p?x=1&userId=42", and "a.com/p" becomes "a.com/p?userId=42".
        boolean hasQuery = getUrl.contains("?");
        if (hasQuery) {
            url = getUrl + "&userId=" + userId;
        } else {
            url = getUrl + "?userId=" + userId;
        }

        webView.loadUrl(url);

        LogUtils.error("============WebActivity========url=======" + url);

        initData();
        setListeners();

    }

    /**
     * 设置WebView的回调和JS接口
     */
    private void initData() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100. Any lower value shows it again and sets its
                // progress, so a reload or a new page brings it back.
                if (newProgress == 100) {
                    webProgressbar.setVisibility(View.GONE);
                } else {
                    webProgressbar.setVisibility(View.VISIBLE);
                    webProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Every call adds a title, even a repeated one, so the list can hold more entries
                // than the WebView history.
                titles.add(title);
                LogUtils.error("=========title===========" + title);
                webTextMiddle.setText(title);
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked after each finished page, because canGoBack changes only as the history
                // grows or shrinks.
                setView();
                super.onPageFinished(view, url);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // 返回true表示链接已由应用自行处理；返回false则继续在WebView中加载
                // 拨号时电话号码从参数url中获取，格式为 "tel:号码"
                LogUtils.error("======2222===url===" + url);

                // This is null for links that have no host. Such links skip the same-site branch
                // and go to the final branch, which opens an outside app.
                String host = Uri.parse(url).getHost();
                if (url.startsWith("tel:")) {
                    // Dialing waits for the CALL_PHONE request, and a refusal does nothing. The
                    // number is the text after the first colon, so "tel:12345" gives "12345".
                    rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                String mobile = url.split(":")[1];
                                LogUtils.error("=====web======mobile======" + mobile);
                                Uri uri = Uri.parse("tel:" + mobile);
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                callIntent.setData(uri);
                                startActivity(callIntent);

                                if (ActivityCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                            }
                        }
                    });
                } else if (url.startsWith("mailto:")) {
                    Uri emailUri = Uri.parse(url);
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);
                    startActivity(emailIntent);
                } else if (url.startsWith("alipays://platformapi")) {
                    // The link is passed on only when Utils.appInstalled reports that package.
                    // Otherwise nothing opens, and the method still returns true, so the page does
                    // not load it either.
                    boolean bl = Utils.appInstalled(WebActivity.this, "com.eg.android.AlipayGphone");
                    if (bl) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } else if (host != null && host.equals(Uri.parse(WebActivity.this.url).getHost())) {
                    //本站的其他页面正常加载。
                    view.loadUrl(url);
                    return false;
                } else {
                    //别的站点交给浏览器打开，不带 userId，也拿不到 Ncp 接口
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });

        //向WEB中注入对象，js中通过 window.Ncp 调用
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "Ncp");

    }

    /**
     * The back arrow behaves like the hardware back key in onKeyDown. It goes back in history and
     * removes a title, or clears cookies and closes when there is no history. The left text always
     * closes the page, and the update text reloads it.
     */
    @OnClick({R.id.web_image_left, R.id.web_text_left, R.id.web_text_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.web_image_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                    // The last title is removed, then the new last one is shown. With [A, B, C],
                    // size 3 removes C and shows B. A single title is kept.
                    int size = titles.size();
                    if (size > 1) {
                        titles.remove(size - 1);
                        webTextMiddle.setText(titles.get(size - 2));
                    }
                } else {
                    // Cookies are wiped before closing, so the next page opened in a WebView
                    // starts without this site's session.
                    clearWebViewCache();
                    finish();
                }
                break;
            case R.id.web_text_left:
                clearWebViewCache();
                finish();
                break;
            case R.id.web_text_update:
                webView.reload();
                break;
        }

    }

    /**
     * Page scripts reach these methods as window.Ncp.*. They run on a WebView background thread,
     * so the methods that touch views, dialogs or permissions post their work to the UI thread.
     */
    final class InJavaScriptLocalObj {
        //分享        type==0(分享链接)==1(分享图片)==2（分享文字）==3(分享base64图片)
        @JavascriptInterface
        public void share(final String image, final String url, final String title, final String mess, final String type) {
            // 页面的调用来自 JS 桥的线程，分享面板要在主线程打开
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.error("==========type==========" + type);
                    LogUtils.error("==========image==========" + image);
                    LogUtils.error("==========title==========" + title);
                    LogUtils.error("==========mess==========" + mess);
                    LogUtils.error("==========url==========" + url);

                    // type is compared as a string. Any value other than "0" to "3" is ignored,
                    // and a null type throws inside the posted runnable.
                    if (type.equals("1")) {//分享图片
                        shareImage(image);
                    } else if (type.equals("0")) {//分享链接
                        shareUrl(title, mess, url, image);
                    } else if (type.equals("3")) {//分享base64图片
                        // Decoding runs off the UI thread. baseRun reads shareBase and reports
                        // 1003 with the bitmap, or 1004.
                        shareBase = image;
                        new Thread(baseRun).start();
                    } else if (type.equals("2")) {//分享文字
                        shareText(title);
                    }
                }
            });
        }

        //保存base64图片
        @JavascriptInterface
        public void saveimg(final String img) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.error("==========img==========" + img);
                    // The dialog is shown before permission is requested;
                    // saveWithStoragePermission closes it if storage access is refused.
                    showDialog();
                    baseImage = img;
                    saveWithStoragePermission(imageRun);
                }
            });
        }

        //        查看大图   多张时,分隔,单张直接赋值
        @JavascriptInterface
        public void lookImages(String images) {
            LogUtils.error("==========images==========" + images);
            // Null or empty input leaves list_img as it was. Otherwise the list is replaced:
            // "a.jpg,b.jpg" gives [a.jpg, b.jpg] and "a.jpg" gives [a.jpg].
            if (images != null && !images.equals("")) {
                boolean isImages = images.contains(",");
                list_img.clear();
                if (isImages) {
                    String[] strArr = images.split(",");
                    for (int i = 0; i < strArr.length; i++) {
                        list_img.add(i, strArr[i]);
                    }
                } else {
                    list_img.add(0, images);
                }

            }
        }

        //        保存带有链接的图片
        @JavascriptInterface
        public void saveImageWithUrl(final String imageUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.error("==========imageUrl==========" + imageUrl);
                    // saveUrl is set before permission is requested, because runnable reads the
                    // field only once its thread starts.
                    saveUrl = imageUrl;
                    showDialog();
                    saveWithStoragePermission(runnable);
                }
            });
        }

        //        编辑银行卡
        @JavascriptInterface
        public void editCard(String edit) {
            LogUtils.error("==========editCard====edit======" + edit);
        }

        //        提现成功，关闭页面
        @JavascriptInterface
        public void drawMoney(String money) {
            LogUtils.error("==========money==========" + money);
            // Unlike share and saveimg, this runs directly on the bridge thread: cookies are
            // cleared and the activity is finished without posting.
            clearWebViewCache();
            finish();
        }

        //        退出app登录
        @JavascriptInterface
        public void loginOut(String out) {
            LogUtils.error("==========loginOut====out======" + out);
            loginOutApp();
        }
    }

    /**
     * Asks the server to end the session through LoginManager. When code is "1", the stored
     * profile, user id, token and bank fields are all set to empty. The login screen is then
     * started and every activity tracked by AppManager is finished. Any other code shows the
     * server's msg as a toast. A missing key throws JSONException, which is only printed.
     */
    private void loginOutApp() {
        LoginManager loginManager = new LoginManager(WebActivity.this);
        loginManager.exitLog(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response)  {
                try {
                    if(response.getString("code").equals("1")){
                        UserBean bean = new UserBean();
                        bean.setAccountAmt("");
                        bean.setAccountCode("");
                        bean.setBusinessName("");
                        bean.setPhone("");
                        bean.setLevel("");
                        bean.setDayCommission("");
                        bean.setWithdrawAmt("");
                        bean.setNickname("");
                        bean.setTotalIncome("");
                        bean.setSex("");
                        bean.setFreezeAmt("");
                        bean.setDayIncome("");
                        bean.setAllOrder("");
                        bean.setHeadImg("");
                        bean.setCompletedOrder("");
                        bean.setSurrenderOrder("");
                        bean.setAccountAddress("");
                        ShUtils.setUser(WebActivity.this,bean);
                        ShUtils.setUserId(WebActivity.this,"");
                        ShUtils.setToken(WebActivity.this, "");
                        ShUtils.setBankName(WebActivity.this,"");
                        ShUtils.setAddress(WebActivity.this,"");
                        ShUtils.setCardId(WebActivity.this,"");
                        ShUtils.setBankId(WebActivity.this,"");
                        ShUtils.setUserName(WebActivity.this,"");
                        // The login screen is started before finishAllActivity is called.
                        startActivity(new Intent(WebActivity.this, LoginActivity.class));
                        AppManager.getAppManager().finishAllActivity();
                    }else{
                        ToastUtils.showShortToast(WebActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String error, boolean isRequest) {

            }
            @Override
            public void onFinish() {

            }
        });
    }



    /*****************************************************************************************************/
    //友盟分享
    private void shareText(String text) {
        // Like the other share methods, this opens a panel limited to the two WEIXIN targets and
        // reports the outcome to umShareListener.
        new ShareAction(this).withText(text)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /** Runs the save on its own thread once storage may be written; a refusal closes the progress dialog. */
    private void saveWithStoragePermission(final Runnable save) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // With several permissions, RxPermissions emits true only when every one is
                // granted.
                if (aBoolean) {
                    // Runs on a new thread, since the runnable downloads or decodes a bitmap and
                    // writes it to the gallery. It reports back through handler.
                    new Thread(save).start();
                } else if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void shareUrl(String title, String description, String url, String imageUrl) {
        // imageUrl is used only as the thumbnail. The link itself is the UMWeb built from url,
        // with its title and description.
        UMImage image = new UMImage(this, imageUrl);//网络图片
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        web.setThumb(image);  //缩略图
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    private void shareImage(String imageUrl) {
        UMImage image = new UMImage(this, imageUrl);//网络图片
        new ShareAction(this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    private void shareImageBase(Bitmap bitmap) {
        // Receives the bitmap that baseRun decoded, delivered through handler code 1003.
        UMImage image = new UMImage(this, bitmap);//本地位图
        new ShareAction(this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Shared by all four share methods. Every outcome shows a toast except onStart, which only
     * logs.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.error("===========share_media=============" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(WebActivity.this, "分享成功啦");

            LogUtils.error("===========分享成功啦=============" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortToast(WebActivity.this, "分享失败啦");
            LogUtils.error("===========分享失败啦=============" + share_media);
            LogUtils.error("===========分享失败啦=============" + throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(WebActivity.this, "分享取消了");
            LogUtils.error("===========分享取消了=============" + share_media);
        }
    };

    private Dialog showDialog() {
        // Any previous dialog is cancelled first, so dialog always refers to the newest one, and
        // that is the one a later result dismisses.
        if (dialog != null) dialog.cancel();
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    /***************************************************************************************************************/


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Downloads saveUrl on this worker thread. 1001 means the image was saved; 1002 means
            // the URL was null or empty, or no bitmap came back.
            Message message = new Message();
            if (saveUrl != null && !saveUrl.equals("")) {
                Bitmap bitmap = Utils.getBitmap(saveUrl);
                if (bitmap != null) {
                    Utils.saveImageToGallery(WebActivity.this, bitmap);
                    message.what = 1001;
                } else {
                    message.what = 1002;
                }
            } else {
                message.what = 1002;
            }

            // The result goes back to the UI thread through handler, which shows a toast and
            // dismisses the dialog.
            handler.sendMessage(message);
        }
    };

    Runnable baseRun = new Runnable() {
        @Override
        public void run() {
            // shareBase is passed straight to stringToBitmap. A decoded bitmap is sent as msg.obj
            // with 1003; otherwise 1004 is sent.
            Bitmap bitmap = Utils.stringToBitmap(shareBase);
            LogUtils.error("====Runnable====bitmap==========" + bitmap);
            Message message = new Message();
            if (bitmap != null) {
                message.what = 1003;
                message.obj = bitmap;
            } else {
                message.what = 1004;
            }
            handler.sendMessage(message);
        }
    };
    Runnable imageRun = new Runnable() {
        @Override
        public void run() {
            // Uses the same 1001/1002 codes as runnable, but the bitmap is decoded from the base64
            // text in baseImage instead of downloaded.
            Message message = new Message();
            if (baseImage != null && !baseImage.equals("")) {
                Bitmap bitmap = Utils.stringToBitmap(baseImage);
                if (bitmap != null) {
                    Utils.saveImageToGallery(WebActivity.this, bitmap);
                    message.what = 1001;
                } else {
                    message.what = 1002;
                }
            } else {
                message.what = 1002;
            }

            handler.sendMessage(message);
        }
    };

    /**
     * Created while the activity is constructed on the UI thread, so the no-argument Handler uses
     * that thread's looper and every code is handled there. 1001/1002 end a save and dismiss the
     * dialog. 1003/1004 end a base64 share and leave the dialog alone.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    ToastUtils.showShortToast(WebActivity.this, "图片保存成功");
                    if (dialog != null) dialog.dismiss();
                    break;
                case 1002:
                    ToastUtils.showShortToast(WebActivity.this, "图片保存失败");
                    if (dialog != null) dialog.dismiss();
                    break;
                case 1003:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    LogUtils.error("====Handler====bitmap==========" + bitmap);
                    shareImageBase(bitmap);
                    break;
                case 1004:
                    ToastUtils.showShortToast(WebActivity.this, "图片分享失败");
                    break;

            }
            super.handleMessage(msg);
        }
    };

    private void setListeners() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Uses the same title removal as the back arrow in onClick. Keys other than back go to
        // super without clearing cookies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {   //设置回退按钮，如果点击的是回退按钮，那么页面返回；点击其它的返回按钮，则退出！
            webView.goBack();
            int size = titles.size();
            if (size>1){
                titles.remove(size-1);
                webTextMiddle.setText(titles.get(size-2));
            }
            flag = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back with no history left clears cookies before super handles the key.
                clearWebViewCache();
            }
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 根据网页能否回退，显示或隐藏顶部左侧的关闭文字
     */
    private void setView() {
        if (webView.canGoBack()) {
            webTextLeft.setClickable(true);
            webTextLeft.setVisibility(View.VISIBLE);
        } else {
            webTextLeft.setClickable(false);
            webTextLeft.setVisibility(View.INVISIBLE);
        }
    }



    public void clearWebViewCache() {
        //清除cookie
        CookieSyncManager.createInstance(this);
        // removeAllCookie clears the cookies of every site the app's WebViews have used, not only
        // this page's.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI, so a share that leaves for another app can report
        // its outcome to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // The dialog is dismissed so it does not outlive the activity's window.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the onClick handlers through
        // WebActivity_ViewBinding.
        ButterKnife.bind(this);
    }


}
