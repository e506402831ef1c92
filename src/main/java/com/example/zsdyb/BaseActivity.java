package com.example.zsdyb;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.xutils.x;

/**
 * Sets the @ContentView layout and the @ViewInject fields, then runs initView and initListener in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initListener();
}
