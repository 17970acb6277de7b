/*
 * Holds the discussion screen's state as LiveData that DiskusiFragment seeds and observes.
 * fetchDiskusi starts a background task of kind 6 with this model, guarded by the isLoading flag.
 */
package app.calc;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.tasks2.BackgroundTask;

import java.util.ArrayList;

public final class DiskusiViewModel extends ViewModel {
    public Handler handler;
    public final MutableLiveData currentId = new MutableLiveData(-1L);
    public final MutableLiveData diskusiList = new MutableLiveData(new ArrayList());
    public final MutableLiveData filteredList = new MutableLiveData(new ArrayList());
    public final MutableLiveData isLoading = new MutableLiveData(false);
    public final MutableLiveData pageIndex = new MutableLiveData(0);
    public final MutableLiveData refreshSignal = new MutableLiveData();

    public final void fetchDiskusi() {
        // Calls made while isLoading is true do nothing. setValue must run on the main thread, so
        // this method must be called from there.
        if (!((Boolean) this.isLoading.getValue()).booleanValue()) {
            this.isLoading.setValue(true);
            // A Handler built with no arguments binds to the calling thread's Looper.
            this.handler = new Handler();
            new BackgroundTask(this, 6).start();
        }
    }
}
