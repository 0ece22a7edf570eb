/*
 * Requests runtime permissions for an Activity or support Fragment through a builder: instance
 * picks the target, permission adds entries, and start asks the system for the missing ones under
 * a random request code. The callback is parked in the static sCallback array under that code.
 * That lets the static onRequestPermissionsResult, which the host must forward, find it even after
 * the helper instance is gone. The result is sorted into plain denials and never-ask denials; the
 * latter trigger a non-cancelable settings dialog whose cancel button reports onPermissionCancel.
 */
package com.quarinex.component.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.SparseArray;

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
public class PermissionHelperCompat {

    /**
     * Filled by permission() in call order; duplicates are kept and requested as given.
     */
    private List<String> mPermissionsList; //权限列表

    /**
     * Null only for the deprecated no-argument factory. In that case start(callback) finds no
     * context and returns silently.
     */
    private Object mTarget; //上下文参数，Activity或Fragment

    //权限列表对应权限名称映射
    private static Map<String, String> PERMISSION_NAME_MAP =
            new HashMap<String, String>();

    static {
        // Fixed display names used to build the never-ask dialog text; permissions not listed here
        // are left out of that text.
        PERMISSION_NAME_MAP.put(Manifest.permission.CAMERA, "相机");
        PERMISSION_NAME_MAP.put(Manifest.permission.RECORD_AUDIO, "录音");
        PERMISSION_NAME_MAP.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写手机存储");
        PERMISSION_NAME_MAP.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        PERMISSION_NAME_MAP.put(Manifest.permission.CALL_PHONE, "打电话");
    }

    /**
     * 权限回调结构
     */
    public interface OnPermissionCallback {

        /**
         * 授予权限回调
         */
        void onPermissionSuccess();

        /**
         * 部分(拒绝/不再提示)权限回调
         */
        void onPermissionDenied();

        /**
         * 用户不授权
         */
        void onPermissionCancel();

    }

    //弹窗使用
    private final static String DIALOG_TAG = "KW_PERMISSION_DIALOG_TAG";

    //请求回调列表
    private static SparseArray<OnPermissionCallback> sCallback
            = new SparseArray<OnPermissionCallback>();

    /**
     * @return
     */
    @Deprecated
    public static PermissionHelperCompat instance() {
        // Leaves mTarget null, so only the deprecated start(Activity, callback) does any work with
        // this instance.
        return new PermissionHelperCompat();
    }

    /**
     * @param obj
     * @return
     */
    public static PermissionHelperCompat instance(@NonNull Activity obj) {
        return new PermissionHelperCompat(obj);
    }

    public static PermissionHelperCompat instance(@NonNull Fragment obj) {
        return new PermissionHelperCompat(obj);
    }

    /**
     * 添加权限
     *
     * @param permission
     * @return
     */
    public PermissionHelperCompat permission(String permission) {
        // Returns this so calls can chain. Both constructors create mPermissionsList, so it is not
        // null here.
        mPermissionsList.add(permission);
        return this;
    }

