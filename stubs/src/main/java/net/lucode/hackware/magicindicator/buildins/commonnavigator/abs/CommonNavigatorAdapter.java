// Stand-in for MagicIndicator's CommonNavigatorAdapter: the count and the title view of each tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {

    /**
     * Unlike the library's adapter, this one has no getIndicator, and titles are plain views.
     */
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
