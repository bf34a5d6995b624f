package htet.preparation.app.in.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Reads strings and drawables through the application context, so code without a context can
 * reach the resources.
 */
public class ResUtil {

    private static ResUtil resUtil;
    private final Context context;

    private ResUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        resUtil = new ResUtil(context);
    }

    public static ResUtil getInstance() {
        return resUtil;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
