/*
 * Holds one stock-count record as eighteen fields: text codes and names, integer type and sequence
 * values, and the count amount and time kept as strings. Values go in through the all-fields
 * constructor, the no-argument constructor plus setters, or the Parcel constructor, and come out
 * through getters. writeToParcel and the Parcel constructor must walk the fields in the same
 * order, so that a record passed between Android components arrives intact. equals and hashCode
 * compare seventeen of the fields, and roll_id takes part in neither.
 */
package com.quarinex.stock.module;

import android.os.Parcel;
import android.os.Parcelable;

public class PdaCountTable implements Parcelable {

    /**
     * Fields are plain values with no checks: any String may be null, and each int stays 0 until
     * it is set.
     */
    private String inventory_planId;
    private int task_type;
    private int count_task_type;
    private int task_sequence;
    private String dept_code;
    private String area_code;
    private String location_code;
    private String bar_code;
    private String goods_code;
    private String goods_name;
    private String category_code;
    private String category_name;
    /**
     * Count amount and count time are held as text rather than numbers or dates, so no parsing or
     * range check happens in this class.
     */
    private String count_amount;
    private String count_time;
    private String count_man_code;
    private String count_man_name;
    /**
     * The field name starts with a capital letter, unlike the other fields. Its accessors are
     * getIs_upload and setIs_upload, and the DAO column uses the same capitalised name.
     */
    private int Is_upload;

    /**
     * roll_id is set by the full constructor, its own setter and the Parcel constructor. equals
     * and hashCode skip it, so two records that differ only in roll_id compare equal and hash
     * alike.
     */
    private int roll_id;

    public String getInventory_planId() {
        return inventory_planId;
    }

