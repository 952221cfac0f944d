/*
 * Builds a title bar from an inflated layout holding a left icon, left text, middle text, right
 * text and right icon, plus a divider line. Each constructor funnels into init, which reads the
 * top_title attributes, applies sizes, colors, icons and texts, then calls changeUI. changeUI
 * decides which side controls are visible, invisible or gone, and which take clicks. The icon
 * resource ids and the left and right text fields are the shared state: each icon setter and each
 * left or right text setter updates one of them and reruns changeUI. Clicks on the five controls
 * all arrive at onClick, which forwards each one to its own optional listener.
 */
package com.evdeno.ffb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeno.ffb.R;

/**
 * Acts as the click listener of all five child controls, so one dispatcher decides which
 * registered callback runs.
 */
public class TopTitleView extends LinearLayout implements View.OnClickListener {
    private View rootView;
    private TextView tvLeft, tvRight, tvMiddle;
    private ImageView ivLeft, ivRight;
    /**
     * Icon resource ids, where 0 means no icon; changeUI reads these values rather than asking the
     * ImageViews.
     */
    private int ivLeftRes, ivRightRes;
    /**
     * Left, middle and right titles; null and the empty string both count as no text.
     */
    private String leftText,middleText,rightText;
    private float tvLeftSize = 13,tvRightSize = 13,tvMiddleSize = 16;
    /**
     * Zero means no color was given, and init then leaves the TextView's layout color in place.
     */
    private int tvLeftColor,tvRightColor,tvMiddleColor;
    private View topLine;
    /**
     * Any of these may stay null, in which case onClick skips the matching control's callback.
     */
    private ImageLeftListener mImageLeftListener;
    private TextLeftListener mTextLeftListener;
    private ImageRightListener mImageRightListener;
    private TextRightListener mTextRightListener;
    private TextMiddleListener mTextMiddleListener;

    public TopTitleView(Context context) {
        super(context);
        // With null attrs init skips attribute reading, so icons and colors stay 0 and texts stay
        // null. changeUI then reaches its final branch and every side control ends up gone.
        init(context, null, -1, -1);
    }

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public TopTitleView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        // init never passes defStyleAttr or defStyleRes to obtainStyledAttributes, so these style
        // arguments only reach the superclass constructor.
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopTitleView(Context context, AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflating with this as root attaches the layout's views as children, which is why the
        // findViewById calls below, made on this view, can find them.
        rootView = LayoutInflater.from(context).inflate(R.layout.top_title_layout, this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvMiddle = (TextView) findViewById(R.id.tv_middle);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        topLine = findViewById(R.id.top_line);
        // API 21 及以上隐藏顶部分割线
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            topLine.setVisibility(GONE);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }
        // All five controls share one listener, and onClick tells them apart by view id.
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvMiddle.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        if (attrs != null) {
            // Only attrs and the top_title styleable are passed here; the constructor's style
            // arguments are not.
            TypedArray ta = context
                    .obtainStyledAttributes(attrs, R.styleable.top_title);
            ivLeftRes = ta.getResourceId(R.styleable.top_title_tt00_left_image, 0);
            ivRightRes = ta.getResourceId(R.styleable.top_title_tt01_right_image, 0);
            leftText = ta.getString(R.styleable.top_title_tt02_left_text);
            middleText = ta.getString(R.styleable.top_title_tt04_middle_text);
            rightText = ta.getString(R.styleable.top_title_tt03_right_text);
            // Sizes are read as plain floats and later passed to setTextSize(float), which treats
            // them as scaled pixels; 13 and 16 apply when an attribute is absent.
            tvLeftSize = ta.getFloat(R.styleable.top_title_tt06_left_text_size, 13);
            tvRightSize = ta.getFloat(R.styleable.top_title_tt07_right_text_size, 13);
            tvMiddleSize = ta.getFloat(R.styleable.top_title_tt05_middle_text_size, 16);
            // A missing color attribute yields 0, which the checks below treat as unset.
            tvLeftColor = ta.getColor(R.styleable.top_title_tt09_left_text_color, 0);
            tvRightColor = ta.getColor(R.styleable.top_title_tt10_right_text_color, 0);
            tvMiddleColor = ta.getColor(R.styleable.top_title_tt08_middle_text_color, 0);
            // Recycling hands the TypedArray back for reuse, so no reads from it may follow this
            // call.
            ta.recycle();
        }
        // With no attrs the size fields keep their defaults, 13 for the sides and 16 for the middle.
        tvLeft.setTextSize(tvLeftSize);
        // Only nonzero colors are applied; with 0 the TextView keeps whatever color the layout
        // gave it.
        if (tvLeftColor != 0) tvLeft.setTextColor(tvLeftColor);
        tvRight.setTextSize(tvRightSize);
        if (tvRightColor != 0) tvRight.setTextColor(tvRightColor);
        tvMiddle.setTextSize(tvMiddleSize);
        if (tvMiddleColor != 0) tvMiddle.setTextColor(tvMiddleColor);
        // A 0 id means no icon was given, so the ImageView keeps its layout-defined image.
        if (ivLeftRes != 0) ivLeft.setImageResource(ivLeftRes);
        if (ivRightRes != 0) ivRight.setImageResource(ivRightRes);
        // Null or empty titles leave the layout's text untouched. A title made only of spaces is
        // still applied and counts as text in changeUI.
        if (leftText != null && !leftText.equals("")) {
            tvLeft.setText(leftText);
        }
        if (rightText != null && !rightText.equals("")) {
            tvRight.setText(rightText);
        }
        if (middleText != null && !middleText.equals("")) {
            tvMiddle.setText(middleText);
        }
        // changeUI decides from the fields, not from what the views show, so it must run after
        // every field above is final.
        changeUI();
    }

