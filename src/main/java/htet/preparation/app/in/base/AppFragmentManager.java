package htet.preparation.app.in.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows fragments in one container of an activity (or of a parent fragment).
 */
public class AppFragmentManager {

    private final FragmentManager fragmentManager;
    private int containerId;

    public AppFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public AppFragmentManager(FragmentManager fragmentManager, int containerId) {
        this(fragmentManager);
        this.containerId = containerId;
    }

    /**
     * Shows the first screen in the container, outside the back stack.
     */
    public void addFirstFragment(int containerId, Fragment fragment) {
        this.containerId = containerId;
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Replaces the container's fragment; back brings the previous one again.
     */
    public void addToBackStack(Fragment fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    public void popBackStack() {
        fragmentManager.popBackStack();
    }
}
