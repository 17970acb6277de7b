/*
 * Base class for the app's activities, adding one helper that stretches the window to match its
 * parent in both directions.
 */
package base;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompatActivity base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Called after setContentView: the dialog-like screens fill the whole window.
     */
    public void setupLayout() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
