/*
 * Drives failure cases against the stub backend: a request whose sign doesn't match, a request to
 * a port with no server, a member with no application, and ids the backend doesn't know; each case
 * expects null results or empty screens.
 */
package com.example.zsdyb;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.example.zsdyb.main.loan.activity.DetailsActivity;
import com.example.zsdyb.main.loan.activity.ItemDetailsActivity;
import com.example.zsdyb.main.registered.activity.SendResultActivity;
import com.example.zsdyb.main.registered.bean.CheckIfApplyBean;
import com.example.zsdyb.main.registered.fragment.RegisteredFragment2;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The failures the jobs rest on: refused or failed requests, members with no application, unknown ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest extends AppTest {

    @Test
    public void refusedOrFailedRequestsReachTheHandlerAsNull() throws Exception {
        final List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles msg once handleMessage returns, which
                // would clear obj before the assertions run.
                messages.add(Message.obtain(msg));
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", "0");
        // The sign is built with another service's name, so it doesn't match the service this
        // request calls.
        map.put("sign", Http.md5_encrypt("member_id0" + Http.getService("Apply.other")));
        Context context = RuntimeEnvironment.getApplication();
        Http.post(context, CallUrls.CHECK_IF_APPLY, map, handler, CheckIfApplyBean.class, 1);
        // Port 1 is expected to refuse the connection, so the catch in Http.post yields a null
        // message.
        Http.post(context, "http://localhost:1/", map, handler, CheckIfApplyBean.class, 2);
        waitFor(() -> messages.size() == 2);
        for (Message message : messages) {
            assertNull(message.obj);
        }
    }

    @Test
    public void memberWithoutApplicationGetsTheFormAndNoResult() throws Exception {
        // Member 99 is stored under userID in system_params, the file SystemParams reads, before
        // the activity starts; the test expects no application for this member.
        RuntimeEnvironment.getApplication().getSharedPreferences("system_params", Context.MODE_PRIVATE).edit().putString("userID", "99").commit();
        MainActivity activity = main();
        activity.findViewById(R.id.tab2).performClick();
        waitFor(() -> shownFragment(activity) instanceof RegisteredFragment2);
        SendResultActivity result = open(SendResultActivity.class, new Intent());
        waitFor(() -> ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter() != null);
        settle(300);
        // Once the answer has had time to arrive, the title is still empty because the member has
        // no application record.
        assertEquals("", text(result.findViewById(R.id.title)));
    }

    @Test
    public void unknownProductOrCategoryLeavesTheScreenEmpty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ItemDetailsActivity item = open(ItemDetailsActivity.class, new Intent(context, ItemDetailsActivity.class).putExtra("id", "999"));
        DetailsActivity details = open(DetailsActivity.class, new Intent(context, DetailsActivity.class).putExtra("id", "99").putExtra("title", "?"));
        // One settle serves both screens, since their requests run at the same time.
        settle(500);
        assertEquals("", text(item.findViewById(R.id.text_title)));
        assertEquals(0, rows(details.findViewById(R.id.recyclerView)));
    }
}
