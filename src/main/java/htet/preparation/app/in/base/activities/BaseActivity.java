/*
 * Base for activities that wrap the support fragment manager and the subclass's container id in an
 * AppFragmentManager during onCreate, then inflate the subclass's layout.
 */
package htet.preparation.app.in.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import htet.preparation.app.in.base.AppFragmentManager;

public abstract class BaseActivity extends AppCompatActivity {

    private AppFragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = new AppFragmentManager(getSupportFragmentManager(), getFragmentContainer());
        setContentView(getLayout());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, getAppFragmentManager returns null, just as it does before onCreate has run.
        mFragmentManager = null;
    }

    public AppFragmentManager getAppFragmentManager() {
        return mFragmentManager;
    }

    protected abstract int getFragmentContainer();

    public abstract int getLayout();
}
