/*
 * Builds a full-width popup of white, centred text rows, one per action string in list order.
 * Tapping a row calls the listener with that row's index. A tap does not dismiss the popup, so the
 * listener must do so if it should close.
 */
package com.zenvirix.hhsoftsdkkit.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.List;

/**
 * A column of actions across the bottom of the screen; a tap reports the action's position.
 */
public class ActionPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ActionPopupWindow(Context context, List<String> actions, OnItemClickListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dip2px(context, 14);
        for (int i = 0; i < actions.size(); i++) {
            // Copied into a final local so each lambda keeps its own index; the second row reports
            // 1.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(actions.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(v -> listener.onItemClick(position));
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background keeps the popup's own frame out of sight, so only the white
        // rows show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
    }
}
