/*
 * Binds hot-list product entries to rows of the item_home_adapter layout. The holder looks up each
 * child view once. Each bind loads the logo through Glide with the rounded transform, fills in the
 * name, amount range and term, and picks two badge labels from the parsed amount ceiling and
 * lending time. The list is the caller's own instance, held by reference, so the caller adds items
 * to it and then notifies this adapter.
 */
package com.example.zsdyb.main.loan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zsdyb.R;
import com.example.zsdyb.main.loan.bean.HotListBean;
import com.example.zsdyb.util.GlideRoundTransform;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private Context context;
    private List<HotListBean.DataBean.ListBean> list;

    public HomeAdapter(Context context, List<HotListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_adapter,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the first row hides the veiw view and every other row shows it; both branches are
        // needed because holders are recycled between positions.
        if (position == 0){
            holder.veiw.setVisibility(View.GONE);
        }else {
            holder.veiw.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(list.get(position).getLogo()).transform(new GlideRoundTransform(context)).into(holder.image);
        holder.text_title.setText(list.get(position).getName());
        holder.text_ed.setText(list.get(position).getMoney_str());
        holder.text_ed2.setText(list.get(position).getDeadline());
            //自定义勋章
        String[] money =list.get(position).getMoney_str().split("-");
        // The amount string must contain a dash followed by a number. For "500-5000元" the split
        // gives "5000元", the 元 is removed and moneys becomes 5000. A string without a dash throws
        // here.
        int moneys = Integer.valueOf(money[1].replace("元",""));
        int lend;
        // The value is parsed as hours first, so "2小时" gives 2. "3天" fails that parse and falls
        // through to the day branch, giving 3, which means a day value of 1 or 2 counts the same
        // as 1 or 2 hours below.
        try {
            lend = Integer.valueOf(list.get(position).getLending_time().replace("小时", ""));
        }catch (NumberFormatException e){
            lend = Integer.valueOf(list.get(position).getLending_time().replace("天", ""));
        }
        // An amount above 3000 sets the high-limit label on the right, and a lending time of 1 or
        // 2 sets the fast-payout label on the left. When only one of these holds, the other side
        // gets the low-threshold label; when neither holds, both labels are cleared, so a recycled
        // row shows none of the previous product's labels.
        if (moneys>3000&&(lend ==1||lend ==2)){
            holder.image_r.setText("额度高");
            holder.image_r.setBackgroundResource(R.mipmap.index_icon_lvse);
            holder.image_l.setText("放款快");
            holder.image_l.setBackgroundResource(R.mipmap.index_icon_ls);
        }else  if (moneys>3000){
            holder.image_r.setText("额度高");
            holder.image_r.setBackgroundResource(R.mipmap.index_icon_lvse);
            holder.image_l.setText("门槛低");
            holder.image_l.setBackgroundResource(R.mipmap.index_icon_hs);
        }else  if (lend ==1||lend ==2){
            holder.image_l.setText("放款快");
            holder.image_l.setBackgroundResource(R.mipmap.index_icon_ls);
            holder.image_r.setText("门槛低");
            holder.image_r.setBackgroundResource(R.mipmap.index_icon_hs);
        }else {
            holder.image_l.setText("");
            holder.image_l.setBackgroundResource(0);
            holder.image_r.setText("");
            holder.image_r.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView text_title,image_l,image_r,text_ed,text_ed2;
        private View veiw;
        public MyViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            text_title = itemView.findViewById(R.id.text_title);
            image_l = itemView.findViewById(R.id.image_l);
            image_r = itemView.findViewById(R.id.image_r);
            text_ed = itemView.findViewById(R.id.text_ed);
            text_ed2 = itemView.findViewById(R.id.text_ed2);
            veiw = itemView.findViewById(R.id.veiw);
        }
    }
}