    /**
     * Records the id so changeUI can re-evaluate the side layout; passing 0 makes changeUI treat
     * the left icon as absent.
     */
    public void setIvLeft(int ivLeftRes) {
        this.ivLeftRes = ivLeftRes;
        ivLeft.setImageResource(ivLeftRes);
        changeUI();
    }

    public void setIvRight(int ivRightRes) {
        this.ivRightRes = ivRightRes;
        ivRight.setImageResource(ivRightRes);
        changeUI();
    }

    /**
     * The string is stored untrimmed, so a title of spaces counts as text here, unlike the
     * resource overload.
     */
    public void setTvLeft(String leftText) {
        this.leftText = leftText;
        tvLeft.setText(leftText);
        changeUI();
    }

    public void setTvLeft(int tvLeftRes) {
        // The TextView resolves the resource, and the shown text is read back trimmed so changeUI
        // sees the actual string. A resource of only spaces therefore counts as no text.
        tvLeft.setText(tvLeftRes);
        leftText = tvLeft.getText().toString().trim();
        changeUI();
    }

    public void setTvRight(String rightText) {
        this.rightText = rightText;
        tvRight.setText(rightText);
        changeUI();
    }

    public void setTvRight(int tvRightRes) {
        tvRight.setText(tvRightRes);
        rightText = tvRight.getText().toString().trim();
        changeUI();
    }

    /**
     * changeUI takes no account of the middle title, so neither middle setter calls it.
     */
    public void setTvMiddle(String middleText) {
        this.middleText = middleText;
        tvMiddle.setText(middleText);
    }

    public void setTvMiddle(int tvMiddleRes) {
        tvMiddle.setText(tvMiddleRes);
        middleText = tvMiddle.getText().toString().trim();
    }

    /**
     * Each listener setter returns this so calls can be chained; passing null turns that callback
     * off.
     */
    public TopTitleView setImageLeftListener(ImageLeftListener imageLeftListener) {
        mImageLeftListener = imageLeftListener;
        return this;
    }

