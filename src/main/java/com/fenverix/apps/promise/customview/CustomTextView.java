/*
 * A TextView in which every constructor calls initTypeface, so it shows the shared static typeface
 * from NetworkUtils however it is built.
 */
package com.fenverix.apps.promise.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenverix.apps.promise.utils.NetworkUtils;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        initTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface();
    }

    public void initTypeface() {
       // The static field is read at call time, so calling this again re-applies whatever value it
       // holds now.
       this.setTypeface(NetworkUtils.typeface);
    }

}
