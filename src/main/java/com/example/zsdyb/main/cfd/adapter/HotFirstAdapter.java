/*
 * Shows products as rows with a rounded logo, the name and the amount text, and opens a product's
 * screen on tap. The id and title extras it sends are the ones ItemDetailsActivity reads to
 * request the product and to title its toolbar.
 */
package com.example.zsdyb.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zsdyb.R;
import com.example.zsdyb.main.loan.activity.ItemDetailsActivity;
import com.example.zsdyb.main.loan.bean.HotListBean;
import com.example.zsdyb.util.GlideRoundTransform;

import java.util.List;

/**
 * The credit tab's hot products; a tap opens the product.
 */
public class HotFirstAdapter extends RecyclerView.Adapter<HotFirstAdapter.MyViewHolder> {

    private Context context;
    /**
     * Products of the HotListBean item type, the same one the loan lists use; the list is stored
     * by reference and read at bind time.
     */
    private List<HotListBean.DataBean.ListBean> list;

    public HotFirstAdapter(Context context, List<HotListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // GlideRoundTransform rounds the logo, as on the product screen.
        Glide.with(context).load(list.get(position).getLogo()).transform(new GlideRoundTransform(context)).into(holder.image);
        holder.text_title.setText(list.get(position).getName());
        holder.text_sub.setText(list.get(position).getMoney_str());
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ItemDetailsActivity.class);
                // position is the one this row was bound at; the id becomes the id parameter of
                // the Prod.getInfo request, and the title becomes the toolbar title.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("title", list.get(position).getName());
                context.startActivity(intent);
            }
        });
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
