package com.example.zsdyb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the host's part. Starts the stub backend, creates MainActivity under
 * Robolectric, goes through its tabs and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        MainActivity activity = main();
        String[] names = {"贷款", "信用卡", "申请", "资讯"};
        int[] tabs = {R.id.tab0, R.id.tab1, R.id.tab2, R.id.tab3};
        for (int k = 0; k < tabs.length; k++) {
            activity.findViewById(tabs[k]).performClick();
            settle(1500);
            System.out.println("== " + names[k]);
            print(activity.getWindow().getDecorView(), "");
        }
    }

    /** Prints the shown texts, and the rows of each shown list. */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[" + ((RecyclerView) view).getAdapter().getItemCount() + " rows]");
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                print(((ViewGroup) view).getChildAt(k), indent + " ");
            }
        }
    }
}
