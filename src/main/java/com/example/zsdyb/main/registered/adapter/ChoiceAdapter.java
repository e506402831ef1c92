/*
 * Adapts a list of config entries to a spinner, showing each entry's money text in Android's
 * one-line list item; amounts and terms alike are read through getMoney, so a term entry carries
 * its label in that field.
 */
package com.example.zsdyb.main.registered.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zsdyb.main.registered.bean.BasicConfigBean;

import java.util.List;

/**
 * A spinner's choices: each entry shows its money text (an amount or a term).
 */
public class ChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<BasicConfigBean.DataBean.ListBean> list;

    public ChoiceAdapter(Context context, List<BasicConfigBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, since the entries have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a TextView as its root, which the cast below relies on; a
            // recycled convertView is reused without inflating.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getMoney());
        return convertView;
    }
}
