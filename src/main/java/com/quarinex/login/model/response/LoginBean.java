/*
 * Holds the login answer, with everything inside result and its nested ResultBean. There are no
 * setters, so the private fields are filled only by code that writes fields directly, such as a
 * JSON reader. Each getter returns the stored value as it is.
 */
package com.quarinex.login.model.response;

import com.quarinex.common.model.DepartmentBean;

import java.util.List;

/**
 * The login answer's content: the user, the home department and the departments the user may
 * work in.
 */
public class LoginBean {

    /**
     * Stays null when the answer carries no result object, so check it before reading the user.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String user_id;
        private String user_name;
        private String dept_code;
        private String dept_name;
        private String dept_type;
        private String token;
        /**
         * The getter returns this list itself, or null when the answer has none.
         */
        private List<DepartmentBean> departmentBeanList;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getDept_code() {
            return dept_code;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getDept_type() {
            return dept_type;
        }

        public String getToken() {
            return token;
        }

        public List<DepartmentBean> getDepartmentBeanList() {
            return departmentBeanList;
        }
    }
}
