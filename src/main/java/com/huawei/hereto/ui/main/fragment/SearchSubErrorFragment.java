/*
 * Inflates the static search error layout with no behaviour; attachToRoot is false because the
 * fragment manager adds the returned view to the container itself.
 */
package com.huawei.hereto.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huawei.hereto.R;

public class SearchSubErrorFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sub_fragment_search_error, container, false);
    }
}
