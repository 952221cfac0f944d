/*
 * Lets the user type feedback and send it to the server. A text watcher updates the character
 * count and the Send button's look on every edit. It cuts text back when the trimmed length passes
 * 200. On Send, the trimmed text is checked; empty input gets a toast, otherwise a progress dialog
 * appears and LoginManager.setFeedback posts the text. A response with code "1" shows the returned
 * data as a toast and closes the screen. The callback's onFinish dismisses the dialog. The idea
 * field is shared by the watcher and the Send handler, and each rewrites it from the edit box.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeaActivity extends BaseActivity {

    @BindView(R.id.idea_edit_text)
    EditText ideaEditText;
    @BindView(R.id.idea_text_send)
    TextView ideaTextSend;
    @BindView(R.id.idea_text_num)
    TextView ideaTextNum;
    @BindView(R.id.idea_text_number)
    TextView ideaTextNumber;
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;

    /**
     * The one progress dialog in use; showDialog replaces it, and onFinish and onDestroy dismiss
     * it.
     */
    private ProgressDialog dialog;
    /**
     * Trimmed feedback text, rewritten on every edit and again on Send before sendIdea reads it.
     */
    private String idea;

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_z;
    }

    @Override
    public void initView() {

        setStatusBarColor(R.color.title_back_color);
        ideaEditText.addTextChangedListener(mTextWatcher);

    }

    @OnClick({ R.id.top_relative_left, R.id.idea_text_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.top_relative_left:
                finish();
                break;
            case R.id.idea_text_send:
                //发送
                idea=ideaEditText.getText().toString().trim();
                // Text of only spaces trims to length 0 and is rejected like empty input.
                if (idea.length()>0){
                    sendIdea();
                }else {
                    ToastUtils.showShortToast(this,"意见内容不能为空!");
                }

                break;
        }
    }

    private void sendIdea() {
        showDialog();
        // Only code "1" leads to any action. Other codes, a response without a code, and onError
        // leave the screen open with no message.
        new LoginManager(IdeaActivity.this).setFeedback(idea, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String code=response.getString("code");
                    if (code.equals("1")){
                        String data=response.getString("data");
                        ToastUtils.showShortToast(IdeaActivity.this,data);
                        IdeaActivity.this.finish();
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
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Cancels any earlier dialog first, so repeated sends never stack two progress dialogs.
     */
    private Dialog showDialog(){
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart ;
        private int editEnd ;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cursor range is captured before any edit, because the over-limit branch deletes
            // relative to it.
            editStart = ideaEditText.getSelectionStart();
            editEnd = ideaEditText.getSelectionEnd();
            idea = ideaEditText.getText().toString().trim();
            // The counter shows the trimmed length, so leading and trailing spaces are not
            // counted.
            ideaTextNum.setText("" + idea.length());
            if (idea.length() > 0) {
                ideaTextSend.setBackgroundResource(R.drawable.bg_kiting_z);
                ideaTextSend.setTextColor(getResources().getColor(R.color.sweet_bg_color));
                // Typing a 201st character with the cursor at 201 deletes the range 200 to 201,
                // that is, the character just typed. setText then runs this watcher again on the
                // 200-character text, which passes the check.
                if (idea.length() > 200) {
                    ToastUtils.showShortToast(IdeaActivity.this, "你输入的字数已经超过了限制!");
                    s.delete(editStart - 1, editEnd);
                    int sele = editStart ;
                    ideaEditText.setText(s);
                    ideaEditText.setSelection(sele);
                }
            } else {
                // An empty or blank entry returns the Send button to its inactive background and
                // text colour.
                ideaTextSend.setBackgroundResource(R.drawable.bg_con_z);
                ideaTextSend.setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    };
}
