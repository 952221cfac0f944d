package com.evdeno.ffb.widget;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evdeno.ffb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A title bar made in code shows its texts at the sizes a layout gets, and each side control
 * shows exactly when its icon or text is set.
 */
@RunWith(RobolectricTestRunner.class)
public class TopTitleViewTest {

    @Test
    public void eachSideShowsExactlyWhenSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopTitleView bar = new TopTitleView(activity);
        float sp16 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, activity.getResources().getDisplayMetrics());
        assertEquals(sp16, ((TextView) bar.findViewById(R.id.tv_middle)).getTextSize(), 0.01f);

        bar.setTvLeft("返回");
        assertEquals("0100", shown(bar));
        bar.setTvRight("保存");
        bar.setIvLeft(R.mipmap.icon_back);
        assertEquals("1110", shown(bar));
        bar.setIvLeft(0);
        bar.setIvRight(R.mipmap.icon_back);
        assertEquals("0111", shown(bar));
    }

    /** Which of left icon, left text, right text and right icon are visible, as 1s and 0s. */
    private static String shown(TopTitleView bar) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.iv_left, R.id.tv_left, R.id.tv_right, R.id.iv_right}) {
            sb.append(bar.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return sb.toString();
    }
}
