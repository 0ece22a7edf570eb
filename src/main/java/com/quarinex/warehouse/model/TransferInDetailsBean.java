/*
 * Holds a transfer-in document: header codes and names, date and time strings, counts and totals,
 * and a list of goods lines. The whole bean and its DetailsBean lines can be parceled, each line
 * also carrying a nested GoodsBaseInfo. getFilteredDetails narrows details to lines that match
 * goods set earlier with setFilterGoods, comparing goods code and bar code; that filter is kept
 * only in memory. DetailsBean defines equality on inside_id, sku_m_id and goods_code, so lists of
 * lines can be searched or compared by those three.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferInDetailsBean implements Parcelable {

    private String transfer_in_code;
    private String transfer_out_code;
    private int transfer_type;
    private String transfer_code;
    private String delivery_store_code;
    private String delivery_store_name;
    private String category_code;
    private String category_name;
    private String acc_date;
    private String acc_time;
    /**
     * sku_num and total_amount are ints while local_total_amount is a string; the parcel writes
     * each with its own type, so changing a type means changing both writeToParcel and the Parcel
     * constructor.
     */
    private int sku_num;
    private int total_amount;
    private int local_sku_num;
    private String local_total_amount;
    private List<DetailsBean> details;

    public String getTransfer_in_code() {
        return transfer_in_code;
    }

    public void setTransfer_in_code(String transfer_in_code) {
        this.transfer_in_code = transfer_in_code;
    }

    public String getTransfer_out_code() {
        return transfer_out_code;
    }

    public void setTransfer_out_code(String transfer_out_code) {
        this.transfer_out_code = transfer_out_code;
    }

    public int getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(int transfer_type) {
        this.transfer_type = transfer_type;
    }

    public String getTransfer_code() {
        return transfer_code;
    }

    public void setTransfer_code(String transfer_code) {
        this.transfer_code = transfer_code;
    }

    public String getDelivery_store_code() {
        return delivery_store_code;
    }

    public void setDelivery_store_code(String delivery_store_code) {
        this.delivery_store_code = delivery_store_code;
    }

    public String getDelivery_store_name() {
        return delivery_store_name;
    }

    public void setDelivery_store_name(String delivery_store_name) {
        this.delivery_store_name = delivery_store_name;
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

    public String getAcc_date() {
        return acc_date;
    }

    public void setAcc_date(String acc_date) {
        this.acc_date = acc_date;
    }

    public String getAcc_time() {
        return acc_time;
    }

    public void setAcc_time(String acc_time) {
        this.acc_time = acc_time;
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

    /**
     * Filter for getFilteredDetails with three states: null means no filtering, empty means no
     * line passes, and a non-empty list keeps only matching lines. It is not written to the
     * parcel, so an unparceled bean always starts with no filter.
     */
    private ArrayList<GoodsBaseInfo> filterGoods;

    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * Example: with filterGoods holding one item with goods code G1 and bar code B1, lines (G1,
     * B1) and (G1, B2) give only the first. The null case returns the same list object as
     * getDetails, the empty case an immutable empty list, and the filtered case a new list.
     */
    public List<DetailsBean> getFilteredDetails() {
        if (filterGoods == null) {
            return details;
        }
        if (filterGoods.isEmpty()) {
            return Collections.emptyList();
        }
        // No scheduler is set, so the filter runs on the calling thread and blockingGet returns
        // once every line has been checked; line order is kept.
        return Observable.fromIterable(details)
                .filter(bean -> hasGoods(filterGoods, bean))
                .toList()
                .blockingGet();
    }

    /**
     * Linear scan of the filter list for an item whose goods code and bar code both equal the
     * line's; matching on code alone is not enough. The cost grows with lines times filter items.
     */
    private boolean hasGoods(ArrayList<GoodsBaseInfo> list, DetailsBean bean) {
        for (GoodsBaseInfo item : list) {
            if (item.getGoods_code().equals(bean.getGoods_code())
                    && item.getGoods_bar_code().equals(bean.getGoods_bar_code())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the reference given; getDetails and the unfiltered path of getFilteredDetails hand
     * that same list back.
     */
    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Takes effect on the next getFilteredDetails call; the list is held by reference, so later
     * changes to it also change the result.
     */
    public void setFilterGoods(ArrayList<GoodsBaseInfo> filterGoods) {
        this.filterGoods = filterGoods;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one for one;
     * adding or reordering a field on only one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transfer_in_code);
        dest.writeString(this.transfer_out_code);
        dest.writeInt(this.transfer_type);
        dest.writeString(this.transfer_code);
        dest.writeString(this.delivery_store_code);
        dest.writeString(this.delivery_store_name);
        dest.writeString(this.category_code);
        dest.writeString(this.category_name);
        dest.writeString(this.acc_date);
        dest.writeString(this.acc_time);
        dest.writeInt(this.sku_num);
        dest.writeInt(this.total_amount);
        dest.writeInt(this.local_sku_num);
        dest.writeString(this.local_total_amount);
        // Typed list write pairs with createTypedArrayList and DetailsBean.CREATOR in the
        // constructor; filterGoods is not included.
        dest.writeTypedList(this.details);
    }

    public TransferInDetailsBean() {
    }

    protected TransferInDetailsBean(Parcel in) {
        this.transfer_in_code = in.readString();
        this.transfer_out_code = in.readString();
        this.transfer_type = in.readInt();
        this.transfer_code = in.readString();
        this.delivery_store_code = in.readString();
        this.delivery_store_name = in.readString();
        this.category_code = in.readString();
        this.category_name = in.readString();
        this.acc_date = in.readString();
        this.acc_time = in.readString();
        this.sku_num = in.readInt();
        this.total_amount = in.readInt();
        this.local_sku_num = in.readInt();
        this.local_total_amount = in.readString();
        // Builds a new list of lines through DetailsBean.CREATOR, matching writeTypedList above.
        this.details = in.createTypedArrayList(DetailsBean.CREATOR);
    }

    public static final Creator<TransferInDetailsBean> CREATOR = new Creator<TransferInDetailsBean>() {
        @Override
        public TransferInDetailsBean createFromParcel(Parcel source) {
            return new TransferInDetailsBean(source);
        }

        @Override
        public TransferInDetailsBean[] newArray(int size) {
            return new TransferInDetailsBean[size];
        }
    };

    /**
     * One goods line with identifiers, the transferred amount as an int, a local amount as a
     * string and a nested GoodsBaseInfo.
     */
    public static class DetailsBean implements Parcelable {

        private int inside_id;
        private String sku_m_id;
        private String goods_code;
        private String goods_name;
        private String goods_bar_code;
        private int transfer_in_amount;
        private String localAmount;
        private GoodsBaseInfo goodsBaseInfo;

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

        public int getTransfer_in_amount() {
            return transfer_in_amount;
        }

        public void setTransfer_in_amount(int transfer_in_amount) {
            this.transfer_in_amount = transfer_in_amount;
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.inside_id);
            dest.writeString(this.sku_m_id);
            dest.writeString(this.goods_code);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_bar_code);
            dest.writeInt(this.transfer_in_amount);
            dest.writeString(this.localAmount);
            // writeParcelable records the object's class before its contents, so the matching read
            // needs a class loader that can find GoodsBaseInfo.
            dest.writeParcelable(this.goodsBaseInfo, flags);
        }

        public DetailsBean() {
        }

        /**
         * Reads in the same order writeToParcel writes.
         */
        protected DetailsBean(Parcel in) {
            this.inside_id = in.readInt();
            this.sku_m_id = in.readString();
            this.goods_code = in.readString();
            this.goods_name = in.readString();
            this.goods_bar_code = in.readString();
            this.transfer_in_amount = in.readInt();
            this.localAmount = in.readString();
            this.goodsBaseInfo = in.readParcelable(GoodsBaseInfo.class.getClassLoader());
        }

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

        /**
         * Equality uses only inside_id, sku_m_id and goods_code; lines that differ only in name,
         * bar code, amounts or goodsBaseInfo are equal, with null strings matching only null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DetailsBean)) return false;

            DetailsBean that = (DetailsBean) o;

            if (inside_id != that.inside_id) return false;
            if (sku_m_id != null ? !sku_m_id.equals(that.sku_m_id) : that.sku_m_id != null)
                return false;
            return goods_code != null ? goods_code.equals(that.goods_code) : that.goods_code == null;
        }

        /**
         * Uses the same three fields as equals, so equal lines always hash alike. Example:
         * inside_id 1 with both strings null gives 1, then 31, then 961.
         */
        @Override
        public int hashCode() {
            int result = inside_id;
            result = 31 * result + (sku_m_id != null ? sku_m_id.hashCode() : 0);
            result = 31 * result + (goods_code != null ? goods_code.hashCode() : 0);
            return result;
        }
    }
}
