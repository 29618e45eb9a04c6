/*
 * Keeps BottomSheetCoordinatorLayout.appBarExpanded in step with the AppBarLayout's scroll offset.
 */
package app.bridge.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hereto.ui.main.views.BottomSheetCoordinatorLayout;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BottomSheetCoordinatorLayout layout;

    public AppBarOffsetListener(BottomSheetCoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // An offset of 0 means the bar is fully expanded. Any nonzero offset, such as -50 while
        // collapsing, gives false.
        layout.appBarExpanded = offset == 0;
    }
}
