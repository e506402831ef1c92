package com.example.zsdyb.main.registered.bean;

/**
 * The member's apply record (Apply.checkifapply); data is null when there is none.
 */
public class CheckIfApplyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Seconds since 1970, sent as a string. */
        private Object create_time;

        public Object getCreate_time() {
            return create_time;
        }
    }
}
