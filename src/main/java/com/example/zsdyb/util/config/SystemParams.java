/*
 * Single shared instance that reads string values from the application's system_params preferences
 * file on every call, so a value written there is seen by the next read.
 */
package com.example.zsdyb.util.config;

import android.content.Context;

import com.example.zsdyb.MyApplication;

/**
 * The app's stored values (such as userID), kept in SharedPreferences.
 */
public class SystemParams {
    private static final SystemParams instance = new SystemParams();

    public static SystemParams getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return MyApplication.getInstance().getSharedPreferences("system_params", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
