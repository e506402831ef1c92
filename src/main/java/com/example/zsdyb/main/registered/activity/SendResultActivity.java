/*
 * Shows the outcome of a submitted loan application and, below it, a paged list of hot products.
 * initView sets up the toolbar and list, then fires two posts whose replies come back to MyHandler
 * tagged by message code. The apply-status reply picks the title and text, and each hot-list reply
 * fills or extends list. The refresh, load-more and item-click listeners set in initListener share
 * pageNum, pageCount and list with the handler, and a request reads pageNum at the moment it is
 * built.
 */
package com.example.zsdyb.main.registered.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zsdyb.BaseActivity;
import com.example.zsdyb.MyApplication;
import com.example.zsdyb.R;
import com.example.zsdyb.main.loan.activity.ItemDetailsActivity;
import com.example.zsdyb.main.loan.adapter.HomeAdapter;
import com.example.zsdyb.main.loan.bean.HotListBean;
import com.example.zsdyb.main.registered.bean.CheckIfApplyBean;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;
import com.example.zsdyb.util.RecyclerViewUtil;
import com.example.zsdyb.util.config.SystemParams;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_send_result)
public class SendResultActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)//标题栏
    private Toolbar toolbar;

    @ViewInject(R.id.texts)//内容
    private TextView texts;
    @ViewInject(R.id.image)//状态图片
    private ImageView image;
    @ViewInject(R.id.title)//标题
    private TextView title;

    @ViewInject(R.id.recyclerView)
    private LRecyclerView lRecyclerView;

    private HomeAdapter homeAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private List<HotListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Holds the activity through a weak reference, so a late network reply does not keep a
     * finished screen alive. Being a field initializer, it exists before initView posts the first
     * requests.
     */
    private Handler handler = new MyHandler(SendResultActivity.this);

    private static class MyHandler extends Handler {
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        /**
         * what 1 carries the apply-status reply and what 2 a page of the hot list. These codes
         * match the last argument passed to Http.post in requestApplyState and requestHotList.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SendResultActivity activity = (SendResultActivity) weakReference.get();
            // 页面已被回收时忽略回调
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (msg == null || msg.obj == null) {
                        return;
                    }
                    CheckIfApplyBean baseData = (CheckIfApplyBean) msg.obj;
                    if (baseData.getData() == null) {
                        return;
                    }
                    // create_time is only used when the server sent it as a String. In any other
                    // case createTime keeps its last value, which is 0 on the first reply.
                    if (!TextUtils.isEmpty(String.valueOf(baseData.getData().getCreate_time())) && baseData.getData().getCreate_time() instanceof String) {
                        // Long.valueOf throws NumberFormatException if the string is not a whole
                        // number.
                        activity.createTime = Long.valueOf((String) baseData.getData().getCreate_time());
                    }
                    //提交180秒后视为审核失败
                    long failTime = (activity.createTime + 180) * 1000;
                    long now = System.currentTimeMillis();
                    // createTime is read as seconds. For example, createTime 1000 gives failTime
                    // (1000 + 180) * 1000 = 1,180,000 ms. With createTime left at 0, failTime is
                    // 180,000 ms, so the current time is past it and the failure text is shown.
                    if (now > failTime) {
                        activity.isSend=true;
                        activity.title.setText("审核失败");
                        activity.texts.setText("抱歉，您的借款申请未通过审核!建议您尝试以下借款渠道，可大幅提升借款成功率！");
                    } else {
                        activity.title.setText("提交成功！");
                        activity.texts.setText("您的借款申请已提交审核，建议您同时尝试多种借款渠道，可大幅提升借款成功率！");
                    }

                    break;
                case 2:
                    if (msg != null && msg.obj != null) {
                        HotListBean baseData2 = (HotListBean) msg.obj;
                        // pageCount takes the server's total, which onLoadMore compares against
                        // pageNum.
                        activity.pageCount = baseData2.getData().getTotal();
                        // Page 1 comes from the first load or a pull-to-refresh, so it replaces
                        // the list and re-enables load-more. Later pages are appended.
                        if (activity.pageNum == 1) {
                            activity.list.clear();
                            activity.lRecyclerView.setNoMore(false);
                        }
                        activity.list.addAll(baseData2.getData().getList());
                        // Ends the refresh or load-more indicator before the adapter redraws.
                        activity.lRecyclerView.refreshComplete(1);
                        activity.homeAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }


    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // homeAdapter gets the same list instance that the handler clears and fills, so
        // notifyDataSetChanged is enough to redraw it. lRecyclerViewAdapter wraps it, and the
        // item-click listener is set on that wrapper.
        homeAdapter = new HomeAdapter(SendResultActivity.this, list);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(homeAdapter);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(SendResultActivity.this));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        RecyclerViewUtil.setStyle(lRecyclerView);

        //查看提交申请状态，并请求热销列表
        requestApplyState();
        requestHotList();

    }

    private void requestHotList() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("product_id", MyApplication.getAppPackageID());
        // The sign is an MD5 of page and product_id with their values, in that order, followed by
        // the service string. The values here must be the same ones put in the map.
        String s = Http.md5_encrypt("page" + pageNum + "product_id" + MyApplication.getAppPackageID() + "serviceProd.gethotListYOUR_SIGN_SECRET");
        map.put("sign", s);
        // pageNum is read at call time, so callers set it before calling.
        map.put("page", pageNum + "");
        Http.post(SendResultActivity.this, CallUrls.HOTLIST, map, handler, HotListBean.class, 2);
    }

    private void requestApplyState() {
        Map<String, Object> map = new HashMap<String, Object>();
        // member_id falls back to "0" when no userID is stored. The sign uses the same lookup, so
        // both carry the same value.
        map.put("member_id", SystemParams.getInstance().getString("userID", "0"));
        String s = Http.md5_encrypt("member_id" + SystemParams.getInstance().getString("userID", "0") + Http.getService("Apply.checkifapply") );
        map.put("sign", s);
        Http.post(SendResultActivity.this, CallUrls.CHECK_IF_APPLY, map, handler, CheckIfApplyBean.class, 1);
    }

    //分页
    private int pageNum = 1;
    private int pageCount = 1;

    @Override
    protected void initListener() {

        //item点击监听
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes list directly.
                Intent it = new Intent(SendResultActivity.this, ItemDetailsActivity.class);
                it.putExtra("id", list.get(i).getId());
                it.putExtra("title", list.get(i).getName());
                startActivity(it);
            }
        });

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the handler clear the list when this reply arrives.
                pageNum = 1;
                requestHotList();
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // For example, with pageCount 3, load-more at pages 1 and 2 fetches pages 2 and 3.
                // At page 3 the footer switches to no-more instead of sending a request.
                if (pageNum < pageCount) {
                    pageNum++;
                    requestHotList();
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });
    }

    /**
     * createTime is filled by the apply-status reply, and isSend is set to true when the failure
     * branch runs.
     */
    private long createTime = 0;
    private boolean isSend = false;
}
