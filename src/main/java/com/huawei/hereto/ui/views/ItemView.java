/*
 * Custom row view that inflates its own layout and sets its content text from an XML attribute. If
 * the attribute is absent it sets an empty string.
 */
package com.huawei.hereto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hereto.R;

public class ItemView extends RelativeLayout {

    public TextView content;

    /**
     * Inflates nothing, so content stays null when the view is built this way; only the XML
     * constructor fills it.
     */
    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_mine, this, true);
        content = findViewById(R.id.content);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemMine);
        if (typedArray != null) {
            // Index 0 is the first attribute declared in the ItemMine styleable.
            String contentText = typedArray.getString(0);
            if (contentText != null) {
                content.setText(contentText);
            } else {
                content.setText("");
            }
            typedArray.recycle();
        }
    }
}
