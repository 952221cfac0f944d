package com.evdeno.ffb.ui.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. It adds nothing: each fragment binds its own views in onCreateView.
 */
public class BaseFragment extends Fragment {
}
