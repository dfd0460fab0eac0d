/*
 * Shows the notice passed in the intent at once, then refreshes it from
 * NoticeBoardDetailPresenter. Both sources go through the view model's detail value, so one
 * observer fills the title and the announcement. readIntentExtras uses the view model, so
 * initViewModel must have run first.
 */
package com.dalveno.generic.ui.notice;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.NoticeBoardDTO;

import app.noticeboard.NoticeBoardDetailPresenter;
import base.BaseDetailActivity;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;
import notice.NoticeDetailViewModel;

/**
 * One notice (extra "NOTICE"): shown at once, then reloaded from noticeBoard/{id}.
 */
public class NoticeDetailsActivity extends BaseDetailActivity implements ResultListener {
    private NoticeDetailViewModel viewModel;
    private TextView titleText;
    private TextView announcementText;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_notice_view);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        viewModel = new ViewModelProvider(this).get(NoticeDetailViewModel.class);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The intent's notice is put into the view model so it is shown before any reload arrives.
        viewModel.setDetail((NoticeBoardDTO) getIntent().getSerializableExtra("NOTICE"));
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        titleText = findViewById(R.id.tv_title);
        announcementText = findViewById(R.id.tv_announcement);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        viewModel.getDetail().observe(this, notice -> {
            // A null detail, for example when the intent had no notice, leaves the views
            // unchanged.
            if (notice == null) return;
            titleText.setText(notice.getTitle());
            announcementText.setText(notice.getAnnouncement());
        });
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        NoticeBoardDTO notice = viewModel.getDetail().getValue();
        // The reload needs an id. Without a notice or an id, only the intent's copy, if any, is
        // ever shown.
        if (notice != null && notice.getId() != null) {
            new NoticeBoardDetailPresenter(this, this).loadDetails(notice.getId());
        }
    }

    @Override
    public void onResult(ResultEvent event) {
        // Only results with the detail presenter's tag and a NoticeBoardDTO payload replace the
        // shown notice; other results are ignored.
        if (ValueUtils.isEqual(event.getTag(), NoticeBoardDetailPresenter.requestCode) && event.getResult() instanceof NoticeBoardDTO) {
            viewModel.setDetail((NoticeBoardDTO) event.getResult());
        }
    }
}
