/*
 * Drives the mine tab and its account screens end to end under Robolectric, against the server
 * that JobTestBase starts. Each test logs in through openMine, then clicks and types. When a
 * screen starts another, the test builds the next one itself from the recorded intent and hands
 * results back with receiveResult. The call helper changes account data on the server through
 * LoginManager and the stored session, and the tests then check that the screens show it after a
 * pull-down or a resume. The replies list and the recorder callback are shared by every call
 * within one test.
 */
package com.evdeno.ffb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.home.activity.MainActivity;
import com.evdeno.ffb.ui.home.activity.safe.AccountManageActivity;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.safe.AlterMessActivity;
import com.evdeno.ffb.ui.home.activity.safe.BankActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.MoneyActivity;
import com.evdeno.ffb.ui.home.activity.safe.RealNameActivity;
import com.evdeno.ffb.utils.ShUtils;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11, jobs 1-3: the mine tab, account management and the bank card. */
public class MineJobTest extends JobTestBase {

    @Test
    public void mineShowsTheAccountAndReloadsOnPullDownAndOnReturn() {
        ActivityController<MainActivity> main = openMine(SEEDED_PHONE);
        MainActivity activity = main.get();
        // The texts helper joins the nine view texts with "|". Here the name shows "Hi," with
        // nothing after it, and the bank text is empty, which gives the trailing "|".
        assertEquals("Hi,|ID:100001|264.00|264.00|45.00|9|8|1|", texts(activity, R.id.frag_view_name,
                R.id.frag_view_phone, R.id.frag_view_all, R.id.frag_view_money, R.id.frag_view_today,
                R.id.frag_view_order_all, R.id.frag_view_order_yes, R.id.frag_view_order_back, R.id.frag_view_bank));
        // Before any real-name check, the bind link is hidden and the auth image is the "no"
        // mipmap.
        assertEquals(View.GONE, activity.findViewById(R.id.frag_view_binding).getVisibility());
        assertEquals(R.mipmap.image_auth_no, drawableRes(activity, R.id.frag_image_auth));

        // Changed on another device: the nickname shows after a pull-down.
        call(m -> m.setNickName("Tom", recorder));
        // The new nickname appears only once the pull-down refresh reloads the account. waitUntil
        // keeps the looper and clock running until it does.
        pullDown(activity.findViewById(R.id.frag_mater_refresh));
        waitUntil("nickname", () -> text(activity, R.id.frag_view_name).equals("Hi,Tom"));

        // Real name and bank show on the return from another screen.
        call(m -> m.setRealName("张三", "11010519491231002X", recorder));
        // Both changes reach the server while the tab is still shown. The card's last four digits,
        // 7890, are what the tab later shows in parentheses after the bank name.
        call(m -> m.bindBank("1", "6222021234567890", "建设银行", "2", recorder));
        click(activity, R.id.frag_image_tou);
        waitForStart(activity, AccountManageActivity.class);
        // Only the start of the account screen is awaited; that screen is never built. Stopping
        // and resuming the main screen then runs its return path, which reloads the tab.
        main.pause().stop().restart().resume();
        waitUntil("bank", () -> text(activity, R.id.frag_view_bank).equals("建设银行(7890)"));
        assertEquals(R.mipmap.image_auth_yes, drawableRes(activity, R.id.frag_image_auth));
        assertEquals("更换", text(activity, R.id.frag_view_binding));
    }

