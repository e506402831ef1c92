/*
 * Loads the home-screen product data and shows it in a pull-to-refresh list, with a title header
 * that fades in as the list scrolls. requestData posts a request whose reply arrives as message
 * code 1 on MyHandler. MyHandler stores the data, builds a new WealthAdapter and list adapter, and
 * attaches the fade listener when the category section is enabled. That listener shares scroll
 * state with the fragment through the fields height, overallYScroll, scrollY and times.
 * onViewCreated uses mkloader_image, so initView must already have looked up the views. The four
 * shortcut views open DetailsActivity for the first four product categories once data has arrived.
 */
package com.example.zsdyb.main.cfd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.example.zsdyb.BaseFragment;
import com.example.zsdyb.MyApplication;
import com.example.zsdyb.R;
import com.example.zsdyb.main.cfd.adapter.WealthAdapter;
import com.example.zsdyb.main.cfd.bean.NewHomeBean;
import com.example.zsdyb.main.loan.activity.DetailsActivity;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;
import com.example.zsdyb.util.RecyclerViewUtil;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tuyenmonkey.mkloader.MKLoader;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WealthFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Public, and read by the scroll listener; its alpha runs from 0 at the top of the list to 1
     * once the category area has scrolled past.
     */
    public LinearLayout ll_header;

    private LinearLayout ll_zx, ll_js, ll_de, ll_xy;
    private View empty_view;
    private MKLoader mkloader_image;
    private LRecyclerView lRecyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private WealthAdapter adapter;
    /**
     * Null until the first response arrives; onClick checks it before use.
     */
    private NewHomeBean.DataBean data;
    /**
     * Receives the response posted by requestData on the Looper it was created with. The fragment
     * is held through a WeakReference, so a queued message does not keep it reachable.
     */
    private class MyHandler extends Handler {

        private WeakReference<Fragment> weakReference = null;

        public MyHandler(Fragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WealthFragment wealthFragment = (WealthFragment) weakReference.get();
            switch (msg.what) {
                // Code 1 is the code passed to Http.post in requestData.
                case 1:
                    if (msg == null || msg.obj == null) {
                        return;
                    }
                    // The loader shown in onViewCreated is hidden once a response with a body
                    // arrives.
                    wealthFragment.mkloader_image.setVisibility(View.GONE);
                    NewHomeBean baseData = (NewHomeBean) msg.obj;
                    wealthFragment.data = baseData.getData();
                    // sectionCount is the number of fields declared on NewHomeBean.DataBean, one
                    // per section, which is what WealthAdapter receives.
                    wealthFragment.sectionCount = NewHomeBean.DataBean.class.getDeclaredFields().length;
                    // Each response, including each pull-to-refresh, replaces the adapter with a
                    // new one over the new data rather than updating the old adapter.
                    wealthFragment.adapter = new WealthAdapter(wealthFragment.getActivity(), wealthFragment.data, wealthFragment.sectionCount);
                    wealthFragment.lRecyclerViewAdapter = new LRecyclerViewAdapter(wealthFragment.adapter);
                    wealthFragment.lRecyclerView.setAdapter(wealthFragment.lRecyclerViewAdapter);
                    RecyclerViewUtil.setStyle(wealthFragment.lRecyclerView);
                    wealthFragment.lRecyclerView.setPullRefreshEnabled(true);
                    //设置加载更多
                    wealthFragment.lRecyclerView.setLoadMoreEnabled(false);
                    // Ends the pull-to-refresh indicator started through the OnRefreshListener set
                    // in initView.
                    wealthFragment.lRecyclerView.refreshComplete(1);
                    wealthFragment.adapter.notifyDataSetChanged();
                    // The scroll-linked header fade is attached only when prod_class reports
                    // is_start == 1. The previous response's listener is removed first, so one
                    // listener runs per scroll however often the list is refreshed.
                    if (wealthFragment.data!=null && wealthFragment.data.getProd_class().getIs_start()==1){
                        wealthFragment.lRecyclerView.clearOnScrollListeners();
                        wealthFragment.lRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                //已滚动到顶部时，重置累计滚动距离
                                if (!wealthFragment.lRecyclerView.canScrollVertically(-1)) {
                                    wealthFragment.scrollY = 0;
                                    wealthFragment.overallYScroll = 0;
                                }
                                // times starts at 1 and is set to 2 here, so height is measured on
                                // the first scroll callback only and kept for later responses. If
                                // getTypeView returns null at that moment, height stays 0, and any
                                // positive offset falls into the fully opaque branch below.
                                if (wealthFragment.times == 1) {
                                    if (wealthFragment.adapter.getTypeView() != null) {
                                        // For example, a category view 540 pixels high gives a
                                        // fade distance of 400.
                                        wealthFragment.height = wealthFragment.adapter.getTypeView().getHeight() - 140; //分类部分的高度
                                    }
                                    wealthFragment.times = 2;
                                }
                                // dy is the change since the last callback, so overallYScroll
                                // holds the running offset from the top.
                                wealthFragment.scrollY = dy;
                                wealthFragment.overallYScroll = wealthFragment.overallYScroll + wealthFragment.scrollY;
                                if (wealthFragment.overallYScroll <= 0) {   //标题完全透明
                                    wealthFragment. ll_header.setAlpha(0);
                                    wealthFragment.adapter.getTypeView().setAlpha(1f);
                                } else if (wealthFragment.overallYScroll > 0 && wealthFragment.overallYScroll <= wealthFragment.height) { //滑动距离小于分类部分的高度时，透明度渐变
                                    // This is the fraction of the category area scrolled past. For
                                    // example, with height 400 and overallYScroll 100, scale is
                                    // 0.25: the header is shown at 0.25 alpha and the category
                                    // view at 0.75.
                                    float scale = (float) wealthFragment.overallYScroll / wealthFragment.height;
                                    wealthFragment.ll_header.setAlpha(scale);
                                    wealthFragment.adapter.getTypeView().setAlpha(1 - scale);
                                } else {    //标题完全不透明
                                    wealthFragment.ll_header.setAlpha(1);
                                    wealthFragment.adapter.getTypeView().setAlpha(0);
                                }
                            }
                        });
                    }
            }
        }
    }

    /**
     * Built with the fragment, so it is bound to the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new MyHandler(this);

    @Override
    protected int getLayoutID() {

        return R.layout.fragment_wealth;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader stays visible until MyHandler handles a response that has a body.
        mkloader_image.setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    protected void initView(View v) {
        ll_header = v.findViewById(R.id.ll_header);

        ll_zx = v.findViewById(R.id.ll_zx);
        ll_js = v.findViewById(R.id.ll_js);
        ll_de = v.findViewById(R.id.ll_de);
        ll_xy = v.findViewById(R.id.ll_xy);

        ll_js.setOnClickListener(this);
        ll_de.setOnClickListener(this);
        ll_zx.setOnClickListener(this);
        ll_xy.setOnClickListener(this);
        empty_view = v.findViewById(R.id.empty_view);
        mkloader_image = v.findViewById(R.id.mkloader_image);
        lRecyclerView = v.findViewById(R.id.lrecyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lRecyclerView.setLayoutManager(manager);
        //设置下拉刷新监听
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = pageNum + 1;
                requestData();
            }
        });

    }

    /**
     * 请求数据
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", MyApplication.getAppPackageID());
        map.put("sign", "asd");
        // The reply is parsed as NewHomeBean and delivered to handler with code 1, the case that
        // MyHandler's switch handles.
        Http.post(getActivity(), CallUrls.NEWHOME, map, handler, NewHomeBean.class, 1);
    }


    /**
     * Scroll distance in pixels over which the header fades, measured once from the category view;
     * it is 0 until then.
     */
    public int height = 0;
    /**
     * Running vertical offset from the top, summed from dy and reset to 0 whenever the list cannot
     * scroll further up.
     */
    private int overallYScroll = 0;
    private int scrollY = 0;
    /**
     * 1 until height has been measured, then 2 for the rest of the fragment's life.
     */
    private int times = 1;

    private int sectionCount = 0;

    private int pageNum = 1;

    /**
     * The four shortcut views map in fixed order to prod_class list entries 0 to 3. A tap before
     * data arrives, while data is still null, does nothing; a list shorter than four entries
     * throws an exception here.
     */
    @Override
    public void onClick(View v) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        switch (v.getId()) {
            case R.id.ll_zx:

                intent.putExtra("id", data.getProd_class().getList().get(0).getId());
                intent.putExtra("title",data.getProd_class().getList().get(0).getName());
                break;
            case R.id.ll_js:

                intent.putExtra("id", data.getProd_class().getList().get(1).getId());
                intent.putExtra("title",data.getProd_class().getList().get(1).getName());
                break;
            case R.id.ll_de:

                intent.putExtra("id", data.getProd_class().getList().get(2).getId());
                intent.putExtra("title",data.getProd_class().getList().get(2).getName());
                break;
            case R.id.ll_xy:

                intent.putExtra("id", data.getProd_class().getList().get(3).getId());
                intent.putExtra("title",data.getProd_class().getList().get(3).getName());
                break;
        }
        startActivity(intent);
    }
}
