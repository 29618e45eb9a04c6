/*
 * Text watcher for the search field. After each edit it shows the clear icon only when there is
 * text, moves the cursor to the end and starts a POI list lookup with the whole text.
 */
package app.fragment.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.huawei.hereto.ui.main.fragment.SearchFragment;

public class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int total) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.mDelImage.setVisibility(fragment.mSearchEdit.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // Selecting at the text length puts the caret at the end. For example, length 3 places it
        // after the third character.
        fragment.mSearchEdit.setSelection(fragment.mSearchEdit.getText().length());
        // Runs on every edit, including deleting down to an empty string.
        fragment.initPoiList(fragment.mSearchEdit.getText().toString());
    }
}
