/*
 * Gson model of the apply form's settings: ret is the answer code, data.id is the product the form
 * applies for, and data.list holds the selectable entries.
 */
package com.example.zsdyb.main.registered.bean;

import java.util.List;

/**
 * The loan form's settings (Apply.getBasicConfig): the product applied for and the amount and term
 * choices.
 */
public class BasicConfigBean {
    /**
     * Http.post only parses into this class when ret is 200, so a bean that reaches a handler
     * holds 200 here.
     */
    private int ret;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String money;
            private String money_num;
            private String term;
            private String term_num;

            /**
             * Builds an entry by hand from a label and its value; term and term_num stay null on
             * entries made this way.
             */
            public ListBean(String money, String money_num) {
                this.money = money;
                this.money_num = money_num;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney_num() {
                return money_num;
            }

            public String getTerm() {
                return term;
            }

            public String getTerm_num() {
                return term_num;
            }
        }
    }
}
