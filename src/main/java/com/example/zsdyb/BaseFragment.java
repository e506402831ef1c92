package com.example.zsdyb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Inflates getLayoutID(), sets the @ViewInject fields, then runs initView and initListener in that
 * order, before onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        x.view().inject(this, view);
        initView(view);
        initListener();
        return view;
    }

    protected abstract int getLayoutID();

    protected abstract void initView(View view);

    /** Listeners, for the fragments that have some. */
    protected void initListener() {
    }
}
