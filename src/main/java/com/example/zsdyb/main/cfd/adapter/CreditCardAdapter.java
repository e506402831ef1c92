/*
 * Lists name and phone-number pairs, one row each, from one ExtendBean section of the credit tab's
 * data; rows have no tap action.
 */
package com.example.zsdyb.main.cfd.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zsdyb.R;
import com.example.zsdyb.main.cfd.bean.NewHomeBean;

import java.util.List;

/**
 * The banks and their service numbers.
 */
public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held as given and read on every bind; getItemCount calls size(), so it must not be null.
     */
    private List<NewHomeBean.DataBean.ExtendBean.ListBean> list;

    public CreditCardAdapter(Context context, List<NewHomeBean.DataBean.ExtendBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_list row as the other credit-tab adapters, but only its two text
        // views are filled.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.text_title.setText(list.get(position).getName());
        holder.text_sub.setText(list.get(position).getTel());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView text_title, text_sub;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The row's image view is left as the layout sets it.
            text_title = itemView.findViewById(R.id.text_title);
            text_sub = itemView.findViewById(R.id.text_sub);
        }
    }
}
