/*
 * Adds display to the platform ProgressDialog, setting the spinner's message and then showing the
 * dialog in a single call.
 */
package htet.preparation.app.in.base.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Loader dialog: a spinner with a message.
 */
public class CircularProgressDialog extends ProgressDialog {

    public CircularProgressDialog(Context context) {
        super(context);
    }

    public void display(String msg) {
        setMessage(msg);
        show();
    }
}
