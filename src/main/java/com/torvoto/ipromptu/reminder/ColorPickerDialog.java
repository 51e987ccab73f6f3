/*
 * Builds its swatch grid in onCreate from the colour passed to the constructor plus every entry of
 * CategoryManager.colors, each swatch a circle of 48 density-independent pixels. The listener
 * given to the constructor is called from the swatch's click handler.
 */
package com.torvoto.ipromptu.reminder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

/**
 * Dialog that shows the app's palette (CategoryManager.colors) as swatches, the first one being
 * the colour it was opened with. Tapping a swatch reports that colour and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private final OnColorChangedListener mListener;
    private final int mInitialColor;

    public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
        super(context);
        mListener = listener;
        mInitialColor = initialColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Pick a Color");
        GridLayout palette = new GridLayout(getContext());
        // Six columns, so the initial swatch and the palette wrap into rows of six; with 11
        // palette entries there are 12 swatches in two rows.
        palette.setColumnCount(6);
        // Converts 48 dp to pixels: at density 2.0 this is 96 px, at 1.5 it is 72 px.
        int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        // Added before the loop, so the opening colour is the top-left swatch even if the palette
        // holds it as well.
        addSwatch(palette, mInitialColor, size);
        // Looks up keys 1 through colors.size(), so the entries must be keyed from 1 with no gaps;
        // each value must be a colour string that Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        for (int key = 1; key <= CategoryManager.colors.size(); key++) {
            addSwatch(palette, Color.parseColor(CategoryManager.colors.get(key)), size);
        }
        setContentView(palette);
    }

    private void addSwatch(GridLayout palette, final int color, int size) {
        View swatch = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        swatch.setBackground(circle);
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, since it is called without a check.
                mListener.colorChanged(color);
                dismiss();
            }
        });
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        // Margins are an eighth of the swatch on every side: 12 px for a 96 px swatch.
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        palette.addView(swatch, params);
    }
}
