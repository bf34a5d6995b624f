package htet.preparation.app.in.ui;

import android.view.View;

/**
 * Receives the clicked item's adapter position and its view.
 */
public interface AdapterClickListener {
    void onItemClicked(int position, View view);
}
