/*
 * Models a PO bill header and its detail lines, and can hand out the lines narrowed to a chosen
 * set of goods. setFilterGoods stores the chosen goods. getFilteredDetails reads both the stored
 * details and that filter on every call, so a later change to either shows up on the next call.
 * Each DetailsBean line is Parcelable and carries a local amount and goods info beside the int
 * amounts. Equality of lines rests only on inside_id, sku_m_id and goods_code.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe:PO单详情
 */
public class PODetailsBean {
    private String po_code;
    private int bill_state;
    private int requirement_source;
    private int flow_source;
    private String supp_code;
    private String supp_name;
    private String contract_number;
    private String category_code;
    private String category_name;
    private String order_date;
    private String effective_date;
    private String delivery_date;
    private int sku_num;
    private int total_amount;
    /**
     * Unlike the int total_amount, this is a String with no default, so it is null until
     * setLocal_total_amount is called.
     */
    private String local_total_amount;
    private int local_sku_num = 0;
    private List<PODetailsBean.DetailsBean> details;
    /**
     * Three states drive getFilteredDetails. Null means no filter, empty means nothing matches,
     * and non-empty means only matching lines are kept.
     */
    private ArrayList<GoodsBaseInfo> filterGoods;

    public String getPo_code() {
        return po_code;
    }

    public void setPo_code(String po_code) {
        this.po_code = po_code;
    }

    public int getBill_state() {
        return bill_state;
    }

    public void setBill_state(int bill_state) {
        this.bill_state = bill_state;
    }

    public int getRequirement_source() {
        return requirement_source;
    }

    public void setRequirement_source(int requirement_source) {
        this.requirement_source = requirement_source;
    }

    public int getFlow_source() {
        return flow_source;
    }

    public void setFlow_source(int flow_source) {
        this.flow_source = flow_source;
    }

    public String getSupp_code() {
        return supp_code;
    }

    public void setSupp_code(String supp_code) {
        this.supp_code = supp_code;
    }

    public String getSupp_name() {
        return supp_name;
    }

    public void setSupp_name(String supp_name) {
        this.supp_name = supp_name;
    }

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public int getSku_num() {
        return sku_num;
    }

