/*
 * Lists product categories by name and, on tap, opens DetailsActivity with the category's id and
 * name. DetailsActivity sends that id as class_id to page through the category's products, and
 * uses the name as its title.
 */
package com.example.zsdyb.main.cfd.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zsdyb.R;
import com.example.zsdyb.main.cfd.bean.NewHomeBean;
import com.example.zsdyb.main.loan.activity.DetailsActivity;

import java.util.List;

/**
 * The credit tab's categories; a tap opens the category's products.
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.MyViewHolder> {

    private Context context;
    private List<NewHomeBean.DataBean.ProdClassBean.ListBean> list;

    public TypeAdapter(Context context, List<NewHomeBean.DataBean.ProdClassBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only the title is set; the row's image and second line keep what item_list gives them.
        holder.text_title.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // The extras id and title are the keys that DetailsActivity reads back.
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
        private TextView text_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            text_title = itemView.findViewById(R.id.text_title);
        }
    }
}
