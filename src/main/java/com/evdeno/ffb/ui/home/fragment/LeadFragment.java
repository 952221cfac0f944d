/*
 * Shows one lead page whose background colour comes from a string type and whose animation comes
 * from a GIF resource id, both put in the arguments by newInstance. onCreateView binds the views
 * before calling init, so leadLinear and leadImageGif are set when init uses them.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;

public class LeadFragment extends BaseFragment {
  @BindView(R.id.lead_image_gif)
  GifView leadImageGif;
  @BindView(R.id.lead_linear)
  LinearLayout leadLinear;
  private static final String ARGT = "argt";
  private static final String TYPE = "type";

  public LeadFragment() {
  }

  public static LeadFragment newInstance(int r, String type) {
    LeadFragment fragment = new LeadFragment();
    Bundle args = new Bundle();
    args.putInt(ARGT, r);
    args.putString(TYPE, type);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_lead_z, null);
    ButterKnife.bind(this, view);
    init();
    return view;
  }

  private void init() {
    int resId = getArguments().getInt(ARGT, 0);
    String type = getArguments().getString(TYPE);
    // "0" gives home_back_color, "1" and "2" both give lead_back_color, and any other value keeps
    // the layout's own background.
    if (type.equals("0")) {
      leadLinear.setBackgroundResource(R.color.home_back_color);
    } else if (type.equals("1")) {
      leadLinear.setBackgroundResource(R.color.lead_back_color);
    } else if (type.equals("2")) {
      leadLinear.setBackgroundResource(R.color.lead_back_color);
    }
    // A resId of 0, which is also the default when the argument is absent, leaves the GIF view
    // without a resource.
    if (resId != 0) {
      leadImageGif.play();
      leadImageGif.setGifResource(resId);
    }
  }
}
