package com.evdeno.ffb.ui.home.inter;

/**
 * A fragment that wants its activity's window focus changes, e.g. to measure views after layout.
 */
public interface IOnFocusListenable {

    void onWindowFocusChanged(boolean hasFocus);
}
