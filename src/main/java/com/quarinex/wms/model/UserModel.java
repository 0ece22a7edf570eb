package com.quarinex.wms.model;

import java.io.Serializable;
import java.util.List;

/**
 * The WMS user: the login answer (token, names, button rights, warehouses) plus the warehouse
 * chosen as default; kept on disk by UserManager.
 */
public class UserModel extends BaseModel {

    private String token;
    private String userName;
    private String empName;
    private String btnAuth;
    private List<WhListBean> whList;
    private WhListBean defaultWh;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmpName() {
        return empName;
    }

    public String getBtnAuth() {
        return btnAuth;
    }

    public List<WhListBean> getWhList() {
        return whList;
    }

    public void setWhList(List<WhListBean> whList) {
        this.whList = whList;
    }

    public WhListBean getDefaultWh() {
        return defaultWh;
    }

    public void setDefaultWh(WhListBean defaultWh) {
        this.defaultWh = defaultWh;
    }

    /** A warehouse the user may work in. */
    public static class WhListBean implements Serializable {
        private String whNo;
        private String whName;

        public String getWhNo() {
            return whNo;
        }

        public String getWhName() {
            return whName;
        }
    }
}