    public TopTitleView setTextLeftListener(TextLeftListener textLeftListener) {
        mTextLeftListener = textLeftListener;
        return this;
    }

    public TopTitleView setImageRightListener(ImageRightListener imageRightListener) {
        mImageRightListener = imageRightListener;
        return this;
    }

    public TopTitleView setTextRightListener(TextRightListener textRightListener) {
        mTextRightListener = textRightListener;
        return this;
    }

    public TopTitleView setTextMiddleListener(TextMiddleListener textMiddleListener) {
        mTextMiddleListener = textMiddleListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by the clicked child's id. An id without a case, or a case whose listener is
        // null, does nothing.
        switch (v.getId()) {
            case R.id.iv_left:
                if (mImageLeftListener != null) {
                    mImageLeftListener.onClick(v);
                }
                break;
            case R.id.tv_left:
                if (mTextLeftListener != null) {
                    mTextLeftListener.onClick(v);
                }
                break;
            case R.id.tv_middle:
                if (mTextMiddleListener != null) {
                    mTextMiddleListener.onClick(v);
                }
                break;
            case R.id.tv_right:
                if (mTextRightListener != null) {
                    mTextRightListener.onClick(v);
                }
                break;
            case R.id.iv_right:
                if (mImageRightListener != null) {
                    mImageRightListener.onClick(v);
                }
                break;
        }
    }

