/*
 * Gson model of one page of products: data carries total, the number of pages, and the products on
 * this page, with each row's text kept as the server sends it.
 */
package com.example.zsdyb.main.loan.bean;

import java.util.List;

/**
 * One page of the hot product list (Prod.gethotList, Prod.getClassList); total is the page count.
 */
public class HotListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * With 35 products at 10 a page, total is 4, and JobsTest expects no request once page 4
         * has arrived.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String logo;
            /**
             * money_str and lending_time are what the list rows turn into badges, as JobsTest
             * checks on its first and twentieth rows.
             */
            private String money_str;
            private String deadline;
            private String rate;
            private String rate_type;
            private String lending_time;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getMoney_str() {
                return money_str;
            }

            public String getDeadline() {
                return deadline;
            }

            public String getRate() {
                return rate;
            }

            public String getRate_type() {
                return rate_type;
            }

            public String getLending_time() {
                return lending_time;
            }
        }
    }
}
