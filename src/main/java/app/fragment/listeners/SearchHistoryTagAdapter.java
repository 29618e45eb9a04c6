/*
 * Flow-layout tag adapter that renders each item of the given list as a history tag TextView
 * showing that item's string.
 */
package app.fragment.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.SearchSubHistoryFragment;
import com.huawei.hereto.ui.views.flow.FlowLayout;
import com.huawei.hereto.ui.views.flow.TagAdapter;

import java.util.List;

public class SearchHistoryTagAdapter extends TagAdapter {
    public final SearchSubHistoryFragment fragment;

    public SearchHistoryTagAdapter(SearchSubHistoryFragment fragment, List list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Items must be Strings, or the cast throws ClassCastException.
        final String user = (String) o;
        // Inflates against mHotFlowLayout, not the parent argument, with attachToRoot false. That
        // root only supplies layout params, and the view is returned unattached.
        TextView textView = (TextView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_history_flow_item, fragment.mHotFlowLayout, false);
        textView.setText(user);
        return textView;
    }
}
