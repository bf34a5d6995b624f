package htet.preparation.app.in.base.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import htet.preparation.app.in.base.AppFragmentManager;
import htet.preparation.app.in.base.activities.BaseActivity;
import htet.preparation.app.in.base.view.CircularProgressDialog;

/**
 * Extends DialogFragment so a subclass can be shown as a dialog or embedded in a container.
 */
public abstract class BaseFragment extends DialogFragment {
    private AppFragmentManager mChildFragmentManager;
    private CircularProgressDialog circularProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass gets options-menu callbacks.
        setHasOptionsMenu(true);
        // Runs once the view exists, so subclasses can look up child views here.
        onViewManaged(view);
    }

    public abstract int getFragmentLayout();

    public abstract void onViewManaged(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circularProgressDialog != null && circularProgressDialog.isShowing()) {
            circularProgressDialog.dismiss();
            // Dropping the reference makes the next showLoader build a new dialog.
            circularProgressDialog = null;
        }
    }

    /**
     * Show loader for the fragment.
     * @param msg message shown with the loader
     */
    public void showLoader(String msg) {
        // A detached fragment has no activity, so no dialog is created then.
        if (circularProgressDialog == null && getActivity() != null) {
            circularProgressDialog = new CircularProgressDialog(getActivity());
        }
        if (circularProgressDialog != null && !circularProgressDialog.isShowing()) {
            circularProgressDialog.display(msg);
        }
    }

    /**
     * Dismiss Loader.
     */
    public void dismissLoader() {
        if (circularProgressDialog != null && circularProgressDialog.isShowing()) {
            circularProgressDialog.dismiss();
            circularProgressDialog = null;
        }
    }

    /**
     * Get @{@link AppFragmentManager} fragment from parent activity.
     * @return the activity's fragment manager, or null without a base activity
     */
    public AppFragmentManager getAppFragmentManager() {
        return getBaseActivity() != null ? getBaseActivity().getAppFragmentManager() : null;
    }

    /**
     * To get base activity which holds this fragment.
     * @return the holding activity
     */
    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while
        // detached.
        return (BaseActivity) getActivity();
    }

    /**
     * Get @{@link AppFragmentManager} fragment within this fragment.
     * @return the child fragment manager, created on first use
     */
    public AppFragmentManager getAppChildFragmentManager() {
        // Created lazily, so each fragment keeps one child manager across calls.
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new AppFragmentManager(getChildFragmentManager());
        }
        return mChildFragmentManager;
    }
}