    /**
     * 开始请求
     *
     * @param callback
     */
    public void start(@NonNull OnPermissionCallback callback) {
        // With no permissions added nothing happens, and the callback is never called.
        if (mPermissionsList == null || mPermissionsList.isEmpty()) {
            return;
        }
        // Drawn before the context check, so a start that returns early simply discards the code.
        int requestCode = genRequestCode();
        Object obj = mTarget;
        // For a Fragment this is its host activity, which is null once the fragment is detached;
        // start then returns without calling back.
        Context context = getContext(obj);

        //已经同意的权限列表不再申请
        if (context == null) {
            return;
        }
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : mPermissionsList) {
            if (!checkPermission(context, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        //执行Action，弹窗请求权限
        if (needRequestPermissionList.size() > 0) {
            // Stored before the request so the result handler can find it. SparseArray.put with a
            // code already in use replaces the earlier callback.
            sCallback.put(requestCode, callback);
            /*执行Action请求读写权限操作
              第一次请求权限时，用户拒绝后，shouldShowRequestPermissionRationale
              返回 true
            */
            requestPermissions(obj, needRequestPermissionList, requestCode);
        } else {
            if (callback != null) {
                // Everything is already granted, so success is reported at once and nothing is
                // stored in sCallback.
                callback.onPermissionSuccess();
            }
        }
    }

    /**
     * Same flow as start(callback), but it always checks and requests through the given Activity
     * and ignores mTarget.
     */
    @Deprecated
    public void start(@NonNull Activity context, @NonNull OnPermissionCallback callback) {
        if (mPermissionsList == null || mPermissionsList.isEmpty()) {
            return;
        }
        int requestCode = genRequestCode();
        Activity activity = context;
        //已经同意的权限列表不再申请
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : mPermissionsList) {
            if (!checkPermission(activity, permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        //执行Action，弹窗请求权限
        if (needRequestPermissionList.size() > 0) {
            sCallback.put(requestCode, callback);
            /*执行Action请求读写权限操作
              第一次请求权限时，用户拒绝后，shouldShowRequestPermissionRationale
              返回 true
            */
            requestPermissions(activity, needRequestPermissionList, requestCode);
        } else {
            if (callback != null) {
                callback.onPermissionSuccess();
            }
        }
    }

    /**
     * 检查权限，是否需要请求权限
     *
     * @param context
     * @param permission
     */
    public static boolean checkPermission(Context context, String permission) {
        //检查权限,android6.0 以下默认返回权限开启
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 主动请求权限集合
     */
    private void requestPermissions(Object context, List<String> needRequestPermissionList, int requestCode) {
        if (needRequestPermissionList == null || needRequestPermissionList.isEmpty()) {
            return;
        }

        String[] permissions = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
        // An Activity target receives the result in its own onRequestPermissionsResult, while a
        // Fragment target receives it in the fragment's.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        } else {
            //Fragment也无权限,进行申请
            ((Fragment) context).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 实现系统请求权限的回调。例如:
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 授权结果
     */
    public static void onRequestPermissionsResult(AppCompatActivity context, int requestCode,
                                                  @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Despite its name, this list collects permissions that were denied but can still be
        // prompted again, because their rationale check returns true.
        List<String> grantedPermission = new ArrayList<>();
        List<String> neverPrompt = new ArrayList<>();
        if (permissions.length > 0 && grantResults.length > 0) {
            // Walks only indices present in both arrays. Example: CAMERA granted and RECORD_AUDIO
            // denied with rationale true puts RECORD_AUDIO here and ends in onPermissionDenied.
            // Had its rationale been false, RECORD_AUDIO would go to neverPrompt and the dialog
            // would show instead.
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //已经拒绝不再弹窗
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i])) {
                        neverPrompt.add(permissions[i]);
                    } else {
                        grantedPermission.add(permissions[i]);
                    }
                }
            }
        }
        // The entry is removed after being read, so each code is answered once. An
        // unknown callback gives null, and the dialog may still show without one.
        OnPermissionCallback onPermissionCallback = sCallback.get(requestCode);
        sCallback.remove(requestCode);

        // An interrupted request (empty arrays) counts as denied. Otherwise any "never ask"
        // permission wins over plain denials, which win over success.
        if (permissions.length == 0 || grantResults.length == 0) {
            if (onPermissionCallback != null) {
                onPermissionCallback.onPermissionDenied();
            }
        } else if (!neverPrompt.isEmpty()) {
            // 选择了“始终禁止”
            showMissingPermissionDialog(context, neverPrompt, onPermissionCallback, requestCode);
        } else if (!grantedPermission.isEmpty()) {
            if (onPermissionCallback != null) {
                onPermissionCallback.onPermissionDenied();
            }
        } else {
            if (onPermissionCallback != null) {
                // Reached only when the arrays are non-empty and every returned permission was
                // granted.
                onPermissionCallback.onPermissionSuccess();
            }
        }
    }

    /**
     * 引导用户开启权限
     */
    public static void showMissingPermissionDialog(
            final AppCompatActivity activity, List<String> missingPermissionList,
            final OnPermissionCallback callback, int requestCode) {
        // A finishing activity gets no dialog and no callback.
        if (activity.isFinishing()) {
            return;
        }
        // The DIALOG_TAG lookup keeps a single dialog on screen. A second never-ask result that
        // arrives while it shows is dropped, together with its callback.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        // Joins the mapped names with 、; for example, CAMERA plus CALL_PHONE gives 相机、打电话.
        // Unmapped permissions are skipped, so the text can be empty.
        StringBuilder permisionNames = new StringBuilder();
        if (missingPermissionList != null && missingPermissionList.size() > 0) {
            for (String permission : missingPermissionList) {
                String permissionName = PERMISSION_NAME_MAP.get(permission);
                if (!TextUtils.isEmpty(permissionName)) {
                    if (permisionNames.length() > 0) {
                        permisionNames.append("、");
                    }
                    permisionNames.append(permissionName);
                }
            }
        }
        // Set opens app settings with no callback, so the caller learns the outcome only by
        // checking again; Cancel reports onPermissionCancel.
        ConfirmDialog dialog = ConfirmDialog.getInstance(activity.getString(R.string.permission_apply),
                String.format(activity.getString(R.string.permission_msg), permisionNames.toString()),
                activity.getString(R.string.permission_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 引导用户到应用设置页授权
                        startAppSettings(activity, activity.getPackageName());
                    }
                }, activity.getString(R.string.permission_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != callback) {
                            callback.onPermissionCancel();
                        }
                    }
                });
        // Back presses cannot dismiss it, so the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * 打开应用设置界面
     */
    public static void startAppSettings(Context context, String pkName) {
        // Opens the given package's details page in system settings, where permissions can be
        // granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + pkName));
        context.startActivity(intent);
    }

    /**
     * 生成一个区间内的随机数
     *
     * @param min
     * @param max
     * @return
     */
    public static int createRandomBetween(int min, int max) {
        // Math.random() lies in [0,1). For min 1 and max 10000 the product is below 10000,
        // truncation gives 0..9999, and adding min yields 1..10000 inclusive.
        return (int) (Math.random() * ((max - min) + 1)) + min;
    }

    /**
     * 产生请求码
     *
     * @return
     */
    private int genRequestCode() {
        return createRandomBetween(1, 10000);
    }

    /**
     * Returns the Activity itself, a Fragment's host activity (null when detached), or null for
     * any other object.
     */
    private Context getContext(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Activity) {
            return (Activity) obj;
        } else if (obj instanceof Fragment) {
            return ((Fragment) obj).getActivity();
        }
        return null;
    }

    /**
     * 私有化
     */
    @Deprecated
    private PermissionHelperCompat() {
        mPermissionsList = new ArrayList<String>();
    }


    /**
     * 私有化
     */
    private PermissionHelperCompat(Object target) {
        mTarget = target;
        mPermissionsList = new ArrayList<String>();
    }

}
