/*
 * Shows a short toast with the given message.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {

    public static void showToast(Context context, String msg) {
        // Uses the application context, so the toast does not hold the calling Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
