// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator, not served here).
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: built when attached, then told of the pager's scroll and selection.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
