/*
 * Shows the under-review screen. Tapping its send button asks the hosting MainActivity to switch
 * fragments through setFragment.
 */
package com.example.zsdyb.main.registered.fragment;

import android.view.View;
import android.widget.TextView;

import com.example.zsdyb.BaseFragment;
import com.example.zsdyb.MainActivity;
import com.example.zsdyb.R;

public class ReviewFragment extends BaseFragment {
    private TextView textView;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_review;
    }

    @Override
    protected void initView(View view) {
        textView=view.findViewById(R.id.send);
    }

    @Override
    protected void initListener() {
      textView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // getActivity must return a MainActivity here, or the cast throws
              // ClassCastException.
              MainActivity activity=(MainActivity)getActivity();
              activity.setFragment();
          }
      });
    }
}
