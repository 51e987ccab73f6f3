package com.torvoto.ipromptu.reminder;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animation for the calendar: a page leaving to the left slides away, while a page leaving to
 * the right stays in place, fading and shrinking as if it sank into the screen.
 */
public class DepthPageTransformer implements ViewPager.g {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            page.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
