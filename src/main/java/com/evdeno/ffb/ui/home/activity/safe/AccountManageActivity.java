/*
 * Shows and edits the signed-in user's profile entries: avatar, nickname, sex and real-name
 * status, all read from the user record stored through ShUtils. Tapping the avatar row asks for
 * camera and storage permission, then opens a popup to take or pick a photo. The result goes
 * through the CropImage cropper, and the crop is copied into a PNG on external storage on a worker
 * thread and uploaded with LoginManager. The worker reports success or failure of the copy to the
 * main thread through handler. A successful upload puts the returned image address into the avatar
 * view and back into the stored user, while photoPath links takePicture to onActivityResult and
 * survives activity recreation through the saved state bundle.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.utils.ImageSizeView;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.manage_image_tou)
    RoundedImageView manageImageTou;
    @BindView(R.id.manage_relative_photo)
    RelativeLayout manageRelativePhoto;
    @BindView(R.id.manage_view_name)
    TextView manageViewName;
    @BindView(R.id.manage_relative_name)
    RelativeLayout manageRelativeName;
    @BindView(R.id.manage_view_sex)
    TextView manageViewSex;
    @BindView(R.id.manage_relative_sex)
    RelativeLayout manageRelativeSex;
    @BindView(R.id.manage_view_rela)
    TextView manageViewRela;
    @BindView(R.id.manage_relative_real)
    RelativeLayout manageRelativeReal;
    @BindView(R.id.manage_image_rela)
    ImageView manageImageRela;
    /**
     * Created in initView and used on each avatar-row tap to request runtime permissions.
     */
    private RxPermissions rxPermissions;

    /**
     * Request codes passed to startActivityForResult by takePicture and pickPhoto and matched
     * again in onActivityResult.
     */
    public static final int takePhotoCode = 16;//照相code
    public static final int pickPhotoCode = 17;//选择图片code
    /**
     * Absolute path of the file the camera app writes to; set in takePicture before launch and
     * read back when takePhotoCode returns.
     */
    private String photoPath;
    /**
     * Local path of the latest crop output, taken from the cropper's result URI.
     */
    private String cropPath;
    /**
     * The popup from the last showPopWindow call; its button handlers dismiss it through this
     * field.
     */
    private PopupWindow window;
    /**
     * Created on the main thread with the activity, so messages sent from the upload worker thread
     * are handled there, where a toast may be shown. 1001 marks a successful local copy and needs
     * no UI; 1002 marks a failed copy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    break;
                case 1002:
                    ToastUtils.showShortToast(AccountManageActivity.this, "上传图片错误");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        rxPermissions = new RxPermissions(this);
        // Sex and avatar are read once at setup; unlike the nickname and real-name status they are
        // not refreshed in onResume.
        UserBean bean = ShUtils.getUser(this);
        String image = bean.getHeadImg();
        String sex = bean.getSex();
        LogUtils.error("==========sex=========" + sex);
        // Null, empty and the literal text "null" all fall back to the same placeholder; a stored
        // sex of "null" shows the placeholder, not the word.
        if (sex != null && !sex.equals("")) {
            if (!sex.equals("null")) {
                manageViewSex.setText(sex);
            } else {
                manageViewSex.setText("保密");
            }
        } else {
            manageViewSex.setText("保密");
        }

        LogUtils.error("==========image===========" + image);
        // Glide shows the placeholder resource until the image at this address loads, and
        // dontAnimate sets it without a transition.
        Glide.with(this)
                .load(image)
                .placeholder(R.mipmap.user_image)
                .dontAnimate()
                .into(manageImageTou);

    }

    @OnClick({R.id.frag_image_back, R.id.manage_relative_photo, R.id.manage_relative_name,
            R.id.manage_relative_sex, R.id.manage_relative_real})
    public void onViewClicked(View view) {
        Intent intent;
        // Every bound row routes here, and the branch is picked by the clicked view's id.
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.manage_relative_photo:
                // RxPermissions emits a single true only when both permissions are granted; on any
                // denial the popup is not shown.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            showPopWindow();
                        }
                    }
                });
                break;
            case R.id.manage_relative_name:
                intent = new Intent(AccountManageActivity.this, AlterMessActivity.class);
                startActivity(intent);
                break;
            case R.id.manage_relative_real:
                // Reachable only while this row is clickable, which onResume turns off once a card
                // id is stored.
                intent = new Intent(AccountManageActivity.this, RealNameActivity.class);
                intent.putExtra("wayType","0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a nickname or card id saved by a screen opened
        // from here shows once that screen closes.
        UserBean bean = ShUtils.getUser(this);
        String nickName = bean.getNickname();
        LogUtils.error("==========nickName=========" + nickName);
        // Same fallback rule as for sex: null, empty or "null" shows the placeholder text.
        if (nickName != null && !nickName.equals("")) {
            if (!nickName.equals("null")) {
                manageViewName.setText(nickName);
            } else {
                manageViewName.setText("去设置");
            }
        } else {
            manageViewName.setText("去设置");
        }
        String cardId = ShUtils.getCardId(this);
        LogUtils.error("==========cardId=========" + cardId);
        // Any stored card id other than empty or "null" counts as verified: the row stops taking
        // clicks and manageImageRela goes INVISIBLE, which keeps its space so the row layout does
        // not shift.
        if (cardId != null && !cardId.equals("")) {
            if (!cardId.equals("null")) {
                manageViewRela.setText("已认证");
                manageRelativeReal.setClickable(false);
                manageImageRela.setVisibility(View.INVISIBLE);
            } else {
                manageViewRela.setText("未认证");
                manageRelativeReal.setClickable(true);
                manageImageRela.setVisibility(View.VISIBLE);
            }
        } else {
            manageViewRela.setText("未认证");
            manageRelativeReal.setClickable(true);
            manageImageRela.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContentResolver resolver = getContentResolver();
        LogUtils.error("============requestCode============" + requestCode);
        // Only successful camera or picker results start cropping; a cancelled capture or pick
        // leaves the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case takePhotoCode:
                    // photoPath was set by takePicture, or restored by onRestoreInstanceState if
                    // the activity was recreated while the camera app was open.
                    File file = new File(photoPath);
                    if (file.exists()) {
                        LogUtils.error("============file============" + file);
                    }
                    startCropImageActivity(Uri.fromFile(file));
                    break;
                case pickPhotoCode:
                    if (data != null) {
                        // The picker normally returns the chosen image as a URI.
                        Uri uri = data.getData();
                        if (uri != null) {
                            LogUtils.error("============uri============" + uri);
                            startCropImageActivity(uri);
                        } else {
                            // With no URI, the bitmap in the "data" extra is inserted into the
                            // media store to obtain one; if insertImage returns null, bitUri is
                            // null and startCropImageActivity shows the failure toast instead of
                            // cropping.
                            Bitmap bitmap = data.getParcelableExtra("data");
                            String inserted = MediaStore.Images.Media.insertImage(resolver, bitmap, null, null);
                            Uri bitUri = inserted == null ? null : Uri.parse(inserted);
                            LogUtils.error("============bitUri============" + bitUri);
                            startCropImageActivity(bitUri);
                        }

                    }

                    break;
            }
        }

        // Checked outside the RESULT_OK block so the cropper's error result code also reaches the
        // toast below; getActivityResult reads the crop outcome from the returned intent.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // getPath turns the result URI into the local path that upLoadFile decodes.
                cropPath = result.getUri().getPath();
                LogUtils.error("============cropPath============" + cropPath);
                upLoadFile(cropPath);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                ToastUtils.showShortToast(this, "Cropping failed: " + result.getError());
            }
        }
    }

    /**
     * Builds the bottom popup for choosing the photo source. The background is dimmed to 0.5 while
     * it shows and set back to 1 by the dismiss listener, and each button dismisses first, which
     * undoes the dim, before starting its action.
     */
    private void showPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.take_photo_pop, null);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Utils.backgroundAlpha(0.5f, this);
        // Focusable so the popup takes touches and key events, including back.
        window.setFocusable(true);
        // An opaque white background. A non-null background also lets a focusable
        // popup close on outside touch and back press on older platform versions.
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        window.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.take_photo_anim);
        // BOTTOM with zero offsets places the full-width popup at the bottom edge;
        // manageRelativePhoto only supplies the window to attach to.
        window.showAtLocation(manageRelativePhoto, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(1f, AccountManageActivity.this);
            }
        });
        view.findViewById(R.id.btn_take_photo).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                takePicture();
            }
        });
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                pickPhoto();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * A null URI, for example from a failed media-store insert, shows the failure toast; otherwise
     * the cropper opens with guidelines and reports back through onActivityResult with CropImage's
     * request code.
     */
    private void startCropImageActivity(Uri imageUri) {
        if (imageUri != null && !imageUri.equals("")) {
            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        } else {
            ToastUtils.showShortToast(this, "头像上传失败!");
        }
    }

    /**
     * Does the file work off the main thread. The cropped image at path is decoded through
     * ImageSizeView and written to a new PNG in the head folder, named after the current formatted
     * date-time; that copy, not the crop output, is what gets uploaded.
     */
    private void upLoadFile(final String path) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                File dir = new File(Environment.getExternalStorageDirectory() + "/fenfenbao/head");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String fileName = Utils.getFormattedDateTime() + ".png";
                File headFile = new File(dir.getAbsolutePath() + "/" + fileName);
                // One pooled message is sent once: 1001 after a successful write, 1002 after any
                // exception.
                Message msg = handler.obtainMessage();
                try {
                    if (!headFile.exists()) {
                        headFile.createNewFile();
                    }
                    Bitmap mBitmap = ImageSizeView.decodeBitmap(path, 200.0);
                    ImageSizeView.writeFile(headFile.getAbsolutePath(), mBitmap);
                    msg.obj = path;
                    msg.what = 1001;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                    // Returning here keeps a failed copy from being uploaded.
                    return;
                }
                String imagePath = headFile.getAbsolutePath();
                // Called on the worker thread, after the local copy is complete.
                uploadImage(fileName, imagePath);
            }
        }.start();
    }

    /**
     * Sends the file through LoginManager. Only a response whose code field is "1" changes
     * anything: its data field is loaded into the avatar and saved as headImg in the stored user,
     * so initView shows it next time. A missing field throws JSONException, which is only printed.
     */
    private void uploadImage(String fileName, String path) {
        new LoginManager(this).uploadImage(fileName, path,
                new ResultCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("code").equals("1")) {
                                String headImg = response.getString("data");
                                Glide.with(AccountManageActivity.this)
                                        .load(headImg)
                                        .placeholder(R.mipmap.user_image)
                                        .dontAnimate()
                                        .into(manageImageTou);
                                UserBean bean = ShUtils.getUser(AccountManageActivity.this);
                                bean.setHeadImg(headImg);
                                ShUtils.setUser(AccountManageActivity.this, bean);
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


    /**
     * 开启相机
     */
    private void takePicture() {
        // The camera writes into a folder on external storage, so nothing launches unless it is
        // mounted; otherwise a long toast is shown.
        String mediaStorageState = Environment.getExternalStorageState();
        //如果存在SD卡
        if (mediaStorageState.equals(Environment.MEDIA_MOUNTED)) {
            //创建路径
            File dir = new File(Environment.getExternalStorageDirectory() + "/fenfenbao/head");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String picName = Utils.getFormattedDateTime() + ".jpg";
            File f = new File(dir, picName);
            // Recorded before launch because the camera result carries no path; onActivityResult
            // rebuilds the file from this field.
            photoPath = f.getAbsolutePath();
            Uri u;
            // From API 24 on, handing a file URI to another app throws FileUriExposedException, so
            // a FileProvider content URI is used instead; its authority must match the provider
            // declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                u = FileProvider.getUriForFile(this, "com.evdeno.ffb.fileprovider", f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                u = Uri.fromFile(f);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            }
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, takePhotoCode);
        } else {
            Toast.makeText(this, "无内置内存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择相片
     */
    private void pickPhoto() {
        // The picker opens only when external storage is mounted.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //创建路径
            File dir = new File(Environment.getExternalStorageDirectory() + "/fenfenbao/head");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String picName = Utils.getFormattedDateTime() + ".jpg";
            File f = new File(dir, picName);
            Uri imageUri = Uri.fromFile(f);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // These extras ask for an output file and returned data; onActivityResult handles both
            // a returned URI and a bitmap in the "data" extra.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, pickPhotoCode);
        }
    }

    /**
     * Deletes each file under the head folder and then the folder itself, but only when the
     * listing is non-empty; a missing or empty folder is left alone.
     */
    private void cleanCache() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/fenfenbao/head");
        File[] files = null;
        if (dir.exists()) {
            files = dir.listFiles();
        }
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
            dir.delete();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the activity can be destroyed while the camera app is in front; without it
        // the camera result could not find the captured file.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Keeps a photoPath already set in this instance and takes the saved one only when the
            // field is empty.
            if (TextUtils.isEmpty(photoPath)) {
                photoPath = savedInstanceState.getString("photoPath");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the captured photos and upload copies in the head folder when the screen is
        // destroyed.
        cleanCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds AccountManageActivity_ViewBinder and fills the bound fields and the
        // click handler from the current content view, so the layout must already be set when this
        // runs.
        ButterKnife.bind(this);
    }
}
