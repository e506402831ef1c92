/*
 * Holds the NEWHOME answer that MainActivity and the credit tab read: one data object with one
 * part per section, each reached through a getter. Most sections pair an int is_start with a list,
 * while ClassListBean holds only a list and HotProductBean holds single values. Item types are
 * shared where sections look alike: strategies reuse the information item, and the class list
 * reuses HotListBean's product item, so the same adapters and screens can show them. Only getters
 * exist, and no code shown here writes the fields.
 */
package com.example.zsdyb.main.cfd.bean;

import com.example.zsdyb.main.loan.bean.HotListBean;

import java.util.List;

/**
 * The credit tab's data (Index.getNewHome). DataBean holds one field per section of WealthAdapter.
 */
public class NewHomeBean {
    /**
     * Every section hangs off this object, and callers reach each section through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ProdClassBean prod_class;
        private HotProductBean hotProduct;
        private BannerBean banner;
        private ClassListBean classList;
        private StrategiesBean strategies;
        private InformationBean information;
        /**
         * Unlike the other sections, this is a list of sections, each with its own list of name
         * and phone pairs.
         */
        private List<ExtendBean> extend;

        public ProdClassBean getProd_class() {
            return prod_class;
        }

        public HotProductBean getHotProduct() {
            return hotProduct;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public ClassListBean getClassList() {
            return classList;
        }

        public StrategiesBean getStrategies() {
            return strategies;
        }

        public InformationBean getInformation() {
            return information;
        }

        public List<ExtendBean> getExtend() {
            return extend;
        }

        public static class ProdClassBean {
            private int is_start;
            /**
             * Categories shown by TypeAdapter; each id goes on to DetailsActivity as the class id.
             */
            private List<ListBean> list;

            public int getIs_start() {
                return is_start;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * Kept as a string and sent unchanged in the class_id parameter.
                 */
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

        public static class HotProductBean {
            private int is_start;
            private String title;
            /**
             * The amounts are strings, so any arithmetic on them needs parsing first.
             */
            private String mixMoney;
            private String maxMoney;
            private String id;

            public int getIs_start() {
                return is_start;
            }

            public String getTitle() {
                return title;
            }

            public String getMixMoney() {
                return mixMoney;
            }

            public String getMaxMoney() {
                return maxMoney;
            }

            public String getId() {
                return id;
            }
        }

        public static class BannerBean {
            private int is_start;
            private List<ListBeanX> list;

            public int getIs_start() {
                return is_start;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * One banner entry: a picture, a link state and a link address, all as strings.
             */
            public static class ListBeanX {
                private String imageUrl;
                private String linkState;
                private String linkUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getLinkState() {
                    return linkState;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }
            }
        }

        public static class ClassListBean {
            /**
             * Items are HotListBean products, so the product adapters and ItemDetailsActivity can
             * show them unchanged.
             */
            private List<HotListBean.DataBean.ListBean> list;

            public List<HotListBean.DataBean.ListBean> getList() {
                return list;
            }
        }

        public static class StrategiesBean {
            private int is_start;
            /**
             * Uses the information item type; RaiderAdapter reads title, subtitle and image from
             * it.
             */
            private List<InformationBean.ListBean> list;

            public int getIs_start() {
                return is_start;
            }

            public List<InformationBean.ListBean> getList() {
                return list;
            }
        }

        public static class InformationBean {
            private int is_start;
            private List<ListBean> list;

            public int getIs_start() {
                return is_start;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Shared by strategies and information; InfoAdapter reads title, time and image, and
             * passes image on as url.
             */
            public static class ListBean {
                private String title;
                private String subtitle;
                private String time;
                private String image;

                public String getTitle() {
                    return title;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTime() {
                    return time;
                }

                public String getImage() {
                    return image;
                }
            }
        }

        public static class ExtendBean {
            private int is_start;
            private List<ListBean> list;

            public int getIs_start() {
                return is_start;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One entry per CreditCardAdapter row: name on the first line, tel on the second.
             */
            public static class ListBean {
                private String name;
                private String tel;

                public String getName() {
                    return name;
                }

                public String getTel() {
                    return tel;
                }
            }
        }
    }
}
