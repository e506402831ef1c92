/*
 * Lets the user pick a loan amount, a loan term and an occupation, then opens the product detail
 * page. initView checks the first radio and posts the basic-config request. MyHandler stores the
 * product id from the reply and, when at least two entries come back, setRadioText fills both
 * spinners. The send button depends on that id: until a successful reply sets productID, a click
 * does nothing.
 */
package com.example.zsdyb.main.registered.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.zsdyb.BaseFragment;
import com.example.zsdyb.MyApplication;
import com.example.zsdyb.R;
import com.example.zsdyb.main.loan.activity.ItemDetailsActivity;
import com.example.zsdyb.main.registered.adapter.ChoiceAdapter;
import com.example.zsdyb.main.registered.bean.BasicConfigBean;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisteredFragment2 extends BaseFragment {

    private Spinner spinner_index_je;
    private Spinner spinner_index_qx;
    private TextView send;
    private String productID = "";
    private RadioButton radio1, radio2, radio3;

    /**
     * The handler holds the fragment weakly, so a reply arriving after the fragment is gone is
     * dropped.
     */
    private Handler handler = new MyHandler(RegisteredFragment2.this);

    private static class MyHandler extends Handler {
        private WeakReference<Fragment> weakReference = null;

        public MyHandler(Fragment fragment) {
            weakReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final RegisteredFragment2 fragment = (RegisteredFragment2) weakReference.get();
            // 页面已被回收时忽略回调
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (msg == null || msg.obj == null) {
                        return;
                    }
                    //获取借款需求
                    BasicConfigBean baseData = (BasicConfigBean) msg.obj;
                    // Only ret 200 counts as success. Any other code leaves productID empty, so
                    // the send button does nothing.
                    if (baseData.getRet() == 200) {
                        fragment.productID = baseData.getData().getId();
                        // With fewer than two entries, the id is still stored but the spinners get
                        // no adapters.
                        if (baseData.getData().getList().size() >= 2) {
                            fragment.setRadioText(baseData.getData().getList());
                        }
                    }
                    break;
            }
        }

    }

    private List<BasicConfigBean.DataBean.ListBean> moneyList = new ArrayList<>();
    private List<BasicConfigBean.DataBean.ListBean> termList = new ArrayList<>();

    /**
     * Splits each config item into two entries: its money pair goes into moneyList and its term
     * pair into termList, index for index. Both lists are fields and are appended to, so they hold
     * the entries from every call.
     */
    private void setRadioText(List<BasicConfigBean.DataBean.ListBean> data) {
        for (BasicConfigBean.DataBean.ListBean item : data) {
            moneyList.add(new BasicConfigBean.DataBean.ListBean(item.getMoney(), item.getMoney_num()));
            termList.add(new BasicConfigBean.DataBean.ListBean(item.getTerm(), item.getTerm_num()));
        }
        //借款金额
        ChoiceAdapter moneyAdapter = new ChoiceAdapter(getActivity(), moneyList);
        spinner_index_je.setAdapter(moneyAdapter);
        //借款期限
        ChoiceAdapter termAdapter = new ChoiceAdapter(getActivity(), termList);
        spinner_index_qx.setAdapter(termAdapter);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_registered2;
    }

    @Override
    protected void initView(View view) {

        spinner_index_je = view.findViewById(R.id.spinner_index_je);//借款金额
        spinner_index_qx = view.findViewById(R.id.spinner_index_qx);//借款期限
        send = view.findViewById(R.id.send);//申请按钮
        radio1 = view.findViewById(R.id.radio1);
        radio2 = view.findViewById(R.id.radio2);
        radio3 = view.findViewById(R.id.radio3);
        // radio1 is checked at start to match the initial value of occupation.
        radio1.setChecked(true);

        // Requested once per initView. The spinners stay empty until MyHandler handles the reply.
        requestBasicConfig();
    }

    //选择的是什么职业
    String occupation = "上班族";

    @Override
    protected void initListener() {

        // The three radios are kept exclusive by hand. Each click sets occupation and unchecks the
        // other two.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                occupation = "上班族";
                radio2.setChecked(false);
                radio3.setChecked(false);
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                occupation = "学生";
                radio1.setChecked(false);
                radio3.setChecked(false);
            }
        });
        radio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                occupation = "其他";
                radio2.setChecked(false);
                radio1.setChecked(false);
            }
        });


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // productID is empty until a ret 200 reply arrives, so earlier clicks are ignored.
                if (!TextUtils.isEmpty(productID)) {
                    Intent it = new Intent(getActivity(), ItemDetailsActivity.class);
                    it.putExtra("id", productID);
                    startActivity(it);
                }
            }
        });
    }


    //请求借款配置数据
    private void requestBasicConfig() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("product_id", MyApplication.getAppPackageID());
        // The sign is an MD5 of product_id and its value followed by the service string for
        // Apply.getBasicConfig. The value must match the one put in the map.
        String s = Http.md5_encrypt("product_id"+MyApplication.getAppPackageID()+Http.getService("Apply.getBasicConfig"));
        map.put("sign", s);
        // Message code 1 routes the parsed BasicConfigBean to MyHandler's only case.
        Http.post(getActivity(), CallUrls.BASIC_CONFIG, map, handler, BasicConfigBean.class, 1);
    }

}
