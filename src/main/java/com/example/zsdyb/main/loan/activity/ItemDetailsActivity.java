/*
 * Shows one product: the toolbar takes the title extra at once, and the rest is drawn when
 * MyHandler receives the Prod.getInfo answer for the id extra. The answer uses the product list
 * type, and only its first item is read. The apply button opens SendResultActivity without passing
 * the product.
 */
package com.example.zsdyb.main.loan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zsdyb.BaseActivity;
import com.example.zsdyb.MyApplication;
import com.example.zsdyb.R;
import com.example.zsdyb.main.loan.bean.HotListBean;
import com.example.zsdyb.main.registered.activity.SendResultActivity;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;
import com.example.zsdyb.util.GlideRoundTransform;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One product (extras id, title), loaded from Prod.getInfo. The apply button opens the
 * application's result.
 */
@ContentView(R.layout.activity_item_details)
public class ItemDetailsActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.text_title)
    private TextView text_title;
    @ViewInject(R.id.text_ed)
    private TextView text_ed;
    @ViewInject(R.id.text_ed2)
    private TextView text_ed2;
    @ViewInject(R.id.send)
    private TextView send;

    /**
     * Receives the Prod.getInfo answer as what 1.
     */
    private Handler handler = new MyHandler(this);

    private static class MyHandler extends Handler {
        /**
         * Weak, so a late answer does not keep a closed screen alive; the answer is then dropped.
         */
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ItemDetailsActivity activity = (ItemDetailsActivity) weakReference.get();
            // With no answer, the screen keeps only its title.
            if (activity == null || msg.obj == null) {
                return;
            }
            // Takes item 0 of the list; any other items are ignored.
            HotListBean.DataBean.ListBean item = ((HotListBean) msg.obj).getData().getList().get(0);
            Glide.with(activity).load(item.getLogo()).transform(new GlideRoundTransform(activity)).into(activity.image);
            activity.text_title.setText(item.getName());
            // Amount and term on one line, joined by two spaces.
            activity.text_ed.setText(item.getMoney_str() + "  " + item.getDeadline());
            // Rate type and rate are joined with no space, then the lending time follows after two
            // spaces.
            activity.text_ed2.setText(item.getRate_type() + item.getRate() + "  " + item.getLending_time());
        }
    }

    @Override
    protected void initView() {
        // The title comes from the extra before any request, so it shows while the product loads.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String id = getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("product_id", MyApplication.getAppPackageID());
        // The sign is built from id then product_id, each name before its value, followed by the
        // service string for Prod.getInfo; the same getAppPackageID value goes into both the
        // parameter and the sign.
        map.put("sign", Http.md5_encrypt("id" + id + "product_id" + MyApplication.getAppPackageID() + Http.getService("Prod.getInfo")));
        Http.post(this, CallUrls.PROD_INFO, map, handler, HotListBean.class, 1);
    }

    @Override
    protected void initListener() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, so the result screen gets nothing about this product.
                startActivity(new Intent(ItemDetailsActivity.this, SendResultActivity.class));
            }
        });
    }
}
