/*
 * Shows a push-notification prompt as a dialog fragment, but only when the supplied IPushHelper's
 * checkPushSetting returns true. The helper is passed in through getInstance before show. It is
 * told onClose or onSetting when the user closes the dialog, presses back or taps the open button,
 * and it is dropped in onDestroy. Each showing and each of these actions also sends a report to
 * the tracking client.
 */
package com.quarinex.component.dialog.push;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quarinex.component.R;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DisplayUtil;

public class PushNotifyDialog extends KidDialogFragment implements View.OnClickListener,DialogInterface.OnKeyListener {

    /**
     * Null until setHelper runs and again after onDestroy; show uses it without a null check, so
     * it must be set before show.
     */
    private IPushHelper helper;

    public void setHelper(IPushHelper helper) {
        this.helper = helper;
    }
    public static PushNotifyDialog getInstance(IPushHelper helper) {
        PushNotifyDialog dialog=new PushNotifyDialog();
        dialog.setHelper(helper);
        return dialog;
    }

    /**
     * When the helper returns false, nothing is shown and no tracking report is sent.
     */
    public void show(Context context, FragmentManager manager, String tag) {
        if(!helper.checkPushSetting(context)){
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate((R.layout.dialog_push_notify), container,false);
        getDialog().setOnKeyListener(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Multiplication runs before integer division, so on a 1080-pixel screen 1080 * 4 = 4320
        // and 4320 / 5 = 864 pixels; the height follows the content.
        int width = DisplayUtil.getScreenWidth(getContext()) * 4 / 5;
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(helper!=null){
            helper=null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_open_notify).setOnClickListener(this);
        // Sent each time the view is created, so it counts showings rather than taps.
        KWInternal.getInstance().getTrackClient().reportClickToServer("005","030101","","","20401","");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons dismiss first, then report, then call the helper; their reports differ only
        // in the last code.
        if (id == R.id.iv_close) {
            getDialog().dismiss();
            KWInternal.getInstance().getTrackClient().reportClickToServer("005","030101","","","20402","");
            if(helper!=null){
                helper.onClose(getActivity());
            }
        } else if (id == R.id.tv_open_notify) {
            getDialog().dismiss();
            KWInternal.getInstance().getTrackClient().reportClickToServer("005","030101","","","20403","");
            if(helper!=null){
                helper.onSetting(getActivity());
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up half of a back press is handled, so one press gives one report instead
        // of two.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            KWInternal.getInstance().getTrackClient().reportClickToServer("005","030101","","","20402","");
            if(helper!=null){
                helper.onClose(getActivity());
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's default back handling still
        // cancels it after the helper has been told.
        return false;
    }
}