    public void setInventory_planId(String inventory_planId) {
        this.inventory_planId = inventory_planId;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public int getCount_task_type() {
        return count_task_type;
    }

    public void setCount_task_type(int count_task_type) {
        this.count_task_type = count_task_type;
    }

    public int getTask_sequence() {
        return task_sequence;
    }

    public void setTask_sequence(int task_sequence) {
        this.task_sequence = task_sequence;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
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

    public String getCount_amount() {
        return count_amount;
    }

    public void setCount_amount(String count_amount) {
        this.count_amount = count_amount;
    }

    public String getCount_time() {
        return count_time;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    public String getCount_man_code() {
        return count_man_code;
    }

    public void setCount_man_code(String count_man_code) {
        this.count_man_code = count_man_code;
    }

    public String getCount_man_name() {
        return count_man_name;
    }

    public void setCount_man_name(String count_man_name) {
        this.count_man_name = count_man_name;
    }

    public int getIs_upload() {
        return Is_upload;
    }

    public void setIs_upload(int is_upload) {
        Is_upload = is_upload;
    }

    /**
     * Compares the four ints before the Strings. Each String is compared null-safely: two nulls
     * match, and a null against a non-null does not. Only instances of PdaCountTable or a subclass
     * can match, and roll_id is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PdaCountTable)) return false;

        PdaCountTable that = (PdaCountTable) o;

        if (task_type != that.task_type) return false;
        if (count_task_type != that.count_task_type) return false;
        if (task_sequence != that.task_sequence) return false;
        if (Is_upload != that.Is_upload) return false;
        if (inventory_planId != null ? !inventory_planId.equals(that.inventory_planId) : that.inventory_planId != null)
            return false;
        if (dept_code != null ? !dept_code.equals(that.dept_code) : that.dept_code != null) return false;
        if (area_code != null ? !area_code.equals(that.area_code) : that.area_code != null) return false;
        if (location_code != null ? !location_code.equals(that.location_code) : that.location_code != null)
            return false;
        if (bar_code != null ? !bar_code.equals(that.bar_code) : that.bar_code != null) return false;
        if (goods_code != null ? !goods_code.equals(that.goods_code) : that.goods_code != null) return false;
        if (goods_name != null ? !goods_name.equals(that.goods_name) : that.goods_name != null) return false;
        if (category_code != null ? !category_code.equals(that.category_code) : that.category_code != null)
            return false;
        if (category_name != null ? !category_name.equals(that.category_name) : that.category_name != null)
            return false;
        if (count_amount != null ? !count_amount.equals(that.count_amount) : that.count_amount != null) return false;
        if (count_time != null ? !count_time.equals(that.count_time) : that.count_time != null) return false;
        if (count_man_code != null ? !count_man_code.equals(that.count_man_code) : that.count_man_code != null)
            return false;
        // The last String comparison returns its result directly instead of rejecting and then
        // falling through to a final true.
        return count_man_name != null ? count_man_name.equals(that.count_man_name) : that.count_man_name == null;

    }

    /**
     * Folds the same seventeen fields as equals, in declaration order, as result = 31 * result +
     * field. A null String adds 0 and an int adds its own value, so equal objects give equal
     * hashes. For a record whose Strings are all null and whose ints are all 0, each step gives 0
     * and the result is 0.
     */
    @Override
    public int hashCode() {
        int result = inventory_planId != null ? inventory_planId.hashCode() : 0;
        result = 31 * result + task_type;
        result = 31 * result + count_task_type;
        result = 31 * result + task_sequence;
        result = 31 * result + (dept_code != null ? dept_code.hashCode() : 0);
        result = 31 * result + (area_code != null ? area_code.hashCode() : 0);
        result = 31 * result + (location_code != null ? location_code.hashCode() : 0);
        result = 31 * result + (bar_code != null ? bar_code.hashCode() : 0);
        result = 31 * result + (goods_code != null ? goods_code.hashCode() : 0);
        result = 31 * result + (goods_name != null ? goods_name.hashCode() : 0);
        result = 31 * result + (category_code != null ? category_code.hashCode() : 0);
        result = 31 * result + (category_name != null ? category_name.hashCode() : 0);
        result = 31 * result + (count_amount != null ? count_amount.hashCode() : 0);
        result = 31 * result + (count_time != null ? count_time.hashCode() : 0);
        result = 31 * result + (count_man_code != null ? count_man_code.hashCode() : 0);
        result = 31 * result + (count_man_name != null ? count_man_name.hashCode() : 0);
        result = 31 * result + Is_upload;
        return result;
    }

    /**
     * Leaves every String null and every int 0; callers fill the fields in afterwards through the
     * setters.
     */
    public PdaCountTable() {
    }

    /**
     * The parameter order matches the DAO column order, so the DAO's readEntity can pass cursor
     * columns 0 to 17 straight through. Swapping two arguments of the same type still compiles but
     * stores the values in the wrong fields.
     */
    public PdaCountTable(String inventory_planId, int task_type, int count_task_type, int task_sequence, String dept_code, String area_code, String location_code, String bar_code, String goods_code, String goods_name, String category_code, String category_name, String count_amount, String count_time, String count_man_code, String count_man_name, int is_upload,int roll_id) {
        this.inventory_planId = inventory_planId;
        this.task_type = task_type;
        this.count_task_type = count_task_type;
        this.task_sequence = task_sequence;
        this.dept_code = dept_code;
        this.area_code = area_code;
        this.location_code = location_code;
        this.bar_code = bar_code;
        this.goods_code = goods_code;
        this.goods_name = goods_name;
        this.category_code = category_code;
        this.category_name = category_name;
        this.count_amount = count_amount;
        this.count_time = count_time;
        this.count_man_code = count_man_code;
        this.count_man_name = count_man_name;
        Is_upload = is_upload;
        this.roll_id = roll_id;
    }

    public int getRoll_id() {
        return roll_id;
    }

    public void setRoll_id(int roll_id) {
        this.roll_id = roll_id;
    }

    /**
     * Returns 0, which declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the Strings and ints in a fixed sequence. The parcel holds no field names, so this
     * sequence and the reads in the Parcel constructor must change together, or every later field
     * is read out of alignment. writeString accepts null, and the matching readString returns that
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inventory_planId);
        dest.writeInt(this.task_type);
        dest.writeInt(this.count_task_type);
        dest.writeInt(this.task_sequence);
        dest.writeString(this.dept_code);
        dest.writeString(this.area_code);
        dest.writeString(this.location_code);
        dest.writeString(this.bar_code);
        dest.writeString(this.goods_code);
        dest.writeString(this.goods_name);
        dest.writeString(this.category_code);
        dest.writeString(this.category_name);
        dest.writeString(this.count_amount);
        dest.writeString(this.count_time);
        dest.writeString(this.count_man_code);
        dest.writeString(this.count_man_name);
        dest.writeInt(this.Is_upload);
        dest.writeInt(this.roll_id);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. CREATOR reaches this
     * constructor when a record is rebuilt from a parcel.
     */
    protected PdaCountTable(Parcel in) {
        this.inventory_planId = in.readString();
        this.task_type = in.readInt();
        this.count_task_type = in.readInt();
        this.task_sequence = in.readInt();
        this.dept_code = in.readString();
        this.area_code = in.readString();
        this.location_code = in.readString();
        this.bar_code = in.readString();
        this.goods_code = in.readString();
        this.goods_name = in.readString();
        this.category_code = in.readString();
        this.category_name = in.readString();
        this.count_amount = in.readString();
        this.count_time = in.readString();
        this.count_man_code = in.readString();
        this.count_man_name = in.readString();
        this.Is_upload = in.readInt();
        this.roll_id = in.readInt();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild records from a parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<PdaCountTable> CREATOR = new Parcelable.Creator<PdaCountTable>() {
        @Override
        public PdaCountTable createFromParcel(Parcel source) {
            return new PdaCountTable(source);
        }

        @Override
        public PdaCountTable[] newArray(int size) {
            return new PdaCountTable[size];
        }
    };
}
