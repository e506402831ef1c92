package com.example.zsdyb;

import android.app.Application;

import org.xutils.x;

/**
 * The application: starts xUtils and names this app to the backend, which keeps its products and
 * loan settings by product id.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** The product id of this app, sent with the product lists and the loan settings. */
    public static String getAppPackageID() {
        return "1";
    }

    /** The product id that the loan home screen's banner and categories are asked for. */
    public static String getAppPackageIDUP2() {
        return "2";
    }
}
