/*
 * LiveData observer that treats each emitted value as a search name and calls initPoiListLiveData
 * with it on the view model. A non-String value throws ClassCastException.
 */
package app.fragment.listeners;

import androidx.lifecycle.Observer;

import com.huawei.hereto.ui.main.fragment.SearchSubListFragment;

public class SearchSubObserver implements Observer {
    public final SearchSubListFragment fragment;

    public SearchSubObserver(SearchSubListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        final String name = (String) o;
        fragment.mSearchViewModel.initPoiListLiveData(name);
    }
}
