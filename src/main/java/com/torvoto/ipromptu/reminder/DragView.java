package com.torvoto.ipromptu.reminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The picture of a dragged view that follows the finger while it is dragged.
 */
public class DragView extends View {

    private final Bitmap bitmap;

    public DragView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setAlpha(0.8f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
