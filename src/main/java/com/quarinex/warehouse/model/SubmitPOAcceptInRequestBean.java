/*
 * Models a receipt submission as a tree: header strings for department, creator and add_bill_num,
 * then details lines, each with loc_list entries, each with priod_list entries. Only the top-level
 * bean and PriodListBean can be written to and read from an Android Parcel; DetailsBean and
 * LocListBean are plain holders with getters and setters. Parceling needs writeToParcel and the
 * Parcel constructor to handle fields in the same order, and CREATOR is what Android uses to
 * rebuild instances. PriodListBean alone defines value equality, so its entries can be compared or
 * deduplicated by content.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubmitPOAcceptInRequestBean implements Parcelable {

    /**
     * Header values are plain strings with no validation; each stays null until its setter is
     * called, and a null string is written to and read back from the parcel as null.
     */
    private String dept_code;
    private String dept_name;
    private String create_user_id;
    private String create_user_name;
    private String add_bill_num;
    /**
     * Holds the caller's list as given; the getter and setter share the reference, so changes made
     * to that list elsewhere are seen here.
     */
    private List<DetailsBean> details;

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getAdd_bill_num() {
        return add_bill_num;
    }

    public void setAdd_bill_num(String add_bill_num) {
        this.add_bill_num = add_bill_num;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The five strings and then the list are written in this fixed order; the Parcel constructor
     * must read them in the same order, or every later field is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dept_code);
        dest.writeString(this.dept_name);
        dest.writeString(this.create_user_id);
        dest.writeString(this.create_user_name);
        dest.writeString(this.add_bill_num);
        dest.writeList(this.details);
    }

    public SubmitPOAcceptInRequestBean() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them.
     */
    protected SubmitPOAcceptInRequestBean(Parcel in) {
        this.dept_code = in.readString();
        this.dept_name = in.readString();
        this.create_user_id = in.readString();
        this.create_user_name = in.readString();
        this.add_bill_num = in.readString();
        // A fresh list is created first because readList fills a list it is given rather than
        // returning one, so details is never null after this constructor.
        this.details = new ArrayList<DetailsBean>();
        in.readList(this.details, DetailsBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances from a parcel and to allocate arrays
     * of them.
     */
    public static final Creator<SubmitPOAcceptInRequestBean> CREATOR = new Creator<SubmitPOAcceptInRequestBean>() {
        @Override
        public SubmitPOAcceptInRequestBean createFromParcel(Parcel source) {
            return new SubmitPOAcceptInRequestBean(source);
        }

        @Override
        public SubmitPOAcceptInRequestBean[] newArray(int size) {
            return new SubmitPOAcceptInRequestBean[size];
        }
    };

    /**
     * One goods line: identity strings, a durability string, five int values and the location
     * breakdown in loc_list.
     */
    public static class DetailsBean {

        private String sku_m_id;
        private String goods_code;
        private String goods_name;
        private String goods_bar_code;
        private String durability;
        /**
         * These ints default to 0 when never set; no range is enforced on them here.
         */
        private int days_before_accept;
        private int is_batch_num;
        private int is_produce_date;
        private int is_due_date;
        private int add_inside_id;
        /**
         * Each entry carries two location codes, an amount and a priod_list breakdown.
         */
        private List<LocListBean> loc_list;

        public String getSku_m_id() {
            return sku_m_id;
        }

        public void setSku_m_id(String sku_m_id) {
            this.sku_m_id = sku_m_id;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_bar_code() {
            return goods_bar_code;
        }

        public void setGoods_bar_code(String goods_bar_code) {
            this.goods_bar_code = goods_bar_code;
        }

        public String getDurability() {
            return durability;
        }

        public void setDurability(String durability) {
            this.durability = durability;
        }

        public int getDays_before_accept() {
            return days_before_accept;
        }

        public void setDays_before_accept(int days_before_accept) {
            this.days_before_accept = days_before_accept;
        }

        public int getIs_batch_num() {
            return is_batch_num;
        }

        public void setIs_batch_num(int is_batch_num) {
            this.is_batch_num = is_batch_num;
        }

        public int getIs_produce_date() {
            return is_produce_date;
        }

        public void setIs_produce_date(int is_produce_date) {
            this.is_produce_date = is_produce_date;
        }

        public int getIs_due_date() {
            return is_due_date;
        }

        public void setIs_due_date(int is_due_date) {
            this.is_due_date = is_due_date;
        }

        public int getAdd_inside_id() {
            return add_inside_id;
        }

        public void setAdd_inside_id(int add_inside_id) {
            this.add_inside_id = add_inside_id;
        }

        public List<LocListBean> getLoc_list() {
            return loc_list;
        }

        public void setLoc_list(List<LocListBean> loc_list) {
            this.loc_list = loc_list;
        }

        /**
         * Plain holder; amount is a string, so any numeric check or summing is left to callers.
         */
        public static class LocListBean {

            private String s_location_code;
            private String t_location_code;
            private String amount;
            private List<PriodListBean> priod_list;

            public String getS_location_code() {
                return s_location_code;
            }

            public void setS_location_code(String s_location_code) {
                this.s_location_code = s_location_code;
            }

            public String getT_location_code() {
                return t_location_code;
            }

            public void setT_location_code(String t_location_code) {
                this.t_location_code = t_location_code;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public List<PriodListBean> getPriod_list() {
                return priod_list;
            }

            public void setPriod_list(List<PriodListBean> priod_list) {
                this.priod_list = priod_list;
            }

            /**
             * Innermost entry with a batch number, two date strings and an amount, all kept as
             * strings.
             */
            public static class PriodListBean implements Parcelable {

                private String batch_num;
                private String produce_date;
                private String due_date;
                private String amount;

                /**
                 * Two entries are equal when all four strings match, with null matching only null;
                 * an object that is not a PriodListBean is never equal.
                 */
                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof PriodListBean)) return false;

                    PriodListBean that = (PriodListBean) o;

                    if (batch_num != null ? !batch_num.equals(that.batch_num) : that.batch_num != null)
                        return false;
                    if (produce_date != null ? !produce_date.equals(that.produce_date) : that.produce_date != null)
                        return false;
                    if (due_date != null ? !due_date.equals(that.due_date) : that.due_date != null)
                        return false;
                    return amount != null ? amount.equals(that.amount) : that.amount == null;
                }

                /**
                 * Combines the same four fields as equals, so equal entries always hash alike, and
                 * a null field adds 0. Example: batch_num "A" (hash 65) with the rest null gives
                 * 65, 2015, 62465, then 1936415.
                 */
                @Override
                public int hashCode() {
                    int result = batch_num != null ? batch_num.hashCode() : 0;
                    result = 31 * result + (produce_date != null ? produce_date.hashCode() : 0);
                    result = 31 * result + (due_date != null ? due_date.hashCode() : 0);
                    result = 31 * result + (amount != null ? amount.hashCode() : 0);
                    return result;
                }

                public String getBatch_num() {
                    return batch_num;
                }

                public void setBatch_num(String batch_num) {
                    this.batch_num = batch_num;
                }

                public String getProduce_date() {
                    return produce_date;
                }

                public void setProduce_date(String produce_date) {
                    this.produce_date = produce_date;
                }

                public String getDue_date() {
                    return due_date;
                }

                public void setDue_date(String due_date) {
                    this.due_date = due_date;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                /**
                 * Returns 0, as no field holds a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the four strings in the order the Parcel constructor reads them back.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.batch_num);
                    dest.writeString(this.produce_date);
                    dest.writeString(this.due_date);
                    dest.writeString(this.amount);
                }

                public PriodListBean() {
                }

                protected PriodListBean(Parcel in) {
                    this.batch_num = in.readString();
                    this.produce_date = in.readString();
                    this.due_date = in.readString();
                    this.amount = in.readString();
                }

                /**
                 * Used by Android to rebuild entries from a parcel and to allocate arrays of them.
                 */
                public static final Creator<PriodListBean> CREATOR = new Creator<PriodListBean>() {
                    @Override
                    public PriodListBean createFromParcel(Parcel source) {
                        return new PriodListBean(source);
                    }

                    @Override
                    public PriodListBean[] newArray(int size) {
                        return new PriodListBean[size];
                    }
                };
            }
        }
    }
}
