/*
 * Shows and dismisses DialogFragments by tag through one FragmentManager, and holds both actions
 * back while the host's state is saved. After saveActivityState, showDialog stores the dialog in a
 * map keyed by tag and dismissDialog stores the tag in a list, so no fragment transaction runs.
 * handleDialogOnResume then replays the stored shows, then the stored dismissals, and empties both
 * stores. onDestroy drops the stores and the manager. After that, show and dismiss calls that are
 * not stored do nothing.
 */
package com.quarinex.component.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.quarinex.component.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用要考虑Activity是否被系统回收。如果activity被系统回收就不要把Activity和mFragmentManager保持强引用
 * 当onSaveInstanceState后，在onResume()方法中将创建的DialogFragment进重新显示
 *
 */

public class DialogFactory {
    /**
     * Shared by showLoadingDialog and dismissLoadingDialog, so the dismissal finds the fragment
     * the show added.
     */
    private static final String DIALOG_LOADING_TAG = "loading_tag";
    /**
     * 保存需要显示的dialog
     */
    private Map<String, DialogFragment> mShowDialogList = new HashMap<String, DialogFragment>(1);
    /**
     * 需要取消的dialog list
     */
    private List<String> mDismissDialogList = new ArrayList<String>(1);
    /**
     * 活动是否已保存
     */
    private boolean mActivityStateSaved;
    /**
     * Set to null by onDestroy, so every method that uses it checks for null first.
     */
    private FragmentManager mFragmentManager;

    public DialogFactory(FragmentManager manager) {
        this.mFragmentManager = manager;
    }

    /**
     * From this call until handleDialogOnResume, showDialog and dismissDialog store their work
     * instead of committing it.
     */
    public void saveActivityState() {
        mActivityStateSaved = true;
    }

    // 是否保存了当前状态,针对FragmentDialog
    public void handleDialogOnResume() {
        // The flag is cleared before replaying so that the replayed showDialog and dismissDialog
        // calls take the direct path and do not store their work again.
        if (mActivityStateSaved) {
            mActivityStateSaved = false;
            // 处理需要显示的dialog
            for (Map.Entry<String, DialogFragment> entry : mShowDialogList.entrySet()) {
                // Shows run before dismissals. For example, showLoadingDialog followed by
                // dismissLoadingDialog while state is saved leaves "loading_tag" in both stores,
                // and on resume the dialog is shown and then dismissed.
                showDialog(entry.getValue(), entry.getKey());
            }
            // 处理需要dismiss的dialog
            for (int i = 0; i < mDismissDialogList.size(); i++) {
                dismissDialog(mDismissDialogList.get(i));
            }
        }
        // The flag is false here on every path, so both stores are emptied on every call.
        if (!mActivityStateSaved) {
            mShowDialogList.clear();
            mDismissDialogList.clear();
        }
    }

    public void onDestroy() {
        mShowDialogList.clear();
        mDismissDialogList.clear();
        mFragmentManager = null;
    }

    public void showLoadingDialog() {
        showLoadingDialog(true);
    }


    /**
     * 显示加载进度Dialog
     */
    public void showLoadingDialog(boolean cancelable) {
        // A new LoadingDialog is made on each call. showDialog removes any fragment already under
        // the tag, so repeated calls leave one loading dialog.
        DialogFragment mDlgFragment = new LoadingDialog();
        mDlgFragment.setCancelable(cancelable);
        showDialog(mDlgFragment, DIALOG_LOADING_TAG);
    }

    /**
     * 取消进度显示
     */
    public void dismissLoadingDialog() {
        dismissDialog(DIALOG_LOADING_TAG);
    }

    /**
     * 用给定的tag显示 DialogFragment
     *
     * @param dialog DialogFragment
     * @param tag    tag
     */
    public void showDialog(DialogFragment dialog, String tag) {
        // Both the stored path and the direct path key by tag, so a null or empty tag throws.
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("showDialog dialogFragment tag can not be null");
        }
        if (mActivityStateSaved) {
            // A second dialog stored under the same tag is dropped, and the first one stored is
            // the one shown on resume.
            if (!mShowDialogList.containsKey(tag)) {
                mShowDialogList.put(tag, dialog);
            }
        } else {
            // With no manager (after onDestroy) or a null dialog, nothing happens.
            if (mFragmentManager != null && dialog != null) {
                Fragment fragment = mFragmentManager.findFragmentByTag(tag);
                // An old fragment under the same tag is removed first, so the tag refers to one
                // fragment.
                if (fragment != null) {
                    FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                dialog.show(mFragmentManager, tag);
                // Runs the pending remove and show right away, so findFragmentByTag and isShowing
                // see the new dialog as soon as this returns.
                mFragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * 取消用给定tag显示的 DialogFragment
     *
     * @param tag The fragment's tag.
     */
    public void dismissDialog(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("dismissDialog dialogFragment tag can not be null");
        }
        if (mActivityStateSaved) {
            // Each tag is stored at most once, so it is dismissed once on resume.
            if (!mDismissDialogList.contains(tag)) {
                mDismissDialogList.add(tag);
            }
        } else {
            if (mFragmentManager != null) {
                Fragment fragment = mFragmentManager.findFragmentByTag(tag);
                if (fragment != null) {
                    try {
                        // If the fragment under this tag is not a DialogFragment, the cast throws.
                        // The exception is caught and printed, and the fragment is left in place.
                        DialogFragment dialog = (DialogFragment) fragment;
                        dialog.dismiss();
                        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                        fragmentTransaction.remove(fragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 是否显示状态
     */
    public boolean isShowing(String tag) {
        boolean isShowing = false;
        // An empty tag returns false.
        if (!TextUtils.isEmpty(tag)) {
            // Looks first at the queue of dialogs held while state is saved, then at the
            // FragmentManager.
            DialogFragment dialog = mShowDialogList.get(tag);
            if (dialog == null && mFragmentManager != null) {
                Fragment fragment = mFragmentManager.findFragmentByTag(tag);
                if (fragment instanceof DialogFragment) {
                    dialog = (DialogFragment) fragment;
                }
            }
            // True only when the DialogFragment has a Dialog and that Dialog reports it is
            // showing. A dialog that is stored but has no Dialog yet counts as not showing.
            isShowing = (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        }
        return isShowing;
    }
}
