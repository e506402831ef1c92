/*
 * Renders a home screen as a fixed sequence of sections in a RecyclerView, each filled from one
 * part of a shared NewHomeBean.DataBean. Position alone picks the section: getItemViewType maps
 * position p to code p+1, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it by testing the holder's class. Most sections check their part's
 * is_start flag and only fill, show or wire up their views when it equals 1. Several sections host
 * a nested RecyclerView with its own adapter. Clicks start ItemDetailsActivity or WebViewActivity,
 * or call back into MainActivity.
 */
package com.example.zsdyb.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.zsdyb.MainActivity;
import com.example.zsdyb.R;
import com.example.zsdyb.main.cfd.bean.NewHomeBean;
import com.example.zsdyb.main.loan.activity.ItemDetailsActivity;
import com.example.zsdyb.main.loan.activity.WebViewActivity;
import com.example.zsdyb.util.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class WealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Section view-type codes. Because getItemViewType returns position+1, each code equals its
     * section's position plus one, so the list order is type, spinner, banner, hot, credit card,
     * raiders, info.
     */
    private  final int TYPE=1;
    private  final int SPINNER=2;
    private  final int BANNER=3;
    private  final int HOT=4;
    private  final int CREDITCARD=5;
    private  final int RAIDER=6;
    private  final int INFO=7;

    /**
     * Used to inflate layouts, build nested adapters, load the typeface and start activities; the
     * raider and info "more" handlers cast it to MainActivity, so those sections need a
     * MainActivity context.
     */
    private Context context;
    /**
     * Source for every section's bind; it is read on each bind and only assigned in the
     * constructor.
     */
    private NewHomeBean.DataBean data;
    /**
     * Holds the nested type grid once the type section is bound with is_start equal to 1; it stays
     * null before that, and getTypeView returns it.
     */
    private RecyclerView recyclerView;
    /**
     * Number of sections shown, returned by getItemCount; it is not derived from data, so it must
     * match the sections the data can fill.
     */
    private int sectionCount;

    public WealthAdapter(Context context, NewHomeBean.DataBean data ,int sectionCount) {
        this.context = context;
        this.data = data;
        this.sectionCount = sectionCount;
    }
    public void getList(){
        new ArrayList<>();
    }
    @Override
    public int getItemViewType(int position) {
        return position+1;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
            if (viewType==TYPE){
                View view=LayoutInflater.from(context).inflate(R.layout.item_wealth_type,parent,false);
                holder=new TypeViewHolder(view);
            }else if (viewType==SPINNER){
                View view=LayoutInflater.from(context).inflate(R.layout.item_wealth_spinner,parent,false);
                holder=new SpinnerViewHolder(view);
            }else if (viewType==BANNER){
                View view=LayoutInflater.from(context).inflate(R.layout.item_wealth_banner,parent,false);
                holder=new BannerViewHolder(view);
            }else if (viewType==HOT){
                View view=LayoutInflater.from(context).inflate(R.layout.item_wealth_hot,parent,false);
                holder=new HotViewHolder(view);
            }else if (viewType==RAIDER){
                View view=LayoutInflater.from(context).inflate(R.layout.item_wealth_raiders,parent,false);
                holder=new RaiderViewHolder(view);
            }else  if (viewType==CREDITCARD){
                View view=LayoutInflater.from(context).inflate(R.layout.item_wealth_creditcard,parent,false);
                holder=new CreditCardViewHolder(view);
            }else {
                View view=LayoutInflater.from(context).inflate(R.layout.item_wealth_info,parent,false);
                holder=new InfoViewHolder(view);
            }
        return holder;
    }

    /**
     * Returns null until onBindViewHolder has bound the type section with is_start equal to 1; any
     * later bind of that section overwrites it with that holder's grid.
     */
    public  View getTypeView() {
        return recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof TypeViewHolder){//分类
                if (data.getProd_class().getIs_start()==1) {
                    final TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
                    List<NewHomeBean.DataBean.ProdClassBean.ListBean> list1 = data.getProd_class().getList();
                    TypeAdapter typeAdapter = new TypeAdapter(context, list1);
                    // The span count equals the item count, so all categories sit in one row; for
                    // example 5 categories give 5 columns. An empty list gives a span of 0, which
                    // GridLayoutManager rejects with IllegalArgumentException.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, data.getProd_class().getList().size());
                    typeViewHolder.lrecyclerview_type.setLayoutManager(gridLayoutManager);
                    typeViewHolder.lrecyclerview_type.setAdapter(typeAdapter);
                    recyclerView = typeViewHolder.lrecyclerview_type;
                }
        }else if (holder instanceof  SpinnerViewHolder){//拉动条
                // The cast comes before the flag check because the disabled branch also needs
                // ll_spinner.
                final SpinnerViewHolder spinnerViewHolder=(SpinnerViewHolder) holder;
                if (data.getHotProduct().getIs_start()==1) {
                    spinnerViewHolder.tv_product.setText(data.getHotProduct().getTitle());
                    spinnerViewHolder.minText.setText(data.getHotProduct().getMixMoney());
                    spinnerViewHolder.maxText.setText(data.getHotProduct().getMaxMoney());
                    // Starting progress at 10 puts the initial amount at one tenth of the max,
                    // matching the formula below.
                    spinnerViewHolder.seekBar.setProgress(10);
                    // The amount is progress percent of the max, multiplied before dividing. For
                    // example, a max of 50000 with progress 10 gives 50000*10/100 = 5000, and a
                    // max of 150 gives 15. A max that is not an integer string throws
                    // NumberFormatException.
                    spinnerViewHolder.tv_money.setText("" + Integer.parseInt(data.getHotProduct().getMaxMoney()) * spinnerViewHolder.seekBar.getProgress() / 100);
                    spinnerViewHolder.seekBar.getThumb();
                    spinnerViewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Same formula as the initial text, evaluated on every change,
                            // user-driven or not.
                            int money = Integer.parseInt(data.getHotProduct().getMaxMoney()) * progress / 100;
                            spinnerViewHolder.tv_money.setText("" + money);
                        }
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });

                    // Opens the hot product's detail screen, passing its id under the "id" extra.
                    spinnerViewHolder.rl_loan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ItemDetailsActivity.class);
                            intent.putExtra("id", data.getHotProduct().getId());
                            context.startActivity(intent);
                        }
                    });
                }else {
                    // Disabled case: replacing the layout params with a 0 by 0 size collapses the
                    // section so it takes no space in the list.
                    ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(0,0);
                    spinnerViewHolder.ll_spinner.setLayoutParams(layoutParams);
                }
        }else if (holder instanceof  BannerViewHolder){//ad
                if (data.getBanner().getIs_start()==1){
                BannerViewHolder bannerViewHolder=(BannerViewHolder) holder;
                bannerViewHolder.banner.setVisibility(View.VISIBLE);
                // Collects one image URL per banner entry, in list order, so the page index given
                // to OnBannerClick matches the same entry in getBanner().getList().
                List<String> listPic= new ArrayList<>();
                for (NewHomeBean.DataBean.BannerBean.ListBeanX listBeanX:data.getBanner().getList()){
                    listPic.add(listBeanX.getImageUrl());
                }
                bannerViewHolder.banner.setImages(listPic);
                bannerViewHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Both routes carry the same title extra. A linkState of "0" loads linkUrl
                        // in WebViewActivity under "url"; any other state passes linkUrl as the
                        // "id" extra to ItemDetailsActivity.
                        Intent intent=new Intent();
                        intent.putExtra("title","详情");
                        if (data.getBanner().getList().get(position).getLinkState().equals("0")){
                            intent.putExtra("url",data.getBanner().getList().get(position).getLinkUrl());
                            intent.setClass(context,WebViewActivity.class);
                        }else {
                            intent.setClass(context, ItemDetailsActivity.class);
                            intent.putExtra("id",data.getBanner().getList().get(position).getLinkUrl());
                        }
                        context.startActivity(intent);
                    }
                });
                    // Called after the images and click listener are set, so playback begins with
                    // both in place.
                    bannerViewHolder.banner.start();
                }
        }else if (holder instanceof HotViewHolder){
            // Filled on every bind with no is_start check, unlike the other sections.
            HotViewHolder hotViewHolder=(HotViewHolder) holder;

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            HotFirstAdapter adapter=new HotFirstAdapter(context,data.getClassList().getList());
            hotViewHolder.lrecyclerview_hot.setLayoutManager(linearLayoutManager);
            hotViewHolder.lrecyclerview_hot.setAdapter(adapter);
        }else if (holder instanceof RaiderViewHolder){
                if (data.getStrategies().getIs_start()==1){
                RaiderViewHolder raiderViewHolder=(RaiderViewHolder) holder;
                raiderViewHolder.rl_title.setVisibility(View.VISIBLE);
                RaiderAdapter adapter=new RaiderAdapter(context,data.getStrategies().getList());
                raiderViewHolder.lrecyclerview_raider.setAdapter(adapter);

                raiderViewHolder.rl_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Requires the adapter's context to be a MainActivity, otherwise the cast
                        // throws ClassCastException; then calls initFragments and
                        // setImageAndTextColor with 3.
                        MainActivity mainActivity =(MainActivity) context;
                        mainActivity.initFragments(3);
                        mainActivity.setImageAndTextColor(3);
                    }
                });
                }
        }else if (holder instanceof InfoViewHolder){
                if (data.getInformation().getIs_start()==1){
                InfoViewHolder infoViewHolder=(InfoViewHolder) holder;
                infoViewHolder.rl_title.setVisibility(View.VISIBLE);
                InfoAdapter infoAdapter=new InfoAdapter(context,data.getInformation().getList());
                infoViewHolder.lrecyclerview_info.setAdapter(infoAdapter);

                infoViewHolder.rl_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same cast requirement as the raider handler, here calling both methods
                        // with 4.
                        MainActivity mainActivity =(MainActivity) context;
                        mainActivity.initFragments(4);
                        mainActivity.setImageAndTextColor(4);
                    }
                });
                }
        }else {
                // Reads the second entry of getExtend(), so that list needs at least two items or
                // get(1) throws IndexOutOfBoundsException.
                if (data.getExtend().get(1).getIs_start()==1){
                CreditCardViewHolder creditCardViewHolder=(CreditCardViewHolder) holder;
                creditCardViewHolder.rl_title.setVisibility(View.VISIBLE);
                CreditCardAdapter creditCardAdapter=new CreditCardAdapter(context,data.getExtend().get(1).getList());
                creditCardViewHolder.recyclerview_card.setAdapter(creditCardAdapter);
                }
        }
    }
    @Override
    public int getItemCount() {
        // A count above 7 yields extra info sections, and a count below 7 drops the trailing
        // sections in position order.
        return sectionCount;
    }

    /**
     * Holds the nested category grid; its layout manager is set at bind time because the span
     * count depends on the data.
     */
    class TypeViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView lrecyclerview_type;
        private LinearLayout ll_type;
        public TypeViewHolder(View itemView) {
            super(itemView);
            lrecyclerview_type=itemView.findViewById(R.id.lrecyclerview_type);
            ll_type=itemView.findViewById(R.id.ll_type);
        }

    }
    class SpinnerViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout ll_spinner;
        private TextView tv_product;
        private TextView tv_money;
        private SeekBar seekBar;
        private  TextView rl_loan;
        private TextView minText;
        private  TextView maxText;

        public SpinnerViewHolder(View itemView) {
            super(itemView);
            ll_spinner=itemView.findViewById(R.id.ll_spinner);
            tv_product=itemView.findViewById(R.id.tv_product);
            tv_money=itemView.findViewById(R.id.tv_money);
            seekBar=itemView.findViewById(R.id.seekBar);
            rl_loan=itemView.findViewById(R.id.rl_loan);
            minText=itemView.findViewById(R.id.minText);
            maxText=itemView.findViewById(R.id.maxText);

            // The typeface is loaded from assets each time a spinner holder is created, and only
            // the product title uses it.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/zzgftxt.ttf");
            tv_product.setTypeface(tf);
        }
    }
    class BannerViewHolder extends RecyclerView.ViewHolder{

        private Banner banner;
        public BannerViewHolder(View itemView) {
            super(itemView);
            // Style, animation, image loader, autoplay every 2000 ms and indicator gravity are set
            // once per holder; images and the click listener are supplied at bind time.
            banner=itemView.findViewById(R.id.banner);
            //设置banner样式
            banner.setBannerStyle(0);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            banner.setImageLoader(new GlideImageLoader());
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(2000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
        }
    }
    /**
     * Only lrecyclerview_hot is looked up here, so tv_label and rl_more stay null; its layout
     * manager is set during bind.
     */
    class HotViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_label;
        private RecyclerView lrecyclerview_hot;
        private RelativeLayout rl_more;
        public HotViewHolder(View itemView) {
            super(itemView);
            lrecyclerview_hot=itemView.findViewById(R.id.lrecyclerview_hot);
        }
    }
    class RaiderViewHolder extends  RecyclerView.ViewHolder{
        private RelativeLayout rl_title;
        private RecyclerView lrecyclerview_raider;
        private RelativeLayout rl_more;
        public RaiderViewHolder(View itemView) {
            super(itemView);
            rl_title=itemView.findViewById(R.id.rl_title);
            rl_more=itemView.findViewById(R.id.rl_more);
            lrecyclerview_raider=itemView.findViewById(R.id.lrecyclerview_raider);

            // Horizontal list, set once per holder, so each bind only swaps the adapter.
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            lrecyclerview_raider.setLayoutManager(linearLayoutManager);
        }
    }
    class InfoViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout rl_title;
        private RecyclerView lrecyclerview_info;
        private RelativeLayout rl_more;
        public InfoViewHolder(View itemView) {
            super(itemView);
            rl_title=itemView.findViewById(R.id.rl_title);
            rl_more=itemView.findViewById(R.id.rl_more);
            lrecyclerview_info=itemView.findViewById(R.id.lrecyclerview_info);

            // Two-column grid for the info items, set once per holder.
            GridLayoutManager manager=new GridLayoutManager(context,2);
            lrecyclerview_info.setLayoutManager(manager);
        }
    }
    class CreditCardViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rl_title;
        private RecyclerView recyclerview_card;
        public CreditCardViewHolder(View itemView) {
            super(itemView);
            rl_title=itemView.findViewById(R.id.rl_title);
            recyclerview_card=itemView.findViewById(R.id.recyclerview_card);
            // Vertical list for the credit card items, set once per holder.
            LinearLayoutManager manager=new LinearLayoutManager(context);
            recyclerview_card.setLayoutManager(manager);
        }
    }
}
