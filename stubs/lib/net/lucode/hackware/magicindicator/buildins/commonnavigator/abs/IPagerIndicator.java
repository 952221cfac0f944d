// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under the titles of a CommonNavigator (implemented by a View laid over the title row).
 */
public interface IPagerIndicator {
    /** titles are the title views in order; the mark sits between position and position + 1 by offset. */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
