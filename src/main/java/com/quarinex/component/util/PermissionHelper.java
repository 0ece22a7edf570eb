/*
 * Checks dangerous runtime permissions for one AppCompatActivity and reports the outcome through a
 * single boolean callback. checkPermissions collects the missing permissions and hands them to
 * requestPermissions. That method either opens the system prompt or, when any of them needs a
 * rationale, shows a ConfirmDialog pointing to the app settings page. The host activity must
 * forward its onRequestPermissionsResult here; that call sets mHavePermission, invokes the
 * callback, and opens settings when the callback returns false. mHavePermission and mHaveChecked
 * carry state between calls, so each result depends on earlier calls on the same instance.
 */
package com.quarinex.component.util;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请注意:Android系统权限Manifest.permission中带颜色的权限是危险权限，其中的任何一个权限被授权了，其他同一权限组
 * 中的权限App无需弹出询问对话框向用户再次询问授权，就会被直接授权。
 * 比如，READ_CALENDAR和WRITE_CALENDAR同属于CALENDAR这个权限组，在系统日程里添加事件时需要访问读写系统上的日程，
 * 当读取日程权限通过之后，重写日程系统无需询问用户，会直接被授权。
 */
@Deprecated
public class PermissionHelper {

    /**
     * Prefix of the package URI that ACTION_APPLICATION_DETAILS_SETTINGS expects; the app's
     * package name is appended to it.
     */
    private final String PACKAGE = "package:";

    /**
     * Fixed request code; onRequestPermissionsResult ignores results that carry any other code.
     */
    private final int REQUEST_CODE = 12;

    private AppCompatActivity mContext;
    /**
     * Nothing in this class changes this flag, so every check that finds missing permissions
     * requests them again.
     */
    private boolean mAlwaysCheck = true;
    private boolean mAlwaysSuccessCallback = true;
    /**
     * True after a check found everything granted or the last system result granted all of them.
     * With mAlwaysSuccessCallback false, it limits repeated success callbacks to one.
     */
    private boolean mHavePermission;
    /**
     * Set at the end of every checkPermissions call, and read only when mAlwaysCheck is false.
     */
    private boolean mHaveChecked;

    /**
     * Display names used in the dialog text; a permission missing from this map is left out of
     * that text.
     */
    private Map<String, String> dangerousPermissions;

    private ConfirmDialog mConfirmDialog;
    private OnPermissionCallback mOnPermissionCallback;

    /**
     * Both arguments are required, and null for either throws IllegalArgumentException. The
     * display names are loaded from string resources once, here.
     */
    public PermissionHelper(AppCompatActivity context, OnPermissionCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException();
        }
        mContext = context;
        mOnPermissionCallback = callback;