    public void setSku_num(int sku_num) {
        this.sku_num = sku_num;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public int getLocal_sku_num() {
        return local_sku_num;
    }

    public void setLocal_sku_num(int local_sku_num) {
        this.local_sku_num = local_sku_num;
    }

    public String getLocal_total_amount() {
        return local_total_amount;
    }

    public void setLocal_total_amount(String local_total_amount) {
        this.local_total_amount = local_total_amount;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }
    /**
     * Returns the details list itself, not a copy, when no filter is set, and an immutable empty
     * list when the filter is empty. Otherwise it returns a new list of the lines that hasGoods
     * accepts, in their original order. Example: with lines for codes A and B and a filter holding
     * only A with a matching bar code, the result holds just the A line.
     */
    public List<DetailsBean> getFilteredDetails() {
        if (filterGoods == null){
            return details;
        }
        if(filterGoods.isEmpty()){
            return Collections.emptyList();
        }
        // fromIterable emits synchronously on the calling thread and blockingGet waits for the
        // collected list. This therefore runs like a plain loop, with no scheduler involved.
        Observable<DetailsBean> observable=  Observable.fromIterable(details).filter(bean->hasGoods(filterGoods,bean));
        return observable.toList().blockingGet();
    }
    /**
     * A line matches only when some filter entry has both the same goods code and the same bar
     * code; a matching code alone is not enough. The first match ends the scan, so duplicate
     * filter entries change nothing.
     */
    private boolean hasGoods(ArrayList<GoodsBaseInfo> list,DetailsBean bean){
        for (GoodsBaseInfo info:list){
            // equals is called on the filter entry's values, so those must be non-null. The line's
            // values may be null, and then they simply do not match.
            if (info.getGoods_code().equals(bean.getGoods_code())&&info.getGoods_bar_code().equals(bean.getGoods_bar_code())){
                return true;
            }
        }
        return false;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * The list reference is stored as is, so later changes to that list affect getFilteredDetails.
     * Passing null switches filtering off.
     */
    public void setFilterGoods(ArrayList<GoodsBaseInfo> filterGoods) {
        this.filterGoods = filterGoods;
    }

    /**
     * One PO line with req_amount, perform_amount and non_perform_amount as ints, plus a String
     * localAmount and a GoodsBaseInfo that both travel through Parcel.
     */
    public static class DetailsBean implements Parcelable {
        private int inside_id;
        private String sku_m_id;
        private String goods_code;
        private String goods_name;
        private String goods_bar_code;
        private int req_amount;
        private int perform_amount;
        private int non_perform_amount;

        private String localAmount;
        private GoodsBaseInfo goodsBaseInfo;


        public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel source) {
                return new DetailsBean(source);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                return new DetailsBean[size];
            }
        };

        public String getLocalAmount() {
            return localAmount;
        }

        public void setLocalAmount(String localAmount) {
            this.localAmount = localAmount;
        }

        public GoodsBaseInfo getGoodsBaseInfo() {
            return goodsBaseInfo;
        }

        public void setGoodsBaseInfo(GoodsBaseInfo goodsBaseInfo) {
            this.goodsBaseInfo = goodsBaseInfo;
        }

        public int getInside_id() {
            return inside_id;
        }

        public void setInside_id(int inside_id) {
            this.inside_id = inside_id;
        }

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

        public int getReq_amount() {
            return req_amount;
        }

        public void setReq_amount(int req_amount) {
            this.req_amount = req_amount;
        }

        public int getPerform_amount() {
            return perform_amount;
        }

        public void setPerform_amount(int perform_amount) {
            this.perform_amount = perform_amount;
        }

        public int getNon_perform_amount() {
            return non_perform_amount;
        }

        public void setNon_perform_amount(int non_perform_amount) {
            this.non_perform_amount = non_perform_amount;
        }

        public DetailsBean() {
        }

        /**
         * Two lines are equal when inside_id, sku_m_id and goods_code match, with two null strings
         * counting as equal. Name, bar code, amounts, localAmount and goodsBaseInfo are ignored,
         * so a line with a changed localAmount still equals its earlier copy in lists and sets.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DetailsBean)) {
                return false;
            }
            DetailsBean that = (DetailsBean) o;
            if(inside_id != that.inside_id){
                return false;
            }
            if (sku_m_id != null ? !sku_m_id.equals(that.sku_m_id) : that.sku_m_id != null) {
                return false;
            }
            return goods_code != null ? goods_code.equals(that.goods_code) : that.goods_code == null;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, so equal lines always hash alike. Example:
            // inside_id 2 with both strings null gives 2, then 31*2=62, then 31*62=1922.
            int result = inside_id;
            result = 31 * result + (sku_m_id != null ? sku_m_id.hashCode() : 0);
            result = 31 * result + (goods_code != null ? goods_code.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values in a fixed order that the Parcel constructor reads back one for one. A
         * new field must be added at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.inside_id);
            dest.writeString(this.sku_m_id);
            dest.writeString(this.goods_code);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_bar_code);
            dest.writeInt(this.req_amount);
            dest.writeInt(this.perform_amount);
            dest.writeInt(this.non_perform_amount);

            dest.writeString(this.localAmount);
            dest.writeParcelable(this.goodsBaseInfo, flags);
        }

        /**
         * Mirrors writeToParcel field by field. goodsBaseInfo comes last and is recreated with its
         * own class loader.
         */
        protected DetailsBean(Parcel in) {
            this.inside_id = in.readInt();
            this.sku_m_id = in.readString();
            this.goods_code = in.readString();
            this.goods_name = in.readString();
            this.goods_bar_code = in.readString();
            this.req_amount = in.readInt();
            this.perform_amount = in.readInt();
            this.non_perform_amount = in.readInt();
            this.localAmount = in.readString();
            this.goodsBaseInfo = in.readParcelable(GoodsBaseInfo.class.getClassLoader());
        }
    }
}
