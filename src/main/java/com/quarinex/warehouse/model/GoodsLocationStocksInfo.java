/*
 * Holds stock figures for goods at one location, a location stock id, two lists of PeriodStocks
 * entries and a quantity, and can be passed between Android components as a Parcel. getAmount
 * derives the quantity from the entry lists when either has items, summing already and current
 * numbers with BigDecimal, and caches that sum in the amount field. writeToParcel and the Parcel
 * constructor must keep the same field order, and both nested lists are rebuilt through
 * PeriodStocks.CREATOR.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quarinex.common.model.BaseAppEntity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GoodsLocationStocksInfo extends BaseAppEntity implements Parcelable {

    /**
     * Parcelable requires this CREATOR; the framework calls createFromParcel to rebuild an
     * instance through the protected constructor.
     */
    public static final Creator<GoodsLocationStocksInfo> CREATOR = new Creator<GoodsLocationStocksInfo>() {
        @Override
        public GoodsLocationStocksInfo createFromParcel(Parcel in) {
            return new GoodsLocationStocksInfo(in);
        }

        @Override
        public GoodsLocationStocksInfo[] newArray(int size) {
            return new GoodsLocationStocksInfo[size];
        }
    };
    private String store_stock;

    private String front_stock;
    private String post_stock;
    private String post_stock_total;
    private String available_stock;
    /**
     * Takes precedence over stocks when getAmount decides which list to total.
     */
    private ArrayList<PeriodStocks> period_stocks = new ArrayList<PeriodStocks>();

    /**
     * @return the post_stock_total
     */
    public String getPost_stock_total() {
        return post_stock_total;
    }

    /**
     * @param post_stock_total the post_stock_total to set
     */
    public void setPost_stock_total(String post_stock_total) {
        this.post_stock_total = post_stock_total;
    }

    public String getStore_stock() {
        return store_stock;
    }

    public void setStore_stock(String store_stock) {
        this.store_stock = store_stock;
    }

    public String getFront_stock() {
        return front_stock;
    }

    public void setFront_stock(String front_stock) {
        this.front_stock = front_stock;
    }

    public String getPost_stock() {
        return post_stock;
    }

    public void setPost_stock(String post_stock) {
        this.post_stock = post_stock;
    }

    public String getAvailable_stock() {
        return available_stock;
    }

    public void setAvailable_stock(String available_stock) {
        this.available_stock = available_stock;
    }

    public ArrayList<PeriodStocks> getPeriod_stocks() {
        return period_stocks;
    }

    public void setPeriod_stocks(ArrayList<PeriodStocks> period_stocks) {
        this.period_stocks = period_stocks;
    }

    private boolean needLine = true;// 是否需要分割线

    /**
     * 货位库存id
     */
    private String stocksId;


    public boolean isNeedLine() {
        return needLine;
    }

    public void setNeedLine(boolean needLine) {
        this.needLine = needLine;
    }

    public String getStocksId() {
        return stocksId;
    }

    public void setStocksId(String stocksId) {
        this.stocksId = stocksId;
    }

    public GoodsLocationStocksInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes: id, the five stock strings, period_stocks,
     * stocks, amount, then the needLine byte; fields inherited from BaseAppEntity are neither
     * written nor read here.
     */
    protected GoodsLocationStocksInfo(Parcel in) {
        stocksId = in.readString();
        store_stock = in.readString();
        front_stock = in.readString();
        post_stock = in.readString();
        post_stock_total = in.readString();
        available_stock = in.readString();
        period_stocks = in.createTypedArrayList(PeriodStocks.CREATOR);
        stocks = in.createTypedArrayList(PeriodStocks.CREATOR);
        amount = in.readString();
        needLine = in.readByte() != 0;
    }

    public ArrayList<PeriodStocks> getStocks() {
        return stocks;
    }

    public void setStocks(ArrayList<PeriodStocks> stocks) {
        this.stocks = stocks;
    }

    private ArrayList<PeriodStocks> stocks = new ArrayList<PeriodStocks>();

    private String amount;

    /**
     * 设置数量
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 获取数量，有库存明细时按明细汇总
     */
    public String getAmount() {
        // Recomputes amount on every call when a list has entries and stores it back in the field,
        // so a value given to setAmount is replaced whenever either list is non-empty; it survives
        // only when both lists are null or empty.
        if (period_stocks != null && !period_stocks.isEmpty()) {
            amount = getTotalAmount(period_stocks);
        } else if (stocks != null && !stocks.isEmpty()) {
            amount = getTotalAmount(stocks);
        }

        // With both lists empty and no stored amount, callers get "0" instead of null or an empty
        // string.
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        return amount;
    }

    /**
     * Adds already_num and current_num of each entry with BigDecimal so decimal quantities sum
     * without floating-point error, e.g. entries (1.5, 2) and (0, 3) give "6.5"; an empty list
     * returns "0", and a value that is not a decimal number makes the BigDecimal constructor throw
     * NumberFormatException. The parameter shadows the stocks field.
     */
    private String getTotalAmount(ArrayList<PeriodStocks> stocks) {
        BigDecimal total = new BigDecimal("0");
        for (int i = 0; i < stocks.size(); i++) {
            PeriodStocks periodStocks = stocks.get(i);
            BigDecimal already_num = new BigDecimal(periodStocks.getAlready_num());
            BigDecimal current_num = new BigDecimal(periodStocks.getCurrent_num());
            total = total.add(already_num).add(current_num);
        }

        return total.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stocksId);
        dest.writeString(store_stock);
        dest.writeString(front_stock);
        dest.writeString(post_stock);
        dest.writeString(post_stock_total);
        dest.writeString(available_stock);
        dest.writeTypedList(period_stocks);
        dest.writeTypedList(stocks);
        // Writes the amount field as last cached by getAmount or set by setAmount, not a freshly
        // computed total.
        dest.writeString(amount);
        dest.writeByte((byte) (needLine ? 1 : 0));
    }


}
