/*
 * Gson model of the loan home answer: data holds the banner's focus entries and the category list,
 * and each field is filled from the JSON key of the same name.
 */
package com.example.zsdyb.main.loan.bean;

import java.util.List;

/**
 * The loan home screen's data (Index.getIndexData): the banner's focus entries and the categories.
 */
public class ClassifyBeans {
    /**
     * Null when the answer has no data object, so callers must check it before reading focus or
     * classify.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list is null, not empty, when its key is missing from the answer.
         */
        private List<FocusBean> focus;
        private List<ClassifyBean> classify;

        public List<FocusBean> getFocus() {
            return focus;
        }

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public static class FocusBean {
            private String logo;
            private String jump_type;
            private String jump_url;
            private String focus_name;
            private String prod_id;

            public String getLogo() {
                return logo;
            }

            public String getJump_type() {
                return jump_type;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getFocus_name() {
                return focus_name;
            }

            public String getProd_id() {
                return prod_id;
            }
        }

        public static class ClassifyBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
