/*
 * Non-cancelable privacy consent dialog for an Activity. showDialog builds it from dialog_privacy
 * and puts in the fixed consent text. Part of that text is colored and clickable, and tapping it
 * opens PrivacyDetailActivity. Confirm stores "privacy" = true through SharedPreferencesUtil and
 * closes the dialog. Declining finishes the host Activity.
 */
package com.braterex.sajiao.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braterex.sajiao.R;
import com.braterex.sajiao.ui.activity.PrivacyDetailActivity;
import com.braterex.sajiao.utils.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class PrivacyDialog {
    private Activity context;

    public PrivacyDialog(Activity context) {
        this.context = context;
    }

    /**
     * The span offsets 43 and 56 in showDialog are character counts into this exact string, so any
     * edit before or inside the bracketed title means recounting both.
     */
    private static final String privacyText = "欢迎使用口算题卡！口算题卡非常重视您的隐私和个人信息保护。在使用口算题卡前，请认真阅读<<用户协议与隐私政策>>，您同意之后方可使用。";

    private String text;

    public void setText(String text) {
        this.text = text;
    }


    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setExpanded(false)
                .create();
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.privacy_content);
        SpannableString spannableString = new SpannableString(privacyText);
        MyClickableSpan myClickableSpan = new MyClickableSpan();
        // Offsets 43 to 56 cover "<<用户协议与隐私政策>>". The color span does not
        // grow when text is inserted at its end. The click span does.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), 43, 56, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(myClickableSpan, 43, 56, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and the
        // link would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the background color shown on the span while it is pressed.
        textView.setHighlightColor(context.getResources().getColor(R.color.colorPrimary));
        textView.setText(spannableString);
        dialog.findViewById(R.id.privacy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
                // The flag persists across launches, so other code can check it and skip the
                // dialog once consent is given.
                sharedPreferencesUtil.put("privacy", true);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.privacy_not_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the Activity is what makes declining block further use.
                context.finish();
                dialog.dismiss();
            }
        });
    }


    private class MyClickableSpan extends ClickableSpan {

        public MyClickableSpan() {
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // super is not called, so ClickableSpan's default link color and underline are both
            // skipped, and the color comes only from the ForegroundColorSpan.
            tp.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, PrivacyDetailActivity.class);
            context.startActivity(intent);

        }
    }
}
