/*
 * Holds one location record of three nullable String codes and three int fields, filled either by
 * the all-fields constructor or by the empty constructor plus setters.
 */
package com.quarinex.stock.module;

public class PdaLocation {
    private String dept_code;
    private String location_code;
    private String parent_location_code;
    /**
     * The three int fields cannot be null. PdaLocationDao binds them unconditionally into NOT NULL
     * columns, so an object built with the empty constructor stores 0 in each.
     */
    private int location_type;
    private int location_state;
    private int is_system;

    /**
     * The parameter order is the order in which PdaLocationDao.readEntity passes cursor values, so
     * reordering the parameters would put column values into the wrong fields.
     */
    public PdaLocation(String dept_code, String location_code, String parent_location_code,
                       int location_type, int location_state, int is_system) {
        this.dept_code = dept_code;
        this.location_code = location_code;
        this.parent_location_code = parent_location_code;
        this.location_type = location_type;
        this.location_state = location_state;
        this.is_system = is_system;
    }

    public PdaLocation() {
    }

    public String getDept_code() {
        return this.dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getLocation_code() {
        return this.location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getParent_location_code() {
        return this.parent_location_code;
    }

    public void setParent_location_code(String parent_location_code) {
        this.parent_location_code = parent_location_code;
    }

    public int getLocation_type() {
        return this.location_type;
    }

    public void setLocation_type(int location_type) {
        this.location_type = location_type;
    }

    public int getLocation_state() {
        return this.location_state;
    }

    public void setLocation_state(int location_state) {
        this.location_state = location_state;
    }

    public int getIs_system() {
        return this.is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

}