    @Test
    public void accountManagementChangesAvatarNicknameAndRealName() throws Exception {
        ActivityController<MainActivity> main = openMine(SEEDED_PHONE);
        MainActivity mainScreen = main.get();
        click(mainScreen, R.id.frag_image_tou);
        // The click only records the intent, so the account screen is built here from the awaited
        // intent.
        ActivityController<AccountManageActivity> manage = Robolectric.buildActivity(AccountManageActivity.class,
                waitForStart(mainScreen, AccountManageActivity.class)).setup();
        AccountManageActivity activity = manage.get();
        assertEquals("去设置|未认证", texts(activity, R.id.manage_view_name, R.id.manage_view_rela));

        // Avatar: permission, camera or gallery, crop, upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions and mounted storage are set before the popup opens, so its buttons go on to
        // start the camera or gallery intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity, R.id.manage_relative_photo);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        // The camera choice is only checked for its action. The gallery choice is the one carried
        // through to the crop.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        click(activity, R.id.manage_relative_photo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 800x600 PNG in the cache dir is returned as the gallery pick. After cropping and
        // upload, the server copy must be 200x200.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = waitForStart(activity, CropImageActivity.class);
        CropImageActivity crop = open(CropImageActivity.class, cropIntent);
        clickButton(crop, "裁剪");
        // The crop screen's result and intent are passed back by hand, keyed by the same crop
        // intent the account screen started.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The stored head image becomes non-empty once the upload reply is saved. Decoding from
        // that URL checks what the server holds.
        waitUntil("avatar stored", () -> !ShUtils.getUser(activity).getHeadImg().isEmpty());
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(ShUtils.getUser(activity).getHeadImg()).openStream());
        assertEquals("200x200", uploaded.getWidth() + "x" + uploaded.getHeight());
        // The placeholder's centre pixel is the baseline. The avatar counts as shown once the
        // view's centre pixel differs from it.
        Bitmap none = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.user_image);
        int placeholder = none.getPixel(none.getWidth() / 2, none.getHeight() / 2);
        waitUntil("avatar shown", () -> centre(activity, R.id.manage_image_tou) != placeholder);

        // Nickname: symbols are refused, letters are saved.
        click(activity, R.id.manage_relative_name);
        AlterMessActivity alter = open(AlterMessActivity.class, waitForStart(activity, AlterMessActivity.class));
        type(alter, R.id.alter_edit, "Tom_1");
        click(alter, R.id.alter_view_save);
        // "Tom_1" is refused for its underscore and digit. The screen stays open, so the same
        // field is retyped.
        waitForToast("昵称只能由汉字和英文组成!");
        type(alter, R.id.alter_edit, "Tom");
        click(alter, R.id.alter_view_save);
        // A successful save finishes the nickname screen. The stored user then holds the new
        // nickname next to the unchanged phone.
        waitUntil("nickname saved", alter::isFinishing);
        assertEquals(SEEDED_PHONE + " Tom", ShUtils.getUser(alter).getPhone() + " " + ShUtils.getUser(alter).getNickname());

        // Real name: a bad check digit is refused, a good number is saved and, from here, nothing follows.
        click(activity, R.id.manage_relative_real);
        RealNameActivity real = open(RealNameActivity.class, waitForStart(activity, RealNameActivity.class));
        type(real, R.id.real_edit_name, "张三");
        // The two numbers differ only in the check digit. Under ISO 7064 MOD 11-2, the weighted
        // sum of the first 17 digits is 167, and 167 mod 11 = 2, which maps to X. So an ending of
        // 1 is refused.
        type(real, R.id.real_edit_card, "110105194912310021");
        click(real, R.id.real_view_save);
        waitForToast("请填写正确的身份证号");
        type(real, R.id.real_edit_card, "11010519491231002X");
        // Empties the queue of earlier starts, so the null check after saving sees only what this
        // save started.
        while (shadowOf(real).getNextStartedActivity() != null) {
            // Earlier starts are not this screen's.
        }
        click(real, R.id.real_view_save);
        waitForToast("实名认证成功!");
        assertEquals(true, real.isFinishing());
        // Opened from the account screen, a successful real-name save just finishes. Unlike the
        // path in passRealName, it starts no card binding.
        assertEquals(null, shadowOf(real).getNextStartedActivity());

        // Resuming the account screen reloads both labels from the stored user.
        manage.pause().stop().restart().resume();
        assertEquals("Tom|已认证", texts(activity, R.id.manage_view_name, R.id.manage_view_rela));

        // Back on mine, the new avatar comes from the server.
        main.pause().stop().restart().resume();
        // After its resume reload, the main screen shows the uploaded avatar, compared against the
        // same placeholder pixel.
        waitUntil("avatar on mine", () -> centre(mainScreen, R.id.frag_image_tou) != placeholder);
    }

    @Test
    public void bankCardIsBoundAfterRealNameThenChangedFromMine() {
        // This phone's account starts with no real name and no card, so the bank row leads to the
        // real-name screen first.
        ActivityController<MainActivity> main = openMine("13700137000");
        MainActivity activity = main.get();
        click(activity, R.id.frag_relative_bank);
        BindingBankActivity bind = passRealName(activity);
        assertEquals("绑定银行卡|张三", texts(bind, R.id.frag_view_title, R.id.binding_edit_name));
        // Under the Luhn check, 6222021234567890 sums to 56 and is refused. The number ending in 4
        // sums to 60, which is valid.
        typeKeys(bind, R.id.binding_edit_bank, "6222021234567890");
        click(bind, R.id.banding_text_button);
        waitForToast("请填写正确银行卡号");
        // Bank row 1 with this card is what the tab later shows as the bank name plus 7894.
        bindCard(bind, "6222021234567894", 1, "绑定成功");

        main.pause().stop().restart().resume();
        waitUntil("bank on mine", () -> text(activity, R.id.frag_view_bank).equals("建设银行(7894)"));
        click(activity, R.id.frag_relative_bank);
        bind = open(BindingBankActivity.class, waitForStart(activity, BindingBankActivity.class));
        assertEquals("更换银行卡", text(bind, R.id.frag_view_title));
        // Once a card is bound, the bank row opens binding directly, titled as a change. Row 0 and
        // the Luhn-valid card ending 1236 replace the old card.
        bindCard(bind, "6217000000001236", 0, "更换成功");
        main.pause().stop().restart().resume();
        waitUntil("new bank on mine", () -> text(activity, R.id.frag_view_bank).equals("工商银行(1236)"));
    }

    @Test
    public void withdrawWithoutCardOpensTheWithdrawPageAfterBinding() {
        MainActivity activity = openMine(SEEDED_PHONE).get();
        click(activity, R.id.frag_relative_money);
        MoneyActivity money = open(MoneyActivity.class, waitForStart(activity, MoneyActivity.class));
        click(money, R.id.money_view_btn);
        BindingBankActivity bind = passRealName(money);
        bindCard(bind, "6222021234567894", 1, "绑定成功");
        // After binding that began from the withdraw button, the binding screen starts the web
        // screen. Its saleUrl extra must be an https URL ending in /withDrawPage.
        assertEquals(true, waitForStart(bind, WebActivity.class).getStringExtra("saleUrl").matches("https://.*/withDrawPage"));
    }

    /** Verifies the real name on the screen that from opened; which goes on to the card binding opened here. */
    private static BindingBankActivity passRealName(Activity from) {
        // The caller has already clicked something on from that starts the real-name screen.
        // Saving a valid name and number there makes it start the binding screen.
        RealNameActivity real = open(RealNameActivity.class, waitForStart(from, RealNameActivity.class));
        type(real, R.id.real_edit_name, "张三");
        type(real, R.id.real_edit_card, "11010519491231002X");
        click(real, R.id.real_view_save);
        return open(BindingBankActivity.class, waitForStart(real, BindingBankActivity.class));
    }

    /** Types the card, picks the bank at row from the server's list and submits. */
    private void bindCard(BindingBankActivity bind, String card, int row, String toast) {
        // Clicks the bank image before typing the card number.
        click(bind, R.id.binding_image_bank);
        typeKeys(bind, R.id.binding_edit_bank, card);
        click(bind, R.id.binding_relative_bank);
        // The bank picker is started for a result, so it is built from that recorded intent.
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        BankActivity bank = open(BankActivity.class, pick);
        ListView list = bank.findViewById(R.id.frag_list_view);
        // The bank list loads from the server. The pick waits until all three rows are there.
        waitUntil("banks", () -> list.getAdapter().getCount() == 3);
        // Clicking the row with its own view sets the picker's result, which is then handed back
        // under the same intent.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(bind).receiveResult(pick, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        click(bind, R.id.banding_text_button);
        waitUntil(toast, () -> {
            // The toast uses a custom view, so its text is read from toast_text inside that view
            // rather than from the toast's own text.
            View shown = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
            return shown != null && toast.equals(((TextView) shown.findViewById(R.id.toast_text)).getText().toString());
        });
        assertEquals(true, bind.isFinishing());
    }

    /** Types key by key at the cursor, as the keyboard does (the card field formats as it goes). */
    private static void typeKeys(Activity activity, int id, String keys) {
        EditText edit = activity.findViewById(id);
        for (char c : keys.toCharArray()) {
            // Inserts at the cursor, one character at a time, so the field's formatting runs after
            // each key as it would with a keyboard. setText would replace the whole text in one
            // step.
            edit.getText().insert(edit.getSelectionStart(), String.valueOf(c));
        }
    }

    private ActivityController<MainActivity> openMine(String phone) {
        // login returns the main screen's intent. ll_ind_3 selects the mine tab, and an "ID:"
        // prefix on the phone view shows that the account reply has arrived.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login(phone)).setup();
        click(main.get(), R.id.ll_ind_3);
        waitUntil("account", () -> text(main.get(), R.id.frag_view_phone).startsWith("ID:"));
        return main;
    }

    private static void clickButton(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Takes the first view whose text contains the label. If none matches, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Filled by recorder: each response adds its "code" field as a string, and each error adds its
     * message. So "[1]" in call means exactly one reply, with code 1.
     */
    private final List<String> replies = new ArrayList<>();
    private final ResultCallback recorder = new ResultCallback() {
        @Override
        public void onResponse(JSONObject response) {
            replies.add(response.optString("code"));
        }

        @Override
        public void onError(String msg, boolean isRequest) {
            replies.add(msg);
        }

        @Override
        public void onFinish() {
        }
    };

    /** Makes one server call with the stored session and waits for its reply, which must be code 1. */
    private void call(java.util.function.Consumer<LoginManager> request) {
        replies.clear();
        request.accept(new LoginManager(RuntimeEnvironment.getApplication()));
        waitUntil("reply", () -> !replies.isEmpty());
        assertEquals("[1]", replies.toString());
    }

    /** A finger dragging the view down by 300 px from its top. */
    private static void pullDown(View view) {
        // Every event shares the down time t. The finger goes down at y=10, then ten moves run
        // from y=40 to y=310 in 30 px steps, and it lifts at 310: a drag of 300 px.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 310; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 310, 0));
    }

    /** The centre pixel of the picture a rounded image view shows (legacy graphics: a loaded one reads 0). */
    private static int centre(Activity activity, int id) {
        // Casts the view's drawable to a RoundedDrawable, so this fails if the view holds any
        // other kind of drawable.
        Bitmap shown = ((RoundedDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getSourceBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static int drawableRes(Activity activity, int id) {
        // Returns the resource id the drawable was created from, so asserts can compare mipmap ids
        // directly.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String texts(Activity activity, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // Puts a separator before every text but the first, so an empty text still takes its
            // slot. An empty last text leaves a trailing "|".
            sb.append(i > 0 ? "|" : "").append(text(activity, ids[i]));
        }
        return sb.toString();
    }
}
