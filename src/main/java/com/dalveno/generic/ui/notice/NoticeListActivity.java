/*
 * Loads notices through NoticeBoardListPresenter and lists them with NoticeAdapter. onResult
 * stores the list in the view model, and its observer hands it to the adapter. The search box
 * filters the adapter's rows as the text changes. Each refresh starts a new load.
 */
package com.dalveno.generic.ui.notice;

import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.distributor.R;

import java.util.List;

import app.binding.RecyclerListBinding;
import app.noticeboard.NoticeBoardListPresenter;
import base.BaseDetailActivity;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;
import notice.NoticeAdapter;
import notice.NoticeListViewModel;

/**
 * Today's active notices (noticeBoard/list), searchable by title and text; a tap opens
 * NoticeDetailsActivity.
 */
public class NoticeListActivity extends BaseDetailActivity implements ResultListener {
    private RecyclerListBinding binding;
    private NoticeListViewModel viewModel;
    private NoticeAdapter adapter;

    @Override
    protected void setContentLayout() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_notice_list, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        viewModel = new ViewModelProvider(this).get(NoticeListViewModel.class);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // The adapter must exist before setupObservers registers the observer that fills it.
        adapter = new NoticeAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        // The whole list goes to the adapter each time; setAllNotices receives the unfiltered set.
        viewModel.getNotices().observe(this, notices -> adapter.setAllNotices(notices));
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        new NoticeBoardListPresenter(this, this).loadList();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        // Any List result carrying the list presenter's tag is accepted; the element type is not
        // checked, so the cast is unchecked.
        if (ValueUtils.isEqual(event.getTag(), NoticeBoardListPresenter.requestCode) && event.getResult() instanceof List) {
            viewModel.setNotices((List) event.getResult());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notice_list_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit key to SearchView's default handling;
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filters the adapter's rows on every keystroke, including empty text.
                adapter.getFilter().filter(text);
                return true;
            }
        });
        return true;
    }
}
