/*
 * Shows one category's discussion items in a vertical RecyclerView. onCreateView only inflates the
 * layout. onActivityCreated then reads the category argument, finds the views, and either reuses
 * an existing adapter or creates the view model and a new adapter. The adapter's item list is the
 * view model's diskusiList object. The view model's filteredList and isLoading are observed
 * through the view lifecycle owner. The adapter's items are saved under "diskusis" and appended
 * again on restore.
 */
package app.calc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BannerCallback;

import app.detail.reply.ResultsAdapter;

import app.discussion.ListScrollListener;

import model.Category;

import app.observers.ObserverCallback;

import helpers.ActivityHelper;

import com.evveria.ohm_vape.R;

import java.util.ArrayList;
import java.util.List;

public class DiskusiFragment extends Fragment {
    public Activity activity;
    public ResultsAdapter adapter;
    public Category category;
    public View contentLayout;
    public View emptyView;
    public View progressView;
    public RecyclerView recyclerView;
    public View rootView;
    public final ActivityHelper sharedHelper = new ActivityHelper(this, new ActivityResultContracts.StartActivityForResult());
    public DiskusiViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_diskusi, container, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes under the same "diskusis" key that onActivityCreated reads. The cast requires the
        // adapter's items to be an ArrayList.
        outState.putSerializable("diskusis", (ArrayList) this.adapter.items);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList items = null;
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments bundle holding a serializable Category
        // under "category". initViewModel reads its id.
        this.category = (Category) arguments.getSerializable("category");
        arguments.getInt("position");
        RecyclerView recyclerView2 = (RecyclerView) this.rootView.findViewById(R.id.list);
        this.recyclerView = recyclerView2;
        recyclerView2.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The progress and empty views are looked up inside the empty_view container, not in the
        // root view.
        View findViewById = this.rootView.findViewById(R.id.empty_view);
        this.contentLayout = findViewById;
        this.progressView = findViewById.findViewById(R.id.progress_dialog_cont);
        this.emptyView = this.contentLayout.findViewById(R.id.empty_transaksi);
        // On restore, an existing adapter just gets the saved items appended and the view model
        // setup is skipped. Without one, the view model is created first and a new adapter is
        // seeded with the snapshot.
        if (savedInstanceState != null) {
            ArrayList snapshot = (ArrayList) savedInstanceState.getSerializable("diskusis");
            ResultsAdapter rankAdapter = this.adapter;
            if (rankAdapter != null) {
                rankAdapter.addItems(snapshot);
                return;
            }
            initViewModel();
            setupAdapter(snapshot);
            return;
        }
        // On a fresh start the snapshot is null, so the adapter holds only the view model's
        // current list.
        initViewModel();
        setupAdapter(items);
    }

    /**
     * Requires initViewModel to have run, since it reads viewModel.diskusiList. The adapter shares
     * that list object rather than a copy, and any snapshot is appended to it. After the adapter
     * is attached and the scroll listener (kind 5) added, a fetch is requested.
     */
    public final void setupAdapter(ArrayList snapshot) {
        Activity activity2 = this.activity;
        List diskusis = (List) this.viewModel.diskusiList.getValue();
        ResultsAdapter adapter2 = new ResultsAdapter();
        adapter2.itemWidth = -1;
        adapter2.ratingCount = 0;
        adapter2.headerCount = 0;
        adapter2.items = diskusis;
        adapter2.activity = activity2;
        // headerCount is overwritten with the list size at creation time, e.g. 0 for the initial
        // empty list.
        adapter2.headerCount = diskusis.size();
        this.adapter = adapter2;
        adapter2.recyclerView = this.recyclerView;
        adapter2.fragment = this;
        if (snapshot != null) {
            adapter2.addItems(snapshot);
        }
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new ListScrollListener(this, 5));

        // Runs after the adapter is attached. fetchDiskusi does nothing while the view model is
        // already loading.
        this.viewModel.fetchDiskusi();
    }

    /**
     * Does nothing once an adapter exists, so observers are not registered twice. The view model
     * comes from this fragment's store, and its refreshSignal and pageIndex are seeded with the
     * activity and the category id.
     */
    public final void initViewModel() {
        if (this.adapter == null) {
            DiskusiViewModel diskusiViewModel = (DiskusiViewModel) new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(DiskusiViewModel.class);
            this.viewModel = diskusiViewModel;

            Activity activity2 = this.activity;
            int id = this.category.id;
            diskusiViewModel.refreshSignal.setValue(activity2);
            diskusiViewModel.pageIndex.setValue(id);

            MutableLiveData filteredList = this.viewModel.filteredList;
            // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
            // This holds here because onActivityCreated runs after onCreateView.
            LifecycleOwner owner = getViewLifecycleOwnerLiveData().getValue();
            if (owner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            filteredList.observe(owner, new BannerCallback(this));
            MutableLiveData isLoading = this.viewModel.isLoading;
            LifecycleOwner loadingOwner = getViewLifecycleOwnerLiveData().getValue();
            if (loadingOwner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            }
            // The ObserverCallback with kind 12 receives isLoading changes; BannerCallback above
            // receives filteredList changes.
            isLoading.observe(loadingOwner, new ObserverCallback(this, 12));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
