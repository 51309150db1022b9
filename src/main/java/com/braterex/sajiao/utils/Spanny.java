package com.braterex.sajiao.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder whose appends return itself, so they chain.
 */
public class Spanny extends SpannableStringBuilder {

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    // 追加文字，并给这段文字加上 span
    public Spanny append(CharSequence text, Object span) {
        int start = length();
        super.append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
