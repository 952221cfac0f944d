// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, not served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator (implemented by a View).
 */
public interface IPagerTitleView {
    /** How selected this title is: 1 when its page is shown, 0 when not, in between while scrolling. */
    void onSelectFraction(float fraction);
}
