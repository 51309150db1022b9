// Stand-in for LabelView's LabelTextView (com.lid.lib): a TextView with a diagonal label band drawn
// across its top-left corner. Reads no XML attributes.
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class LabelTextView extends TextView {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String labelText;

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(0xFF9C27B0);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labelText == null) {
            return;
        }
        // The band is always at the top-left corner, with its distance fixed at 20dp and its
        // height at 18dp. LabelView lets the corner, distance and height be set on each view.
        float density = getResources().getDisplayMetrics().density;
        float distance = 20 * density;
        float height = 18 * density;
        path.reset();
        path.moveTo(0, distance);
        path.lineTo(distance, 0);
        path.lineTo(distance + height, 0);
        path.lineTo(0, distance + height);
        path.close();
        canvas.drawPath(path, bandPaint);
        float center = (distance + height / 2) / 2;
        canvas.save();
        canvas.rotate(-45, center, center);
        canvas.drawText(labelText, center, center - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        canvas.restore();
    }
}
