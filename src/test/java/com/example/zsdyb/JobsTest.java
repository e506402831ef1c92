/*
 * Drives the app's screens with Robolectric against the stub backend: tests start activities, tap
 * views and wait on the main looper for the backend's answers to fill lists, titles and tabs, then
 * check what was shown or which intent was started.
 */
package com.example.zsdyb;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.zsdyb.main.cfd.adapter.InfoAdapter;
import com.example.zsdyb.main.cfd.adapter.RaiderAdapter;
import com.example.zsdyb.main.cfd.fragment.WealthFragment;
import com.example.zsdyb.main.information.activity.ItemDetailsActivitys;
import com.example.zsdyb.main.loan.activity.DetailsActivity;
import com.example.zsdyb.main.loan.activity.ItemDetailsActivity;
import com.example.zsdyb.main.loan.activity.WebViewActivity;
import com.example.zsdyb.main.loan.fragment.LoanFragment;
import com.example.zsdyb.main.registered.activity.SendResultActivity;
import com.example.zsdyb.main.registered.fragment.RegisteredFragment2;
import com.example.zsdyb.main.registered.fragment.ReviewFailureFragment;
import com.example.zsdyb.main.registered.fragment.ReviewFragment;
import com.example.zsdyb.net.CallUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of shared/WORK.md, through the app's own code against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTest {

    /** Binds each of positions in turn to one fresh holder, as the list does when it shows and then recycles a row. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int... positions) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // One holder is made for the view type of the first position and reused for the rest, so
        // the positions given should share a view type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        for (int position : positions) {
            adapter.bindViewHolder(holder, position);
        }
        // The returned view shows the last position bound, so binding 1 and then 20 checks what a
        // row keeps from its earlier product.
        return holder.itemView;
    }

    @Test
    public void startShowsTheTabsAndSwitches() throws Exception {
        MainActivity activity = main();
        waitFor(() -> shownFragment(activity) instanceof LoanFragment);
        activity.findViewById(R.id.tab1).performClick();
        waitFor(() -> shownFragment(activity) instanceof WealthFragment);
        activity.findViewById(R.id.tab3).performClick();
        View list = activity.findViewById(R.id.list);
        // Eight rows are the information items that the third tab's list shows.
        waitFor(() -> rows(list) == 8);
        assertTrue(((RecyclerView) list).getAdapter() instanceof InfoAdapter);
        // The third tab shows its list in the activity rather than as a fragment, so no fragment
        // is visible.
        assertNull(shownFragment(activity));
        assertEquals(activity.getResources().getColor(R.color.tab_selected), ((TextView) activity.findViewById(R.id.tab3)).getCurrentTextColor());
        activity.findViewById(R.id.tab0).performClick();
        waitFor(() -> shownFragment(activity) instanceof LoanFragment);
        // Going back to the loan tab hides the information list again.
        assertFalse(list.isShown());
    }

    @Test
    public void loanTabShowsBannerCategoriesAndPagesOfHotProducts() throws Exception {
        MainActivity activity = main();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Eleven rows are one header row plus the first page of ten products; the test waits for
        // the category labels and the rows together.
        waitFor(() -> "现金贷".equals(text(activity.findViewById(R.id.loan1_text))) && rows(list) == 11);
        assertEquals("学生贷", text(activity.findViewById(R.id.loan4_text)));
        // badges of the first product: 500-150000元 in 1小时
        View first = bind(list, 1);
        assertEquals("玖富万卡", text(first.findViewById(R.id.text_title)));
        assertEquals("额度高", text(first.findViewById(R.id.image_r)));
        assertEquals("放款快", text(first.findViewById(R.id.image_l)));
        // Scrolling to the row makes the list lay out a holder for it, which can then be clicked
        // like a real tap.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity returns and removes the newest started intent, so each check
        // reads the intent of the tap just before it.
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("63", item.getStringExtra("id"));
        activity.findViewById(R.id.banner).performClick();
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("20", banner.getStringExtra("id"));
        // load more to the last page (35 products, 10 a page), then no more requests
        for (int page = 2; page <= 4; page++) {
            list.scrollBy(0, 100000);
            // Page by page: page 2 gives 1 + 20 = 21 rows, page 3 gives 31, and page 4 adds the
            // last 5 for 1 + min(35, 40) = 36.
            int expected = 1 + Math.min(35, page * 10);
            waitFor(() -> rows(list) == expected);
        }
        // A further scroll past page 4 must request nothing, so the count stays at 36.
        list.scrollBy(0, 100000);
        settle(300);
        assertEquals(36, rows(list));
        // product 39, 1-3000元 in 24小时, earns no badge, even on a row that showed product 63's
        View recycled = bind(list, 1, 20);
        assertEquals("", text(recycled.findViewById(R.id.image_r)));
        assertNull(recycled.findViewById(R.id.image_l).getBackground());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void creditTabShowsSectionsShortcutsAndMoreLinks() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.tab1).performClick();
        // executePendingTransactions makes the credit fragment's views exist at once, so the
        // shortcut can be tapped before its data arrives.
        activity.getSupportFragmentManager().executePendingTransactions();
        // a shortcut tapped before the answer has arrived opens nothing
        activity.findViewById(R.id.ll_js).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Seven rows are the sections of the credit tab.
        waitFor(() -> rows(activity.findViewById(R.id.lrecyclerview)) == 7);
        RecyclerView list = activity.findViewById(R.id.lrecyclerview);
        // A refresh shows up as a new adapter, so the old one is kept to compare against.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((com.github.jdsjlzx.recyclerview.LRecyclerView) list).refresh();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(7, rows(list));
        // the header fades in by the distance scrolled past the category row (xxhdpi makes it taller than 140 px), counted once however often refreshed
        settle(100);
        list.scrollBy(0, 10);
        list.scrollBy(0, 10);
        settle(100);
        // With a type row 440 px high, for example, the header's alpha after the two 10 px scrolls
        // is 20 / (440 - 140), about 0.067.
        int height = activity.findViewById(R.id.lrecyclerview_type).getHeight() - 140;
        assertEquals(20f / height, activity.findViewById(R.id.ll_header).getAlpha(), 0.001f);

        // Position 1 is the hot product section.
        View hotProduct = bind(list, 1);
        assertEquals("2000", text(hotProduct.findViewById(R.id.tv_money)));
        hotProduct.findViewById(R.id.rl_loan).performClick();
        assertEquals("20", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        activity.findViewById(R.id.ll_js).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), category.getComponent().getClassName());
        // Tapped now that the answer has arrived, the shortcut opens category 2 with its name as
        // the screen's title.
        assertEquals("2", category.getStringExtra("id"));
        assertEquals("信用贷", category.getStringExtra("title"));

        // Position 4 holds a nested card list of 31 entries.
        assertEquals(31, ((RecyclerView) bind(list, 4).findViewById(R.id.recyclerview_card)).getAdapter().getItemCount());
        // Each more link fills the activity's shared list: position 5 with three RaiderAdapter
        // rows, and position 6 with eight InfoAdapter rows.
        bind(list, 5).findViewById(R.id.rl_more).performClick();
        RecyclerView more = activity.findViewById(R.id.list);
        waitFor(() -> more.getAdapter() instanceof RaiderAdapter && rows(more) == 3);
        bind(list, 6).findViewById(R.id.rl_more).performClick();
        waitFor(() -> more.getAdapter() instanceof InfoAdapter && rows(more) == 8);
    }

    @Test
    public void informationItemOpensItsDetail() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.tab3).performClick();
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> rows(list) == 8);
        bind(list, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent carries the tapped position and an image address under the backend's base,
        // public/info/2.png for position 2.
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(CallUrls.BASE + "public/info/2.png", intent.getStringExtra("url"));
        ItemDetailsActivitys detail = open(ItemDetailsActivitys.class, intent);
        // For this item, the detail screen shows image3 and hides linna.
        assertTrue(detail.findViewById(R.id.image3).isShown());
        assertFalse(detail.findViewById(R.id.linna).isShown());
    }

    @Test
    public void applyFormLeadsToTheProductAndTheResult() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.tab2).performClick();
        // member 0 applied long ago: failed review, whose button returns to the form
        waitFor(() -> shownFragment(activity) instanceof ReviewFailureFragment);
        shownFragment(activity).getView().findViewById(R.id.send).performClick();
        // The form is ready once the amount spinner has its three choices from the config answer.
        waitFor(() -> shownFragment(activity) instanceof RegisteredFragment2
                && ((Spinner) activity.findViewById(R.id.spinner_index_je)).getCount() == 3);
        Spinner terms = activity.findViewById(R.id.spinner_index_qx);
        // Term entries carry their label in the money field, which is what ChoiceAdapter shows.
        assertEquals("7天", ((com.example.zsdyb.main.registered.bean.BasicConfigBean.DataBean.ListBean) terms.getItemAtPosition(0)).getMoney());
        activity.findViewById(R.id.send).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals("63", product.getStringExtra("id"));

        ItemDetailsActivity detail = open(ItemDetailsActivity.class, product);
        waitFor(() -> "玖富万卡".equals(text(detail.findViewById(R.id.text_title))));
        // Applying from the product detail leads to the result screen, which for member 0 shows
        // the failure title and ten rows.
        detail.findViewById(R.id.send).performClick();
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendResultActivity.class.getName(), result.getComponent().getClassName());
        SendResultActivity sendResult = open(SendResultActivity.class, result);
        waitFor(() -> "审核失败".equals(text(sendResult.findViewById(R.id.title))) && rows(sendResult.findViewById(R.id.recyclerView)) == 10);
    }

    @Test
    public void recentApplicationIsUnderReview() throws Exception {
        // create_time is in seconds, so the current time in milliseconds is divided by 1000; a
        // fresh time puts member 7 under review.
        backend.applies.put("7", String.valueOf(System.currentTimeMillis() / 1000));
        // The stub backend is shared by the whole class, so this entry stays for later tests; no
        // other test here uses member 7.
        RuntimeEnvironment.getApplication().getSharedPreferences("system_params", Context.MODE_PRIVATE).edit().putString("userID", "7").commit();
        SendResultActivity sendResult = open(SendResultActivity.class, new Intent());
        waitFor(() -> "提交成功！".equals(text(sendResult.findViewById(R.id.title))));
        MainActivity activity = main();
        activity.findViewById(R.id.tab2).performClick();
        waitFor(() -> shownFragment(activity) instanceof ReviewFragment);
        // Under review, the fragment's button still returns to the form.
        shownFragment(activity).getView().findViewById(R.id.send).performClick();
        waitFor(() -> shownFragment(activity) instanceof RegisteredFragment2);
    }

    @Test
    public void productWebPageAndCategoryScreensShowTheirContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DetailsActivity details = open(DetailsActivity.class, new Intent(context, DetailsActivity.class).putExtra("id", "2").putExtra("title", "信用贷"));
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Category 2 is expected to list ten rows, and the toolbar title comes from the title
        // extra.
        waitFor(() -> rows(list) == 10);
        assertEquals("信用贷", ((Toolbar) details.findViewById(R.id.toolbar)).getTitle());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ItemDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        String url = CallUrls.BASE + "public/guide.html";
        WebViewActivity web = open(WebViewActivity.class, new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", "新手指南"));
        // The WebView's shadow records the last URL loaded, which must be the url extra unchanged.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
