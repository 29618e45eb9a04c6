/*
 * Row of five star images whose lit count is set by setRating. Each constructor chains down to the
 * three-argument one, which creates the list before calling init. init inflates the star layout
 * and collects the ImageViews in starIds order, so list position i holds the view for starIds[i].
 */
package com.huawei.hereto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hereto.R;

import java.util.ArrayList;
import java.util.List;

public class MRatingBar extends LinearLayout {
    public List<ImageView> stars;
    public int[] starIds = {R.id.star01, R.id.star02, R.id.star03, R.id.star04, R.id.star05};
    public int normalDrawable, selectDrawable;

    public MRatingBar(Context context) {
        this(context, null);
    }

    public MRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must exist before init, which appends to it.
        stars = new ArrayList<ImageView>();
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        addView(inflater.inflate(R.layout.layout_reatingbar, this, false));
        normalDrawable = R.drawable.ic_star;
        selectDrawable = R.drawable.ic_star_select;
        int length = starIds.length;
        for (int i = 0; i < length; i++) {
            ImageView iv = findViewById(starIds[i]);
            stars.add(iv);
        }
    }

    /**
     * Stars at an index below rating get selectDrawable and the rest get normalDrawable. For
     * example, rating 3 lights indices 0 to 2 and clears 3 and 4. Zero or a negative value clears
     * all five, and any value above five lights all of them.
     */
    public void setRating(int rating) {
        int length = stars.size();
        for (int i = 0; i < length; i++) {
            ImageView iv = stars.get(i);
            if (i < rating) {
                iv.setImageResource(selectDrawable);
            } else {
                iv.setImageResource(normalDrawable);
            }
        }
    }
}