        dangerousPermissions = new HashMap();
        dangerousPermissions.put(Manifest.permission.CAMERA, context.getString(R.string.permission_camera));
        dangerousPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getString(R.string.permission_external_storage));
        dangerousPermissions.put(Manifest.permission.ACCESS_FINE_LOCATION, context.getString(R.string.permission_location));
        dangerousPermissions.put(Manifest.permission.CALL_PHONE, context.getString(R.string.permission_call));
    }

    /**
     * 设置权限已全部授予时，是否每次检查都回调成功结果；
     * 为false时只在之前没有权限的情况下回调一次成功结果。
     *
     * @param alwaysSuccess
     */
    public void setAlwaysProperty(boolean alwaysSuccess) {
        mAlwaysSuccessCallback = alwaysSuccess;
    }

    /**
     * Collects each permission that is not currently granted. An empty argument list counts as all
     * granted and reports success.
     */
    public void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                needRequestPermissionList.add(permission);
            }
        }

        if (needRequestPermissionList.size() > 0) {
            if (mAlwaysCheck || !mHaveChecked) {
                // Cleared before requesting, so the next all-granted check reports success even
                // when mAlwaysSuccessCallback is false.
                mHavePermission = false;
                requestPermissions(needRequestPermissionList, REQUEST_CODE);
            } else if (null != mOnPermissionCallback) {
                mOnPermissionCallback.onPermissionResult(false);
            }
        } else {
            //第一次申请时失败，会调用系统回调，然后我们在里面也会调用失败的回调
            //后面请求能成功则会在第一调用这个成功的回调
            if (mAlwaysSuccessCallback || !mHavePermission) {
                if (null != mOnPermissionCallback) {
                    mOnPermissionCallback.onPermissionResult(true);
                }
            }
            // Example with mAlwaysSuccessCallback false: the first all-granted check calls back
            // true and sets this flag, and a second all-granted check stays silent until a request
            // clears the flag.
            mHavePermission = true;
        }
        mHaveChecked = true;
    }

    /**
     * 检查权限，是否需要请求权限
     *
     * @param permission
     */
    public boolean checkPermission(String permission) {
        //检查权限
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 主动请求权限集合
     */
    public void requestPermissions(List<String> needRequestPermissionList, int requestCode) {
        // A null or empty list does nothing, and no callback fires.
        if (needRequestPermissionList == null || needRequestPermissionList.isEmpty()) {
            return;
        }

        List<String> showRationalePermissionList = new ArrayList<>();
        for (String permission : needRequestPermissionList) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, permission)) {
                //如果用户在过去拒绝了权限请求，并在权限请求系统对话框中选择了 Don't ask again 选项，此方法将返回 false。
                //列入以下4种现象：
                //第一次申请权限Return false.
                //用户拒绝了该权限并且勾选了 Don't ask again.Return false.
                //设备规范禁止应用具有该权限 Return false.
                //用户授予了该权限Return false.
                showRationalePermissionList.add(permission);
            }
        }

        // One permission that needs a rationale is enough to route the whole list to the settings
        // dialog. The system prompt appears only when every permission returns false.
        if (showRationalePermissionList.size() > 0) {
            //如果不是再次弹窗,引导用户到系统设置页开启权限
            showMissingPermissionDialog(showRationalePermissionList);
        } else {
            //执行Action请求读写权限操作
            //第一次请求权限时，用户拒绝后，shouldShowRequestPermissionRationale 返回 true
            ActivityCompat.requestPermissions(mContext, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), requestCode);
        }
    }

    /**
     * 实现系统请求权限的回调。例如:
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 授权结果
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //执行Action，系统回调给应用授权结果
        if (requestCode == REQUEST_CODE) {
            // Stays false for empty arrays, which the system delivers when the request is
            // interrupted. Otherwise it is true only if every entry is granted; for example,
            // [GRANTED, DENIED] ends false at the break.
            boolean havePermission = false;
            if (permissions.length > 0 && grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        havePermission = true;
                    } else {
                        havePermission = false;
                        break;
                    }
                }
            }

            mHavePermission = havePermission;
            // Holds the callback's return value. True tells this helper the denial was handled;
            // false lets it open the settings page below.
            boolean callbackNull = false;
            if (null != mOnPermissionCallback) {
                callbackNull = mOnPermissionCallback.onPermissionResult(havePermission);
            }

            //如果因为没有权限，而调用失败的回调且用户拒绝后，引导用户开启权限
            if (!havePermission && !callbackNull) {
                startAppSettings();
            }
        }
    }

    /**
     * 引导用户开启权限
     */
    public void showMissingPermissionDialog(List<String> missingPermissionList) {
        // Skips when the previous dialog is still attached, so repeated calls do not stack
        // dialogs. Also skips when the activity is finishing.
        if (mConfirmDialog != null && mConfirmDialog.isAdded()) {
            return;
        }
        if (mContext.isFinishing()) {
            return;
        }
        // Joins the known display names with 、; for example, CAMERA and CALL_PHONE give their two
        // resource strings separated by 、. Unmapped permissions are dropped, so the text can end
        // up empty.
        StringBuilder permisionNames = new StringBuilder();
        if (missingPermissionList != null) {
            for (String permission : missingPermissionList) {
                String permissionName = dangerousPermissions.get(permission);
                if (!TextUtils.isEmpty(permissionName)) {
                    if (permisionNames.length() > 0) {
                        permisionNames.append("、");
                    }
                    permisionNames.append(permissionName);
                }
            }
        }
        // The confirm button leads to app settings without any callback; only the cancel button
        // reports false.
        mConfirmDialog = ConfirmDialog.getInstance(mContext.getString(R.string.permission_apply),
                String.format(mContext.getString(R.string.permission_msg), permisionNames.toString()),
                mContext.getString(R.string.permission_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 引导用户到应用设置页授权
                        startAppSettings();
                    }
                }, mContext.getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != mOnPermissionCallback) {
                            mOnPermissionCallback.onPermissionResult(false);
                        }
                    }
                });
        mConfirmDialog.show(mContext.getSupportFragmentManager(), null);
    }

    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE + mContext.getPackageName()));
        mContext.startActivity(intent);
    }

    /**
     * The return value matters only after a system result: returning false for a denial makes the
     * helper open app settings.
     */
    public interface OnPermissionCallback {
        boolean onPermissionResult(boolean result);
    }
}
