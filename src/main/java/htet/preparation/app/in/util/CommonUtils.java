package htet.preparation.app.in.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import htet.preparation.app.in.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * Opens the url with whatever app views it (the store app or a browser).
     */
    public static void openAppLink(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Reads a text file from the assets, or returns null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            Logger.error(TAG, ex.getMessage());
            return null;
        }
    }

    /**
     * Asks the user to rate the app, unless the user already did. "Rate" records it and opens the
     * app's store page; "Later" only closes the prompt.
     */
    public static void showRatingDailog(final Context context) {
        if (SharedPrefWrapper.getUserAlreadyRated()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPrefWrapper.setUserRated();
                        openAppLink("http://play.google.com/store/apps/details?id=" + context.getPackageName(), context);
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}
