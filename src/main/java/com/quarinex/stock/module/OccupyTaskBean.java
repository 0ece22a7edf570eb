/*
 * Holds the parameters of a task occupancy request as one field per parameter with plain
 * accessors, and derives a tag string by joining seven of those parameters.
 */
package com.quarinex.stock.module;

public class OccupyTaskBean {
    private String task_man_name;  //	否	导入账户名称；若TaskManCode为空则必传
    private String download_id;   //	是	任务编号
    private String dept_code;   //	是	部门编号
    private String inventory_planid;   //	是	计划编号
    private int task_type;   //		商品储位：101，商品赛位：102
    private int count_task_type;   //	是	商品库存
    private int task_sequence;   //	是	盘点轮次
    private int roll_id;   //	是	卷号（任务编号）：该参数为扩展字段，代表不同任务的重要参数
    private String task_man_code;   //	是	导入账号，若TaskManName为空则必传

    public String getTask_man_name() {
        return task_man_name;
    }

    public void setTask_man_name(String task_man_name) {
        this.task_man_name = task_man_name;
    }

    public String getDownload_id() {
        return download_id;
    }

    public void setDownload_id(String download_id) {
        this.download_id = download_id;
    }

    /**
     * Joins seven fields with no separator, leaving out task_man_name and roll_id; a null string
     * appears as "null" and an unset int as 0. Example: dept_code "D1", inventory_planid "P2",
     * task_man_code "U3", download_id "7", task_type 101, count_task_type 1 and task_sequence 2
     * give "D1P2U3710112".
     */
    public String getOccupyTaskTag() {
        return dept_code + inventory_planid + task_man_code + download_id
                + task_type + count_task_type + task_sequence;
    }

    public int getRoll_id() {
        return roll_id;
    }

    public void setRoll_id(int roll_id) {
        this.roll_id = roll_id;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getInventory_planid() {
        return inventory_planid;
    }

    public void setInventory_planid(String inventory_planid) {
        this.inventory_planid = inventory_planid;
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

    public String getTask_man_code() {
        return task_man_code;
    }

    public void setTask_man_code(String task_man_code) {
        this.task_man_code = task_man_code;
    }
}
