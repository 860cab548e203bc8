/*
 * A white, centred, 10 sp numeric badge that attaches itself to a target container and hides when
 * there is nothing to count.
 */
package com.quatavo.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 显示在目标视图上的数字角标
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
    }

    /**
     * 数量为0时隐藏
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Zero or negative counts hide the badge with GONE, so it also takes up no layout space.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setTargetView(View target) {
        // A View can have only one parent, and addView throws if the badge is still attached, so
        // it is removed first. A target that is not a ViewGroup leaves the badge detached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this);
        }
    }
}
