/*
 * Bottom tab bar of up to four tabs, each a RippleView wrapping an ImageView, with icons and the
 * starting tab taken from XML attributes. Construction inflates the layout, reads the attributes,
 * hides any tab lacking its normal or its selected icon, then selects the starting index. Taps go
 * through onClick to selectIndex, which puts the old tab back to its normal icon, shows the
 * selected icon of the new tab and tells the listener. The index field is the state these steps
 * share.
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

import com.evdeno.ffb.R;

/**
 * 底部指示器
 */

public class BtmIndView extends LinearLayout implements View.OnClickListener {

    private ImageView iView1, iView2, iView3, iView4;
    private View rootView;
    private RippleView llInd1, llInd2, llInd3, llInd4;
    /**
     * Drawable resource ids, -1 meaning the attribute was absent; a tab stays visible only when
     * both its normal and selected ids are set.
     */
    private int image1 = -1, imageSelect1 = -1, image2 = -1, imageSelect2 = -1, image3 = -1, imageSelect3 = -1, image4 = -1, imageSelect4 = -1;
    private String text1, text2, text3, text4;
    private int color, selectColor;
    /**
     * Currently selected tab, 0 to 3, or -1 for none; selectIndex reads it to know which icon to
     * restore.
     */
    private int index = -1;
    private View line;

    private IndicatorChangerListener mListener;

    /**
     * Returns this for chaining. The constructors run selectIndex before any listener can be set,
     * so the starting selection is not reported to it.
     */
    public BtmIndView setListener(IndicatorChangerListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public BtmIndView(Context context) {
        super(context);
        initView(context, null, -1, -1);

    }

    public BtmIndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, -1, -1);

    }

    public BtmIndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, -defStyleAttr, -1);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BtmIndView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, -defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        rootView = LayoutInflater.from(context).inflate(R.layout.bottom_indicator_view, this);
        iView1 = (ImageView) findViewById(R.id.iv_indicator1);
        iView2 = (ImageView) findViewById(R.id.iv_indicator2);
        iView3 = (ImageView) findViewById(R.id.iv_indicator3);
        iView4 = (ImageView) findViewById(R.id.iv_indicator4);
        llInd1 = (RippleView) findViewById(R.id.ll_ind_1);
        llInd2 = (RippleView) findViewById(R.id.ll_ind_2);
        llInd3 = (RippleView) findViewById(R.id.ll_ind_3);
        llInd4 = (RippleView) findViewById(R.id.ll_ind_4);
        line = findViewById(R.id.bottom_line);
        // The divider line shows only below API 21 and is hidden from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        llInd1.setOnClickListener(this);
        llInd2.setOnClickListener(this);
        llInd3.setOnClickListener(this);
        llInd4.setOnClickListener(this);

        // Without attributes every image id stays -1, so all four tabs are hidden and index stays
        // -1, selecting nothing.
        if (attrs != null) {
            // The bottom_indicator styleable: four image pairs, four texts, two colors, then the
            // starting index.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bottom_indicator);
            image1 = a.getResourceId(R.styleable.bottom_indicator_bi00_image1, -1);
            imageSelect1 = (a.getResourceId(R.styleable.bottom_indicator_bi01_image1_selected, -1));
            image2 = a.getResourceId(R.styleable.bottom_indicator_bi02_image2, -1);
            imageSelect2 = (a.getResourceId(R.styleable.bottom_indicator_bi03_image2_selected, -1));
            image3 = a.getResourceId(R.styleable.bottom_indicator_bi04_image3, -1);
            imageSelect3 = (a.getResourceId(R.styleable.bottom_indicator_bi05_image3_selected, -1));
            image4 = a.getResourceId(R.styleable.bottom_indicator_bi06_image4, -1);
            imageSelect4 = (a.getResourceId(R.styleable.bottom_indicator_bi07_image4_selected, -1));
            text1 = a.getString(R.styleable.bottom_indicator_bi08_text1);
            text2 = a.getString(R.styleable.bottom_indicator_bi09_text2);
            text3 = a.getString(R.styleable.bottom_indicator_bi10_text3);
            text4 = a.getString(R.styleable.bottom_indicator_bi11_text4);
            color = a.getColor(R.styleable.bottom_indicator_bi12_color, -1);
            selectColor = a.getColor(R.styleable.bottom_indicator_bi13_select_color, -1);
            index = a.getInteger(R.styleable.bottom_indicator_bi14_index, -1);
            a.recycle();
        }
        // A tab is hidden when either of its ids is missing; for example, image2 set but
        // imageSelect2 absent hides the second tab.
        if (image1 != -1 && imageSelect1 != -1)
            iView1.setImageResource(image1);
        else
            llInd1.setVisibility(GONE);
        if (image2 != -1 && imageSelect2 != -1)
            iView2.setImageResource(image2);
        else
            llInd2.setVisibility(GONE);
        if (image3 != -1 && imageSelect3 != -1)
            iView3.setImageResource(image3);
        else
            llInd3.setVisibility(GONE);
        if (image4 != -1 && imageSelect4 != -1)
            iView4.setImageResource(image4);
        else
            llInd4.setVisibility(GONE);

        // Here the argument equals this.index, so no icon is restored and only the selected icon
        // of the starting tab is applied.
        selectIndex(index);

    }


    /**
     * Calls the listener on every selection, including a repeat tap on the current tab. Example:
     * with tab 0 selected, selectIndex(3) sets iView1 back to image1, sets iView4 to imageSelect4
     * and stores 3. A value outside 0 to 3 matches no case, so no icon changes, but it is still
     * stored.
     */
    private void selectIndex(int index) {
        if (mListener != null)
            mListener.changer(index);
        if (index != this.index) {
            switch (this.index) {
                case 0:
                    iView1.setImageResource(image1);
                    break;
                case 1:
                    iView2.setImageResource(image2);
                    break;
                case 2:
                    iView3.setImageResource(image3);
                    break;
                case 3:
                    iView4.setImageResource(image4);
                    break;
            }
        }
        switch (index) {
            case 0:
                iView1.setImageResource(imageSelect1);
                break;
            case 1:
                iView2.setImageResource(imageSelect2);
                break;
            case 2:
                iView3.setImageResource(imageSelect3);
                break;
            case 3:
                iView4.setImageResource(imageSelect4);
                break;
        }
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Maps each tab container id to its position 0 to 3; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.ll_ind_1:
                selectIndex(0);
                break;
            case R.id.ll_ind_2:
                selectIndex(1);
                break;
            case R.id.ll_ind_3:
                selectIndex(2);
                break;
            case R.id.ll_ind_4:
                selectIndex(3);
                break;
        }
    }

    /**
     * 监听底部指示器选中项的变化
     */
    public interface IndicatorChangerListener {
        /**
         * Receives the new position each time a tab is selected, even when it was already the
         * current one.
         */
        void changer(int index);
    }
}
