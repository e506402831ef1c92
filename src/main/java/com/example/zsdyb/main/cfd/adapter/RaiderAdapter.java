/*
 * Shows strategy items as rows of picture, title and subtitle, with no tap action. It takes
 * InformationBean items, the type StrategiesBean's list uses, and MainActivity gives it that list
 * on screen 3.
 */
package com.example.zsdyb.main.cfd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zsdyb.R;
import com.example.zsdyb.main.cfd.bean.NewHomeBean;

import java.util.List;

/**
 * The strategies: picture, title and reads.
 */
public class RaiderAdapter extends RecyclerView.Adapter<RaiderAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stored as given; bind and count read it directly, so a null list fails on the first count.
     */
    private List<NewHomeBean.DataBean.InformationBean.ListBean> list;

    public RaiderAdapter(Context context, List<NewHomeBean.DataBean.InformationBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getImage()).into(holder.image);
        holder.text_title.setText(list.get(position).getTitle());
        // Subtitle fills the second line, where InfoAdapter puts time for the same item type.
        holder.text_sub.setText(list.get(position).getSubtitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView text_title, text_sub;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text_title = itemView.findViewById(R.id.text_title);
            text_sub = itemView.findViewById(R.id.text_sub);
        }
    }
}
