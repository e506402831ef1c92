/*
 * Shows the loan home screen: a list header with a banner carousel and four category slots,
 * followed by pages of hot products. onViewCreated sends two signed POSTs through Http.post, and
 * MyHandler receives the parsed results by message code. Code 1 carries index data for the banner,
 * and code 2 carries a hot-list page for the list behind HomeAdapter. pageNum and pageCount decide
 * whether another page is fetched and whether the list is replaced or extended. initView must run
 * before initListener and onViewCreated, which use what it creates.
 */
package com.example.zsdyb.main.loan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zsdyb.BaseFragment;
import com.example.zsdyb.MyApplication;
import com.example.zsdyb.R;
import com.example.zsdyb.main.loan.activity.ItemDetailsActivity;
import com.example.zsdyb.main.loan.activity.WebViewActivity;
import com.example.zsdyb.main.loan.adapter.HomeAdapter;
import com.example.zsdyb.main.loan.bean.ClassifyBeans;
import com.example.zsdyb.main.loan.bean.HotListBean;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;
import com.example.zsdyb.util.GlideImageLoader;
import com.example.zsdyb.util.RecyclerViewUtil;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tuyenmonkey.mkloader.MKLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanFragment extends BaseFragment {

    Banner view_banner;
    private LRecyclerView lRecyclerView;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Holds this fragment only through a weak reference, so queued network callbacks do not keep
     * it alive.
     */
    private Handler handler = new MyHandler(this);
    /**
     * Shared with HomeAdapter by reference; only the handler changes it, clearing it on page 1 and
     * appending otherwise.
     */
    private List<HotListBean.DataBean.ListBean> list = new ArrayList<>();
    private HomeAdapter homeAdapter;
    private MKLoader mk_image;
    /**
     * Replaced by the total from each hot-list response and compared with pageNum before loading
     * more. It starts at 1, so no page beyond the first is requested before a response arrives.
     */
    private int pageCount =1;
    private List<ClassifyBeans.DataBean.FocusBean> bannerList = new ArrayList<>();
    /**
     * The page sent in the next hot-list request; refresh resets it to 1 and load-more increments
     * it.
     */
    private int pageNum =1;
    private TextView text1,text2,text3,text4;
    private ImageView image1,image2,image3,image4;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_loan;
    }

    /**
     * 拼装图片和文字
     */
    private void setImageAndText(List<ClassifyBeans.DataBean.ClassifyBean> bean) {
        // Needs at least four entries and fills the four header text slots from the first four in
        // order; fewer entries throw an IndexOutOfBoundsException.
        text1.setText(bean.get(0).getName());
        text2.setText(bean.get(1).getName());
        text3.setText(bean.get(2).getName());
        text4.setText(bean.get(3).getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the requests of the application-level Glide manager, which is not tied to this
        // fragment's lifecycle.
        Glide.with(getActivity().getApplicationContext()).pauseRequests();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader stays visible until the handler receives the first non-null result of either
        // request.
        mk_image.setVisibility(View.VISIBLE);
        requestIndexData();
        requestHotList();
    }

    @Override
    protected void initView(View view) {

        lRecyclerView = view.findViewById(R.id.recyclerView);
        mk_image = view.findViewById(R.id.mk_image);

        // The header is inflated without a parent and then handed to the wrapping
        // LRecyclerViewAdapter, which shows it above HomeAdapter's rows.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.include_main_head,null);
        view_banner= head.findViewById(R.id.banner);
        image1 = head.findViewById(R.id.loan1_image);
        image2 = head.findViewById(R.id.loan2_image);
        image3 = head.findViewById(R.id.loan3_image);
        image4 = head.findViewById(R.id.loan4_image);
        text1 = head.findViewById(R.id.loan1_text);
        text2 = head.findViewById(R.id.loan2_text);
        text3 = head.findViewById(R.id.loan3_text);
        text4 = head.findViewById(R.id.loan4_text);


        homeAdapter = new HomeAdapter(getActivity(),list);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(homeAdapter);
        lRecyclerViewAdapter.addHeaderView(head);

        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lRecyclerView.setAdapter(lRecyclerViewAdapter);

        RecyclerViewUtil.setStyle(lRecyclerView);


    }

    /**
     * Builds the image URL list from each entry's logo in order, so a click position indexes the
     * same entry in bannerList. The handler passes the fragment's own bannerList, which the click
     * listener reads at click time.
     */
    private void setBanners(final List<ClassifyBeans.DataBean.FocusBean> bannerList) {
        //设置轮播间隔
        view_banner.setDelayTime(3000);
        //设置图片集合
        List<String> list = new ArrayList<>();
        for(ClassifyBeans.DataBean.FocusBean image:bannerList){
            list.add(image.getLogo());
        }
        view_banner.setImages(list);
        //指示器居右
        view_banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置banner动画效果
        view_banner.setBannerAnimation(Transformer.Default);
        view_banner.setImageLoader(new GlideImageLoader());
        view_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent it;
                // Jump type "0" opens the web page with its URL and title; any other value,
                // including null, opens the product detail screen with the product id.
                if("0".equals(bannerList.get(position).getJump_type())){
                    //网页
                    it = new Intent(getActivity(),WebViewActivity.class);
                    it.putExtra("url",bannerList.get(position).getJump_url());
                    it.putExtra("title",bannerList.get(position).getFocus_name());
                }else{
                    //为产品
                    it = new Intent(getActivity(),ItemDetailsActivity.class);
                    it.putExtra("id",bannerList.get(position).getProd_id());
                    it.putExtra("title",bannerList.get(position).getFocus_name());
                }
                startActivity(it);
            }
        });
        view_banner.start();

    }



    @Override
    protected void initListener() {
        //监听
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(getActivity(),ItemDetailsActivity.class);
                it.putExtra("id",list.get(position).getId());
                it.putExtra("title",list.get(position).getName());
                startActivity(it);
            }
        });

        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 请求网络
                pageNum=1;
                requestHotList();
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 请求网络
                if(pageNum<pageCount){
                    pageNum++;
                    requestHotList();
                }else{
                    lRecyclerView.setNoMore(true);
                }
            }
        });


    }


    private void requestIndexData() {

        /**获取首页信息**/

        Map<String, Object> map = new HashMap<>();
        map.put("product_id", MyApplication.getAppPackageIDUP2());
        // The sign is the MD5 of the sent key and value, followed by the service method name and a
        // fixed key string. It uses the same getAppPackageIDUP2 value that is placed in the map,
        // so the two agree.
        String s = "product_id" + MyApplication.getAppPackageIDUP2()+ "serviceIndex.getIndexDataYOUR_SIGN_SECRET";
        String sign2 = Http.md5_encrypt(s);
        map.put("sign",sign2);
        // Message code 1 routes the parsed ClassifyBeans to the banner branch of MyHandler.
        Http.post(getActivity(), CallUrls.INDEXDATA, map, handler, ClassifyBeans.class,1);

    }



    private void requestHotList() {
        /**获取产品信息**/
        Map<String, Object> map2 = new HashMap<>();
        map2.put("product_id", MyApplication.getAppPackageID());
        // The signed text lists page and then product_id with the same values placed in the map,
        // followed by the method name and fixed key string. Any change to these parameters must
        // change both.
        map2.put("sign", Http.md5_encrypt("page" + String.valueOf(pageNum) + "product_id" + MyApplication.getAppPackageID() + "serviceProd.gethotListYOUR_SIGN_SECRET"));
        map2.put("page", String.valueOf(pageNum));
        Http.post(getActivity(), CallUrls.HOTLIST, map2, handler, HotListBean.class, 2);
    }


    private static class MyHandler extends Handler{
        private WeakReference<Fragment> weakReference=null;
        public MyHandler(Fragment fragment){
            weakReference=new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoanFragment fragment = (LoanFragment) weakReference.get();
            // 页面已被回收时忽略回调
            if (fragment == null) {
                return;
            }

            switch (msg.what){
                case 1:
                    // A null payload skips the branch, leaving the loader and banner unchanged.
                    if(msg!=null&&msg.obj!=null){
                        ClassifyBeans baseData = (ClassifyBeans) msg.obj;
                        // Replaces the entries held before, so a repeated index response does
                        // not add its focus entries twice before the banner is rebuilt.
                        fragment.bannerList.clear();
                        fragment.bannerList.addAll(baseData.getData().getFocus());
                        fragment.setBanners(fragment.bannerList);
                        fragment.setImageAndText(baseData.getData().getClassify());
                        fragment.mk_image.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if(msg!=null&&msg.obj!=null){
                        fragment.mk_image.setVisibility(View.GONE);
                        HotListBean baseData = (HotListBean) msg.obj;
                        fragment.pageCount = baseData.getData().getTotal();
                        // Page 1 means a first load or a refresh, so the old rows are dropped and
                        // the no-more state is cleared before appending.
                        if (fragment.pageNum ==1){
                            fragment.list.clear();
                            fragment.lRecyclerView.setNoMore(false);
                        }
                        fragment.list.addAll(baseData.getData().getList());
                        // Ends LRecyclerView's refresh or load-more indicator; the inner adapter
                        // is then told that the shared list changed.
                        fragment.lRecyclerView.refreshComplete(1);
                        fragment.homeAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    }
}
