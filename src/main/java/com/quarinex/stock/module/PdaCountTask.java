/*
 * Describes one count task: plan, department, task and count types, sequence, area, goods,
 * category and assigned person, plus roll, download, state and time values and an occupancy flag.
 * Instances travel between Android components through Parcel: writeToParcel writes the fields in
 * one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * order. PdaCountTaskDao builds instances through the sixteen-argument constructor and the
 * setters. Equality and hashing use only plan id, the two type codes, area code and goods code,
 * while getPdaCountTaskTag builds a separate string key from seven values.
 */
package com.quarinex.stock.module;

import android.os.Parcel;
import android.os.Parcelable;

public class PdaCountTask  implements Parcelable {
    private String inventory_planId;
    private String dept_code;
    private int task_type;
    private int count_task_type;
    private int task_sequence;
    private String area_code;
    private String goods_code;
    private String goods_name;
    private String category_code;
    private String category_name;
    private String task_mancode;
    private String task_manname;

    /**
     * Neither a DAO column nor a constructor argument, so it moves only through Parcel and its
     * setter and reads 0 on entities the DAO builds.
     */
    private int is_occupy;//是否被人占用
    private int task_state;//任务状态
    public PdaCountTask() {
    }

    /**
     * Takes every column PdaCountTaskDao maps, in the same column order, and is what its
     * readEntity calls; is_occupy is not a parameter and stays 0.
     */
    public PdaCountTask(String inventory_planId, String dept_code, int task_type, int count_task_type, int task_sequence, String area_code, String goods_code, String goods_name, String category_code, String category_name, String task_mancode, String task_manname, int roll_id, int task_state, int download_id, String count_time) {
        this.inventory_planId = inventory_planId;
        this.dept_code = dept_code;
        this.task_type = task_type;
        this.count_task_type = count_task_type;
        this.task_sequence = task_sequence;
        this.area_code = area_code;
        this.goods_code = goods_code;
        this.goods_name = goods_name;
        this.category_code = category_code;
        this.category_name = category_name;
        this.task_mancode = task_mancode;
        this.task_manname = task_manname;
        this.roll_id = roll_id;
        this.task_state = task_state;
        this.download_id = download_id;
        this.count_time = count_time;
    }

    public String getInventory_planId() {
        return inventory_planId;
    }

    public void setInventory_planId(String inventory_planId) {
        this.inventory_planId = inventory_planId;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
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

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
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

    public String getTask_mancode() {
        return task_mancode;
    }

    public void setTask_mancode(String task_mancode) {
        this.task_mancode = task_mancode;
    }

    public String getTask_manname() {
        return task_manname;
    }

    public void setTask_manname(String task_manname) {
        this.task_manname = task_manname;
    }

    public int getIs_occupy() {
        return is_occupy;
    }

    public void setIs_occupy(int is_occupy) {
        this.is_occupy = is_occupy;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }
    /**
     * Two tasks are equal when task type, count task type, plan id, area code and goods code all
     * match; department, person, sequence and state are ignored, so tasks that differ only there
     * collapse into one entry in a HashSet.
     */
    @Override
    public boolean equals(Object obj) {
        if(this==obj){
            return true;
        }
        if(!(obj instanceof  PdaCountTask)){
            return false;
        }
        PdaCountTask account = (PdaCountTask) obj;
        if(task_type!=account.task_type){
            return false;

        }
        if(count_task_type!=account.count_task_type){
            return false;
        }
        // Null-safe comparison: a null on this side matches only a null on the other, otherwise
        // String.equals decides.
        if(inventory_planId!=null?!inventory_planId.equals(account.inventory_planId):account.inventory_planId!=null){
            return false;
        }
        if(area_code!=null?!area_code.equals(account.area_code):account.area_code!=null){
            return false;
        }
        return goods_code!=null?goods_code.equals(account.goods_code):account.goods_code ==null;
    }
    /**
     * Mixes the same five fields equals compares, so equal tasks always hash alike; null strings
     * count as 0, e.g. a null plan id with task type 2 gives 31*0+2 = 2 after the second step.
     */
    @Override
    public int hashCode() {
        int result = inventory_planId!=null?inventory_planId.hashCode():0;
        result=31*result+task_type;
        result=31*result+count_task_type;
        result=31*result+(area_code!=null?area_code.hashCode():0);
        result=31*result+(goods_code!=null?goods_code.hashCode():0);
        return result;
    }

    /**
     * Reads in exactly the order writeToParcel writes, since Parcel values are positional; adding
     * or moving a field on one side only shifts every later read, and PdaCountTask2 relies on this
     * finishing before its own reads.
     */
    protected PdaCountTask(Parcel in) {
        inventory_planId = in.readString();
        dept_code = in.readString();
        task_type = in.readInt();
        count_task_type = in.readInt();
        task_sequence = in.readInt();
        area_code = in.readString();
        goods_code = in.readString();
        goods_name = in.readString();
        category_code = in.readString();
        category_name = in.readString();
        task_mancode = in.readString();
        task_manname = in.readString();
        is_occupy = in.readInt();
        roll_id = in.readInt();
        task_state = in.readInt();
        download_id = in.readInt();
        count_time = in.readString();
    }

    /**
     * Lets Parcel rebuild a PdaCountTask; newArray only allocates empty slots.
     */
    public static final Creator<PdaCountTask> CREATOR = new Creator<PdaCountTask>() {
        @Override
        public PdaCountTask createFromParcel(Parcel in) {
            return new PdaCountTask(in);
        }

        @Override
        public PdaCountTask[] newArray(int size) {
            return new PdaCountTask[size];
        }
    };

    /**
     * Declared after CREATOR but parcelled like the other fields; the DAO maps them as columns 12,
     * 14 and 15.
     */
    private int roll_id;
    private int download_id;
    private String count_time;

    public int getRoll_id() {
        return roll_id;
    }

    public void setRoll_id(int roll_id) {
        this.roll_id = roll_id;
    }

    public int getDownload_id() {
        return download_id;
    }

    public void setDownload_id(int download_id) {
        this.download_id = download_id;
    }

    public String getCount_time() {
        return count_time;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inventory_planId);
        dest.writeString(dept_code);
        dest.writeInt(task_type);
        dest.writeInt(count_task_type);
        dest.writeInt(task_sequence);
        dest.writeString(area_code);
        dest.writeString(goods_code);
        dest.writeString(goods_name);
        dest.writeString(category_code);
        dest.writeString(category_name);
        dest.writeString(task_mancode);
        dest.writeString(task_manname);
        dest.writeInt(is_occupy);
        dest.writeInt(roll_id);
        dest.writeInt(task_state);
        dest.writeInt(download_id);
        dest.writeString(count_time);
    }

    /**
     *  DEPT_CODE + INVENTORY_PLANID + TASK_MANCODE + DOWNLOAD_ID + TASK_TYPE + COUNT_TASK_TYPE + TASK_SEQUENCE
     */
    public String getPdaCountTaskTag(){
        // The first + joins two Strings, so each later int is appended as decimal text with no
        // separator and a null string shows as "null"; e.g. dept D1, plan P9, person M2, download
        // 3, task type 1, count type 2, sequence 5 give D1P9M23125.
        return getDept_code()+getInventory_planId()+getTask_mancode()+getDownload_id()+getTask_type()+getCount_task_type()+getTask_sequence();
    }
}
