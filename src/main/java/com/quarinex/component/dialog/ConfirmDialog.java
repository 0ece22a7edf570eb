/*
 * Shows a confirmation dialog fragment with a title, a message and positive and negative buttons.
 * The getInstance overloads store the texts either as strings or as string resource ids in the
 * argument bundle and attach the listeners straight to the instance. onCreate prefers the strings
 * and falls back to the resource ids only when every string is empty. It then offers the texts and
 * listeners to a dialog provider obtained from KWInternal, and dismisses this fragment if the
 * provider shows its own dialog. Otherwise onViewCreated binds the texts to the confirm_dialog
 * layout and hides empty parts, and onClick calls the matching listener before dismissing.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.internal.KWInternal;

public class ConfirmDialog extends KidDialogFragment implements View.OnClickListener {

    /**
     * Both listeners are called with getDialog() and which = 0, from the buttons here and from the
     * provider's dialog alike.
     */
    private DialogInterface.OnClickListener mPosListener;
    private DialogInterface.OnClickListener mNegListener;
    private String mPos;
    private String mNeg;
    private String mTitle;
    private String mMsg;
    /**
     * Resource ids read in onCreate; 0 means no text for that part.
     */
    private int mTitleRes;
    private int mMsgRes;
    private int mPosRes;
    private int mNegRes;

    private TextView mCancelTV;
    private TextView mOKTV;
    private TextView mTitleTV;
    /**
     * The message view is cast to EditText from the layout, although it only displays mMsg.
     */
    private EditText mMessageTV;
    private View mLine;

    /**
     * Only a positive button is shown: title, message and negative text are null, and the empty
     * title hides the title and divider.
     */
    public static ConfirmDialog getInstance(String pos,
                                            DialogInterface.OnClickListener onClickListener) {
        return getInstance((String) null, null, pos, onClickListener);
    }

    public static ConfirmDialog getInstance(String message, String pos,
                                            DialogInterface.OnClickListener onClickListener) {
        return getInstance(null, message, pos, onClickListener);
    }

    public static ConfirmDialog getInstance(String message, String pos,
                                            DialogInterface.OnClickListener posLister, String neg, DialogInterface.OnClickListener negLister) {
        return getInstance(null, message, pos, posLister, neg, negLister);
    }

    /**
     * The negative text is null here, so onViewCreated hides the cancel button.
     */
    public static ConfirmDialog getInstance(String title, String message, String pos,
                                            DialogInterface.OnClickListener onClickListener) {
        return getInstance(title, message, pos, onClickListener, null, null);
    }

    /**
     * The keys "title", "message", "pos" and "neg" must match those read in onCreate. Null values
     * are allowed and end up as hidden or blank views.
     */
    public static ConfirmDialog getInstance(String title, String message, String pos,
                                            DialogInterface.OnClickListener posLister, String neg, DialogInterface.OnClickListener negLister) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("pos", pos);
        args.putString("neg", neg);

        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        fragment.setPosListener(posLister);
        fragment.setNegListener(negLister);
        return fragment;
    }

    public static ConfirmDialog getInstance(int pos,
                                            DialogInterface.OnClickListener onClickListener) {
        // The calls chain to the six-argument resource factory with 0 for each missing part; for
        // example, getInstance(R.string.ok, l) stores titleRes 0, messageRes 0, posRes R.string.ok
        // and negRes 0.
        return getInstance(0, pos, onClickListener);
    }

    public static ConfirmDialog getInstance(int messageHolder, int pos,
                                            DialogInterface.OnClickListener onClickListener) {
        return getInstance(0, messageHolder, pos, onClickListener);
    }

    public static ConfirmDialog getInstance(int pos,
                                            DialogInterface.OnClickListener posListener, int neg, DialogInterface.OnClickListener negListener) {
        return getInstance(0, pos, posListener, neg, negListener);
    }

    public static ConfirmDialog getInstance(int messageHolder, int pos,
                                            DialogInterface.OnClickListener posListener, int neg, DialogInterface.OnClickListener negListener) {
        return getInstance(0, messageHolder, pos, posListener, neg, negListener);
    }

    public static ConfirmDialog getInstance(int titleHolder, int messageHolder, int pos,
                                            DialogInterface.OnClickListener onClickListener) {
        return getInstance(titleHolder, messageHolder, pos, onClickListener, 0, null);
    }

    /**
     * No string keys are stored, so onCreate reads null strings and takes the resource branch.
     */
    public static ConfirmDialog getInstance(int titleHolder, int messageHolder, int pos,
                                            DialogInterface.OnClickListener posListener, int neg, DialogInterface.OnClickListener negListener) {
        Bundle args = new Bundle();
        args.putInt("titleRes", titleHolder);
        args.putInt("messageRes", messageHolder);
        args.putInt("posRes", pos);
        args.putInt("negRes", neg);

        ConfirmDialog fragment = new ConfirmDialog();
        fragment.setArguments(args);
        fragment.setPosListener(posListener);
        fragment.setNegListener(negListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);

        Bundle args = getArguments();

        mTitle = args.getString("title");
        mMsg = args.getString("message");
        mPos = args.getString("pos");
        mNeg = args.getString("neg");

        // Strings and resources are not mixed: if any string is non-empty, every resource id is
        // ignored. A string factory called with all nulls also lands here, finds no int keys and
        // reads 0 for each, so all four texts stay null.
        if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mMsg) && TextUtils.isEmpty(mPos) && TextUtils.isEmpty(mNeg)) {

            mTitleRes = args.getInt("titleRes");
            mMsgRes = args.getInt("messageRes");
            mPosRes = args.getInt("posRes");
            mNegRes = args.getInt("negRes");

            // A 0 id gives null rather than calling getString, which would fail on id 0.
            mTitle = mTitleRes == 0 ? null : getString(mTitleRes);
            mMsg = mMsgRes == 0 ? null : getString(mMsgRes);
            mPos = mPosRes == 0 ? null : getString(mPosRes);
            mNeg = mNegRes == 0 ? null : getString(mNegRes);
        }

        // This runs after the texts are resolved, so the provider receives the final strings; when
        // it reports that it showed its own dialog, this fragment is dismissed before any view is
        // built.
        if (kwShowSpiritDialog()) {
            dismissAllowingStateLoss();
        }
    }

    private boolean kwShowSpiritDialog() {
        // Without an instance or a dialog provider, this returns false and the fragment shows its
        // own layout.
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getDialoger() != null) {
            return KWInternal.getInstance().getDialoger().kwShowSpiritDialog(getActivity(), mTitle, mMsg, mPos, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These callbacks only forward to the listeners; unlike onClick, they do not
                    // dismiss anything.
                    if (mPosListener != null) {
                        mPosListener.onClick(getDialog(), 0);
                    }
                }
            }, mNeg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNegListener != null) {
                        mNegListener.onClick(getDialog(), 0);
                    }
                }
            });
        } else {
            return false;
        }
    }

    public DialogInterface.OnClickListener getNegListener() {
        return mNegListener;
    }

    public DialogInterface.OnClickListener getPosListener() {
        return mPosListener;
    }

    public void setPosListener(DialogInterface.OnClickListener posListener) {
        mPosListener = posListener;
    }

    public void setNegListener(DialogInterface.OnClickListener negListener) {
        mNegListener = negListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_dialog, container, false);
        DisplayMetrics metric = getActivity().getResources().getDisplayMetrics();
        // The view is at least four fifths of the screen width; for example, 1080 px gives 864 px.
        view.setMinimumWidth(metric.widthPixels * 4 / 5);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCancelTV = (TextView) view.findViewById(R.id.cacel_btn);
        mOKTV = (TextView) view.findViewById(R.id.ok_btn);
        mTitleTV = (TextView) view.findViewById(R.id.title);
        mMessageTV = (EditText) view.findViewById(R.id.message);
        mLine = view.findViewById(R.id.line);

        mOKTV.setOnClickListener(this);
        mCancelTV.setOnClickListener(this);

        mTitleTV.setText(mTitle);
        mMessageTV.setText(mMsg);
        mOKTV.setText(mPos);
        mCancelTV.setText(mNeg);

        // The title and the divider line are hidden together, while the OK button stays visible
        // even when mPos is empty.
        mTitleTV.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mLine.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mCancelTV.setVisibility(TextUtils.isEmpty(mNeg) ? View.GONE : View.VISIBLE);

        // Runs after texts and visibility are set, so a subclass override can change the final
        // look of the views.
        onViewCreated(mNeg, mOKTV, mTitleTV, mMessageTV, mCancelTV);
    }

    /**
     * Empty hook for subclasses; its parameters shadow the fields of the same names.
     */
    protected void onViewCreated(String mNeg, TextView mOKTV, TextView mTitleTV, TextView mMessageTV, TextView mCancelTV) {
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the dismiss. Since which is 0 for both buttons, a listener
        // shared by both cannot tell them apart by that argument.
        if (v.getId() == R.id.ok_btn) {
            if (mPosListener != null) {
                mPosListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.cacel_btn) {
            if (mNegListener != null) {
                mNegListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the dialog does not close it, so it is normally closed through a button.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
