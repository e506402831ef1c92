/*
 * Pages through one category's products from Prod.getClassList into a pull-to-refresh list, and
 * opens a product on tap. requestClassList posts the current pageNum, and MyHandler takes the
 * answer: it replaces the list when the page was 1 and appends otherwise, then ends the refresh
 * and redraws. Refresh resets pageNum to 1, and load-more raises it only while it is below the
 * count the last answer gave. All paging state lives on the activity and is changed on the main
 * thread, by the listeners and the handler.
 */
package com.example.zsdyb.main.loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.zsdyb.BaseActivity;
import com.example.zsdyb.R;
import com.example.zsdyb.main.loan.adapter.HomeAdapter;
import com.example.zsdyb.main.loan.bean.HotListBean;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;
import com.example.zsdyb.util.RecyclerViewUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The products of one category (extras id, title), page by page from Prod.getClassList.
 */
@ContentView(R.layout.activity_details)
public class DetailsActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recyclerView)
    private LRecyclerView lRecyclerView;

    private HomeAdapter homeAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Shared with HomeAdapter, which reads it directly, so any change here needs
     * notifyDataSetChanged.
     */
    private List<HotListBean.DataBean.ListBean> list = new ArrayList<>();
    private Handler handler = new MyHandler(this);
    /**
     * Page sent with the next request, starting at 1.
     */
    private int pageNum = 1;
    /**
     * Taken from the total of each answer and compared with pageNum before loading more; it stays
     * 1 until the first answer.
     */
    private int pageCount = 1;

    private static class MyHandler extends Handler {
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DetailsActivity activity = (DetailsActivity) weakReference.get();
            if (activity == null || msg.obj == null) {
                return;
            }
            HotListBean baseData = (HotListBean) msg.obj;
            // Overwritten on every answer, so the newest count decides when paging stops.
            activity.pageCount = baseData.getData().getTotal();
            // Page 1 means a first load or a refresh: the old rows go, and the no-more footer is
            // cleared so paging can start again.
            if (activity.pageNum == 1) {
                activity.list.clear();
                activity.lRecyclerView.setNoMore(false);
            }
            // Later pages append, so rows keep server order across pages.
            activity.list.addAll(baseData.getData().getList());
            // Ends LRecyclerView's refresh or load-more indicator.
            activity.lRecyclerView.refreshComplete(1);
            activity.homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        homeAdapter = new HomeAdapter(this, list);
        // HomeAdapter is wrapped so LRecyclerView can add its refresh and load-more views; item
        // clicks are set on the wrapper.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(homeAdapter);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        RecyclerViewUtil.setStyle(lRecyclerView);
        // The first page loads as soon as the view is set up, while pageNum is still 1.
        requestClassList();
    }

    private void requestClassList() {
        String id = getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("class_id", id);
        map.put("page", String.valueOf(pageNum));
        // The sign joins each name and value in the order they are sent, then the service string
        // for Prod.getClassList; pageNum is part of it, so it is rebuilt for each request.
        map.put("sign", Http.md5_encrypt("class_id" + id + "page" + pageNum + Http.getService("Prod.getClassList")));
        Http.post(this, CallUrls.CLASS_LIST, map, handler, HotListBean.class, 1);
    }

    @Override
    protected void initListener() {
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(DetailsActivity.this, ItemDetailsActivity.class);
                it.putExtra("id", list.get(position).getId());
                it.putExtra("title", list.get(position).getName());
                startActivity(it);
            }
        });
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page, so the handler replaces the rows rather than appending.
                pageNum = 1;
                requestClassList();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a count of 3, starting at page 1: pages 2 and 3 load, then the next call
                // finds pageNum == pageCount and sets no more.
                if (pageNum < pageCount) {
                    pageNum++;
                    requestClassList();
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });
    }
}
