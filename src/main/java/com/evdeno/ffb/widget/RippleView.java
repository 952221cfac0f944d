package com.evdeno.ffb.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A bottom-tab container that draws a touch ripple and still delivers clicks to its
 * OnClickListener. The ripple, the RelativeLayout base and the rv_* attributes come from the
 * RippleEffect library's view.
 */
public class RippleView extends com.andexert.library.RippleView {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
