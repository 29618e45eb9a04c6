/*
 * Bottom-anchored dialog that turns on one of three model labels for each group of device codes
 * found in the given list. A center button cancels it. The three groups are tested independently,
 * so several labels can show at once. With a null or empty list, every label keeps the visibility
 * the layout gives it.
 */
package com.huawei.hereto.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.hereto.R;

import java.util.List;

public class TerminalTypeDialog extends Dialog {
    public final static String TAG = "TerminalTypeDialog";

    public TerminalTypeDialog(Context context, List<String> models) {
        super(context, R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_model_type, null);
        setContentView(view);

        TextView p40 = view.findViewById(R.id.p40);
        TextView p40pro = view.findViewById(R.id.p40_pro);
        TextView p40proPlus = view.findViewById(R.id.p40_pro_plus);

        View center = view.findViewById(R.id.dialog_center_btn);
        center.setOnClickListener(view1 -> cancel());

        // Example: a list holding ELS-AN00 and ELS-N39 makes both p40pro and p40proPlus visible,
        // while p40 keeps its inflated visibility.
        if (models != null && !models.isEmpty()) {
            if (models.contains("ANA-AL00") || models.contains("ANA-AN00") || models.contains("ANA-TN00")
                    || models.contains("ANA-LX9") || models.contains("ANA-LX4") || models.contains("ANA-NX9")) {
                p40.setVisibility(View.VISIBLE);
            }
            if (models.contains("ELS-AN00") || models.contains("ELS-TN00") || models.contains("ELS-NX9") || models.contains("ELS-N04")) {
                p40pro.setVisibility(View.VISIBLE);
            }
            if (models.contains("ELS-AN10") || models.contains("ELS-TN10") || models.contains("ELS-N39") || models.contains("FRO-ANNA")
                    || models.contains("NEY-ELAS") || models.contains("YSL-AN10")) {
                p40proPlus.setVisibility(View.VISIBLE);
            }
        }

        Window window = getWindow();
        // Without a window, bottom gravity and full-width sizing are skipped, but the content and
        // click handling above are already set.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // Full width, with height wrapped to the content, placed at the bottom by the gravity set
        // above.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
