/*
 * Models the invoice reply as a success flag, a message and an EntityBean with three amounts, a
 * page and orders grouped by month. Each OrderDetailsListBean pairs one month key with its
 * ValueBean orders. The screen writes month and check into each order, so a flat list can still
 * show an order's month and keep the user's selection. Gson fills the rest, and absent keys stay
 * null, 0 or false.
 */
package com.talrivel.entity;

import java.util.List;

/**
 * The invoice registration reply (Gson): what the user spent, what is invoiced, what may still be
 * invoiced, and a page of the user's orders grouped by month.
 */
public class InvoiceEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * The amounts arrive as strings, so they must be parsed before any sum; Double.parseDouble
         * throws on null and on an empty string.
         */
        private String usableAmount;
        private String totalAmount;
        private String useAmount;
        private List<OrderDetailsListBean> orderDetailsList;
        private PageEntity page;

        public String getUsableAmount() {
            return usableAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUseAmount() {
            return useAmount;
        }

        public List<OrderDetailsListBean> getOrderDetailsList() {
            return orderDetailsList;
        }

        public PageEntity getPage() {
            return page;
        }

        /** One month (key) and its orders (value). */
        public static class OrderDetailsListBean {

            private String key;
            /**
             * Orders of that month; null when the key is absent, so check it before looping.
             */
            private List<ValueBean> value;

            public String getKey() {
                return key;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            /** One order; month and check are kept on the screen, inv says it is invoiced already. */
            public static class ValueBean {

                private int id;
                private String orderNo;
                private String courseName;
                private String createTime;
                private double price;
                /**
                 * inv comes from the reply, while check is only the user's selection and is false
                 * after parsing.
                 */
                private boolean inv;
                private String month;
                private boolean check;

                public int getId() {
                    return id;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public double getPrice() {
                    return price;
                }

                public boolean isInv() {
                    return inv;
                }

                public String getMonth() {
                    return month;
                }

                /**
                 * Gets the key of its group, so that each order carries its own month once the
                 * groups are flattened.
                 */
                public void setMonth(String month) {
                    this.month = month;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
