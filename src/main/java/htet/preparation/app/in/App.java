package htet.preparation.app.in;

import android.app.Application;

import com.google.gson.Gson;

import htet.preparation.app.in.database.DatabaseWrapper;
import htet.preparation.app.in.util.ResUtil;
import htet.preparation.app.in.util.SharedPrefWrapper;

/**
 * Sets up the preferences, the database and the resource helper before any screen runs.
 */
public class App extends Application {

    public static Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefWrapper.init(this);
        DatabaseWrapper.init(this);
        ResUtil.init(this);
    }
}
