package com.uuzuche.lib_zxing;

import android.content.Context;

/**
 * Stand-in for lib_zxing's DisplayUtil (not served by any registry): dp to pixels on the
 * context's screen.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
