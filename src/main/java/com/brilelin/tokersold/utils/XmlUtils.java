/*
 * Recolors a view's background in place when that background is a GradientDrawable. A null view,
 * or any other kind of background, is left untouched. The overloads take a color resource, a hex
 * string, or two color ints for a linear gradient.
 */
package com.brilelin.tokersold.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class XmlUtils {

    /**
     * desc:改变GradientDrawable颜色
     *
     * params:[view,context,color]
     */
    public static void changeGradientDrawable(View view, Context context, @ColorRes int color){

        if (view != null) {

            if (view.getBackground() instanceof GradientDrawable ) {
                // mutate() gives this drawable its own state, so other drawables inflated from the
                // same resource keep their original color.
                GradientDrawable myGrad = (GradientDrawable) view.getBackground().mutate();
                myGrad.setColor(ContextCompat.getColor(context,color));
            }
        }
    }


    /**
     * desc:重新改变颜色
     *
     * params:[view, context, color]
     * return:void
     */
    public static void changeGradientDrawable(View view, Context context, String color){

        if (view != null) {

            if (view.getBackground() instanceof GradientDrawable ) {

                // The length limit admits "#RRGGBB" (7 chars) and "#AARRGGBB" (9 chars). An empty
                // string, or one without the "#" prefix, leaves the color unchanged.
                if (!TextUtils.isEmpty(color) &&  color.startsWith("#") && color.length()<=9) {

                    GradientDrawable myGrad = (GradientDrawable) view.getBackground();

                    myGrad.setColor(Color.parseColor(color));

                }

            }

        }
    }

    /**
     * desc:渐变色
     *
     * params:[view, orientation, color, color2]
     */
    public static void changeGradientDrawable(View view, GradientDrawable.Orientation orientation, int color,int color2){

        if (view != null) {

            if (view.getBackground() instanceof GradientDrawable) {

                GradientDrawable myGrad = (GradientDrawable) view.getBackground();

                // Takes color ints, not resource ids. With LEFT_RIGHT, color sits at the left edge
                // and color2 at the right edge.
                myGrad.setColors(new int[]{color, color2});

                myGrad.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                myGrad.setOrientation(orientation);
            }
        }
    }
}
