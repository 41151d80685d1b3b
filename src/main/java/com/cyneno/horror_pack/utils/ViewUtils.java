/*
 * Applies the chosen typeface and the style held in Constants.currentFontStyleSelected to a
 * TextView.
 */
package com.cyneno.horror_pack.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class ViewUtils {

    public static final void setFonts(TextView textView, AssetManager assets, String path){
        if ("fonts/default".equals(path)){
            textView.setTypeface(Typeface.DEFAULT, getFontStyle());
        }else{
            textView.setTypeface(Typeface.createFromAsset(assets, path), getFontStyle());
        }
    }

    public static int getFontStyle() {
        int fontStyle = Typeface.NORMAL;
        // Only codes 1 (bold) and 3 (italic) change the style; 0, 2 and any other value fall back
        // to NORMAL.
        switch (Constants.currentFontStyleSelected){
            case 1:
                fontStyle = Typeface.BOLD;
                break;
            case 3:
                fontStyle = Typeface.ITALIC;
                break;
            default:
                fontStyle = Typeface.NORMAL;
        }
        return fontStyle;
    }

}
