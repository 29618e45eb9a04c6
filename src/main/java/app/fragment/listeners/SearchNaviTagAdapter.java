/*
 * Flow-layout tag adapter that renders each SearchViewModel.TestNavi in the list as a tag TextView
 * showing its name.
 */
package app.fragment.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.SearchSubHistoryFragment;
import com.huawei.hereto.ui.main.viewmodels.SearchViewModel;
import com.huawei.hereto.ui.views.flow.FlowLayout;
import com.huawei.hereto.ui.views.flow.TagAdapter;

import java.util.List;

public class SearchNaviTagAdapter extends TagAdapter {
    public final SearchSubHistoryFragment fragment;

    public SearchNaviTagAdapter(SearchSubHistoryFragment fragment, List list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Items must be TestNavi instances, or the cast throws ClassCastException.
        final SearchViewModel.TestNavi tag = (SearchViewModel.TestNavi) o;
        // Inflates against mHistoryFlowLayout, not the parent argument, with attachToRoot false,
        // so the view is returned unattached.
        TextView textView = (TextView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_history_flow_item, fragment.mHistoryFlowLayout, false);
        textView.setText(tag.getName());
        return textView;
    }
}
