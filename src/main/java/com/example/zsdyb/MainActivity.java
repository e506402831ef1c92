/*
 * Switches the content area among the loan and credit fragments, the apply screen and a list built
 * from the NEWHOME answer, and marks the matching tab. initFragments is the single entry point: it
 * records the screen index, hides every added fragment, then shows or creates the tab's fragment.
 * For the apply and list screens it also starts a request whose answer comes back through
 * MyHandler. The handler reads the index again when the answer arrives, so the screen chosen last
 * decides what is drawn. The NEWHOME answer is kept in newHome and reused on later visits to the
 * list screens.
 */
package com.example.zsdyb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.zsdyb.main.cfd.adapter.InfoAdapter;
import com.example.zsdyb.main.cfd.adapter.RaiderAdapter;
import com.example.zsdyb.main.cfd.bean.NewHomeBean;
import com.example.zsdyb.main.cfd.fragment.WealthFragment;
import com.example.zsdyb.main.loan.fragment.LoanFragment;
import com.example.zsdyb.main.registered.bean.CheckIfApplyBean;
import com.example.zsdyb.main.registered.fragment.RegisteredFragment2;
import com.example.zsdyb.main.registered.fragment.ReviewFailureFragment;
import com.example.zsdyb.main.registered.fragment.ReviewFragment;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;
import com.example.zsdyb.util.config.SystemParams;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The launcher and its four tabs: loan, credit, apply and information. Screen indexes for
 * initFragments: 0 loan, 1 credit, 2 apply (the form, or the state of the member's application),
 * 3 strategies and 4 information, both lists of the credit tab's NEWHOME answer on the last tab.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Shown only on screens 3 and 4, with the adapter that showList picks for the current index.
     */
    @ViewInject(R.id.list)
    private RecyclerView list;
    @ViewInject(R.id.tab0)
    private TextView tab0;
    @ViewInject(R.id.tab1)
    private TextView tab1;
    @ViewInject(R.id.tab2)
    private TextView tab2;
    @ViewInject(R.id.tab3)
    private TextView tab3;

    /**
     * Filled in initView in tab order, so tabs[k] is tab k; initListener and setImageAndTextColor
     * both walk it.
     */
    private TextView[] tabs;
    private LoanFragment loanFragment;
    private WealthFragment wealthFragment;
    /**
     * The apply screen currently added, kept so showApply can remove it before adding the next
     * one.
     */
    private Fragment applyFragment;
    /**
     * Cached NEWHOME data; once set, the list screens draw from it without a new request.
     */
    private NewHomeBean.DataBean newHome;
    /**
     * Screen index of the last initFragments call, 0 to 4; answers that arrive later are checked
     * against it.
     */
    private int index;
    /**
     * Created with the activity on the main thread; it receives the results of both posts, told
     * apart by their what code.
     */
    private Handler handler = new MyHandler(this);

    /**
     * what 1 carries the apply record, what 2 the NEWHOME answer for the strategies and
     * information lists.
     */
    private static class MyHandler extends Handler {
        /**
         * Weak so that a queued answer does not keep a finished activity alive; once it is gone,
         * handleMessage drops the message.
         */
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = (MainActivity) weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The user left the apply screen before the answer came, and drawing it now
                    // would cover the screen they chose.
                    if (activity.index != 2) {
                        return;
                    }
                    CheckIfApplyBean baseData = (CheckIfApplyBean) msg.obj;
                    // No record means no application, so the form is shown. Otherwise create_time
                    // is read as seconds: with create_time 1000, (1000 + 180) * 1000 = 1,180,000
                    // ms, and past that clock value the failure screen is shown, before it the
                    // review screen.
                    if (baseData == null || baseData.getData() == null) {
                        activity.setFragment();
                    } else if (System.currentTimeMillis() > (Long.valueOf(String.valueOf(baseData.getData().getCreate_time())) + 180) * 1000) {
                        //提交180秒后视为审核失败
                        activity.showApply(new ReviewFailureFragment());
                    } else {
                        activity.showApply(new ReviewFragment());
                    }
                    break;
                case 2:
                    // A null answer is ignored, and newHome keeps its earlier value.
                    if (msg.obj != null) {
                        activity.newHome = ((NewHomeBean) msg.obj).getData();
                        // showList draws only if the user is still on screen 3 or 4; otherwise the
                        // data waits in newHome for the next visit.
                        activity.showList();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{tab0, tab1, tab2, tab3};
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts on the loan tab.
        initFragments(0);
        setImageAndTextColor(0);
    }

    @Override
    protected void initListener() {
        for (int k = 0; k < tabs.length; k++) {
            // The last tab opens the information list.
            final int tab = k == 3 ? 4 : k;
            tabs[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initFragments(tab);
                    setImageAndTextColor(tab);
                }
            });
        }
    }

    public void initFragments(int index) {
        this.index = index;
        // Starts from everything hidden, including any apply screen, so only the chosen screen
        // becomes visible.
        FragmentTransaction transaction = hideAll();
        list.setVisibility(index >= 3 ? View.VISIBLE : View.GONE);
        if (index == 0) {
            if (loanFragment == null) {
                loanFragment = new LoanFragment();
                transaction.add(R.id.content, loanFragment);
            }
            transaction.show(loanFragment);
        } else if (index == 1) {
            if (wealthFragment == null) {
                wealthFragment = new WealthFragment();
                transaction.add(R.id.content, wealthFragment);
            }
            transaction.show(wealthFragment);
        }
        transaction.commit();
        // The apply screen waits for the check; until MyHandler gets the answer, the content area
        // shows no fragment.
        if (index == 2) {
            // With no stored userID, the id "0" is sent.
            String member = SystemParams.getInstance().getString("userID", "0");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("member_id", member);
            // The sign is md5_encrypt of the parameter name, its value and the service string for
            // Apply.checkifapply, in that order.
            map.put("sign", Http.md5_encrypt("member_id" + member + Http.getService("Apply.checkifapply")));
            Http.post(this, CallUrls.CHECK_IF_APPLY, map, handler, CheckIfApplyBean.class, 1);
        } else if (index >= 3 && newHome != null) {
            showList();
        } else if (index >= 3) {
            Map<String, Object> map = new HashMap<>();
            map.put("product_id", MyApplication.getAppPackageID());
            map.put("sign", "asd");
            Http.post(this, CallUrls.NEWHOME, map, handler, NewHomeBean.class, 2);
        }
    }

    private FragmentTransaction hideAll() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every fragment the manager holds, so a tab need not know which screen was showing
        // before.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.hide(fragment);
        }
        return transaction;
    }

    private void showApply(Fragment fragment) {
        FragmentTransaction transaction = hideAll();
        // Removing the previous apply screen keeps at most one in the container; each call adds a
        // new fragment, so the screen starts fresh.
        if (applyFragment != null) {
            transaction.remove(applyFragment);
        }
        applyFragment = fragment;
        transaction.add(R.id.content, fragment).commit();
    }

    private void showList() {
        if (index == 3) {
            // Strategies and information share one item type, so both adapters take the same kind
            // of list.
            list.setAdapter(new RaiderAdapter(this, newHome.getStrategies().getList()));
        } else if (index == 4) {
            list.setAdapter(new InfoAdapter(this, newHome.getInformation().getList()));
        }
    }

    /** Marks the tab of screen index i. */
    public void setImageAndTextColor(int i) {
        for (int k = 0; k < tabs.length; k++) {
            // Screen 4 has no tab of its own; Math.min(4, 3) = 3 marks the last tab, which is the
            // one that opens it.
            tabs[k].setTextColor(getResources().getColor(k == Math.min(i, 3) ? R.color.tab_selected : R.color.tab_normal));
        }
    }

    /** Shows the apply form again, from the review screens. */
    public void setFragment() {
        showApply(new RegisteredFragment2());
    }
}
