/*
 * Singleton facade over PreferencesUtils for the logged-in user and the chosen department. Each
 * getter reads its preference key on every call and each setter writes at once, with no cache in
 * between. Login state comes from the stored user id, and the session key is the stored token.
 * saveCurrentDeptInfo stores a department and then announces it on the event bus.
 */
package com.quarinex.common.account;

import android.text.TextUtils;

import com.quarinex.common.function.SaveCurrentDeptInfoEvent;
import com.quarinex.common.model.DepartmentBean;
import com.quarinex.common.utils.PreferencesUtils;
import com.quarinex.component.eventbus.Events;

/**
 * The logged-in account and the current department, kept in the preferences so that they outlive
 * the process.
 */
public class AccountManager {

    /**
     * Preference keys. Renaming one loses the value already stored under the old name on existing
     * installs.
     */
    private static final String USER_ID = "account_user_id";
    private static final String ACC_NAME = "account_acc_name";
    private static final String USER_NAME = "account_user_name";
    private static final String DEPT_CODE = "account_dept_code";
    private static final String DEPT_NAME = "account_dept_name";
    private static final String DEPT_TYPE = "account_dept_type";
    private static final String TOKEN = "account_token";
    private static final String CURRENT_DEPT_CODE = "account_current_dept_code";
    private static final String CURRENT_DEPT_NAME = "account_current_dept_name";
    private static final String CURRENT_DEPT_PLAN_ID = "account_current_dept_plan_id";

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        // Only the user id decides: a stored token without a user id still counts as logged out,
        // and TextUtils.isEmpty treats null and "" alike.
        return !TextUtils.isEmpty(getUserId());
    }

    public String getUserId() {
        return PreferencesUtils.getString(USER_ID);
    }

    public void setUserId(String userId) {
        PreferencesUtils.putString(USER_ID, userId);
    }

    public String getUid() {
        // Same preference as getUserId, not a separate value.
        return getUserId();
    }

    public String getAccName() {
        return PreferencesUtils.getString(ACC_NAME);
    }

    public void setAccName(String accName) {
        PreferencesUtils.putString(ACC_NAME, accName);
    }

    public String getUserName() {
        return PreferencesUtils.getString(USER_NAME);
    }

    public void setUserName(String userName) {
        PreferencesUtils.putString(USER_NAME, userName);
    }

    public String getDeptCode() {
        return PreferencesUtils.getString(DEPT_CODE);
    }

    public void setDeptCode(String deptCode) {
        PreferencesUtils.putString(DEPT_CODE, deptCode);
    }

    public String getDeptName() {
        return PreferencesUtils.getString(DEPT_NAME);
    }

    public void setDeptName(String deptName) {
        PreferencesUtils.putString(DEPT_NAME, deptName);
    }

    public void setDeptType(String deptType) {
        PreferencesUtils.putString(DEPT_TYPE, deptType);
    }

    public String getToken() {
        return PreferencesUtils.getString(TOKEN);
    }

    /**
     * Writing the token also changes getSkey, which reads the same key.
     */
    public void setToken(String token) {
        PreferencesUtils.putString(TOKEN, token);
    }

    /**
     * The session key is the token the server gave at login.
     */
    public String getSkey() {
        return getToken();
    }

    /**
     * No login answer carries a phone number.
     */
    public String getPhone() {
        return null;
    }

    public String getCurrentDeptCode() {
        return PreferencesUtils.getString(CURRENT_DEPT_CODE);
    }

    public String getCurrentDeptName() {
        return PreferencesUtils.getString(CURRENT_DEPT_NAME);
    }

    public String getCurrentDeptPlanId() {
        // These three keys are written only together, by saveCurrentDeptInfo.
        return PreferencesUtils.getString(CURRENT_DEPT_PLAN_ID);
    }

    /**
     * Makes the department the current one and tells the screens that wait for it.
     */
    public void saveCurrentDeptInfo(DepartmentBean departmentBean) {
        // A null departmentBean throws here, before anything is stored.
        PreferencesUtils.putString(CURRENT_DEPT_CODE, departmentBean.getDept_code());
        PreferencesUtils.putString(CURRENT_DEPT_NAME, departmentBean.getDept_name());
        PreferencesUtils.putString(CURRENT_DEPT_PLAN_ID, departmentBean.getInventory_planid());
        // Posted after all three writes, so a subscriber that reads getCurrentDeptCode,
        // getCurrentDeptName or getCurrentDeptPlanId sees the new department.
        Events.post(new SaveCurrentDeptInfoEvent());
    }
}
