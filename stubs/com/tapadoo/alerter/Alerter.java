// Stand-in for Alerter (com.tapadoo.alerter): a banner with a title and a text laid across the top
// of the activity's content view that removes itself after a few seconds.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Alerter {
    private static final long DURATION = 3000;

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int backgroundColorRes = android.R.color.darker_gray;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Takes a colour resource id. */
    public Alerter setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public void show() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final LinearLayout alert = new LinearLayout(activity);
        alert.setOrientation(LinearLayout.VERTICAL);
        alert.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        alert.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        alert.addView(titleView);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        alert.addView(textView);
        // The banner goes into the content view with no animation or icon. Alerter adds its alert
        // to the window's decor view and slides it in and out.
        content.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        alert.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(alert);
            }
        }, DURATION);
    }
}