    // 根据左右图标与文字是否存在，调整各控件的可见性与可点击状态
    private void changeUI() {

        // Twelve explicit branches cover twelve of the sixteen present/absent combinations of left
        // icon, left text, right text and right icon. INVISIBLE keeps a control's space in the
        // layout while GONE removes it, and each branch picks one or the other per control. For
        // example, a left icon with no texts and no right icon lands here: the left icon shows and
        // is clickable, both texts are gone, and the right icon is invisible and unclickable.
        if (ivLeftRes != 0 && (leftText == null || leftText.equals("")) && (rightText == null || rightText.equals("")) && ivRightRes == 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setClickable(true);
            tvLeft.setVisibility(GONE);
            tvRight.setVisibility(GONE);
            ivRight.setVisibility(INVISIBLE);
            ivRight.setClickable(false);
        } else if (ivLeftRes != 0 && (leftText == null || leftText.equals("")) && (rightText == null || rightText.equals("")) && ivRightRes != 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setClickable(true);
            tvLeft.setVisibility(GONE);
            tvRight.setVisibility(GONE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setClickable(true);
        } else if (ivLeftRes != 0 && leftText != null && !leftText.equals("") && (rightText == null || rightText.equals("")) && ivRightRes == 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setClickable(true);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setClickable(true);
            tvRight.setVisibility(INVISIBLE);
            tvRight.setClickable(false);
            ivRight.setVisibility(INVISIBLE);
            ivRight.setClickable(false);
        } else if (ivLeftRes != 0 && leftText != null && !leftText.equals("") && (rightText == null || rightText.equals("")) && ivRightRes != 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setClickable(true);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setClickable(true);
            tvRight.setVisibility(INVISIBLE);
            tvRight.setClickable(false);
            ivRight.setVisibility(VISIBLE);
            ivRight.setClickable(true);
        } else if (ivLeftRes != 0 && leftText != null && !leftText.equals("") && rightText != null && !rightText.equals("") && ivRightRes != 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setClickable(true);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setClickable(true);
            tvRight.setVisibility(VISIBLE);
            tvRight.setClickable(true);
            ivRight.setVisibility(VISIBLE);
            ivRight.setClickable(true);
        } else if (ivLeftRes != 0 && (leftText == null || leftText.equals("")) && rightText != null && !rightText.equals("") && ivRightRes == 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setClickable(true);
            // GONE views get no touch events, so this branch leaves their clickable flags as they
            // were.
            tvLeft.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setClickable(true);
            ivRight.setVisibility(GONE);
        } else if (ivLeftRes != 0 && (leftText == null || leftText.equals("")) && rightText != null && !rightText.equals("") && ivRightRes != 0) {
            ivLeft.setVisibility(VISIBLE);
            ivLeft.setClickable(true);
            tvLeft.setVisibility(INVISIBLE);
            tvLeft.setClickable(false);
            tvRight.setVisibility(VISIBLE);
            tvRight.setClickable(true);
            ivRight.setVisibility(VISIBLE);
            ivRight.setClickable(true);
        } else if (ivLeftRes == 0 && leftText != null && !leftText.equals("") && rightText != null && !rightText.equals("") && ivRightRes == 0) {
            ivLeft.setVisibility(GONE);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setClickable(true);
            tvRight.setVisibility(VISIBLE);
            tvRight.setClickable(true);
            ivRight.setVisibility(GONE);
        } else if (ivLeftRes == 0 && leftText != null && !leftText.equals("") && (rightText == null || rightText.equals("")) && ivRightRes != 0) {
            ivLeft.setVisibility(GONE);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setClickable(true);
            tvRight.setVisibility(GONE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setClickable(true);
        } else if (ivLeftRes == 0 && (leftText == null || leftText.equals("")) && rightText != null && !rightText.equals("") && ivRightRes != 0) {
            // Only the right side has content, so both left controls go invisible and unclickable
            // and keep their space. The right-icon-only case below instead collapses the left text
            // to gone.
            ivLeft.setVisibility(INVISIBLE);
            ivLeft.setClickable(false);
            tvLeft.setVisibility(INVISIBLE);
            tvLeft.setClickable(false);
            tvRight.setVisibility(VISIBLE);
            tvRight.setClickable(true);
            ivRight.setVisibility(VISIBLE);
            ivRight.setClickable(true);
        } else if (ivLeftRes == 0 && (leftText == null || leftText.equals("")) && (rightText == null || rightText.equals("")) && ivRightRes != 0) {
            ivLeft.setVisibility(INVISIBLE);
            ivLeft.setClickable(false);
            tvLeft.setVisibility(GONE);
            tvRight.setVisibility(GONE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setClickable(true);
        } else if (ivLeftRes == 0 && (leftText == null || leftText.equals("")) && rightText != null && !rightText.equals("") && ivRightRes == 0) {
            // With just a right title, both icons are gone but the left text stays invisible and
            // keeps its space.
            ivLeft.setVisibility(GONE);
            tvLeft.setVisibility(INVISIBLE);
            tvLeft.setClickable(false);
            tvRight.setVisibility(VISIBLE);
            tvRight.setClickable(true);
            ivRight.setVisibility(GONE);
        } else {
            // The other combinations show each side control exactly when its icon or text is set.
            boolean hasLeft = leftText != null && !leftText.equals(""), hasRight = rightText != null && !rightText.equals("");
            // Four combinations reach here: both texts with only the left icon, both texts with
            // only the right icon, only the left text, and nothing at all. With nothing at all,
            // all four side controls end up gone.
            ivLeft.setVisibility(ivLeftRes != 0 ? VISIBLE : GONE);
            ivLeft.setClickable(ivLeftRes != 0);
            tvLeft.setVisibility(hasLeft ? VISIBLE : GONE);
            tvLeft.setClickable(hasLeft);
            tvRight.setVisibility(hasRight ? VISIBLE : GONE);
            tvRight.setClickable(hasRight);
            ivRight.setVisibility(ivRightRes != 0 ? VISIBLE : GONE);
            ivRight.setClickable(ivRightRes != 0);
        }

    }

    /**
     * Five single-method callback interfaces, one per child control; onClick passes the clicked
     * child view to the matching one.
     */
    public interface ImageLeftListener {
        void onClick(View view);
    }

    public interface TextLeftListener {
        void onClick(View view);
    }

    public interface ImageRightListener {
        void onClick(View view);
    }

    public interface TextRightListener {
        void onClick(View view);
    }

    public interface TextMiddleListener {
        void onClick(View view);
    }
}
