/*
 * A LinearLayout that inflates the add-batch-number layout into itself when it is built. All three
 * constructors call init, so the children exist however the view is created, whether from XML or
 * from code.
 */
package com.quarinex.warehouse.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quarinex.warehouse.R;
import com.quarinex.warehouse.model.AddBatchNumBean;

public class AddBatchNumView extends LinearLayout implements BaseView<AddBatchNumBean> {

    private Context mContext;

    public AddBatchNumView(Context context) {
        super(context);
        init(context);
    }

    public AddBatchNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddBatchNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated with this view as root and attached to it, so its views become direct
     * children of this LinearLayout. Calling init a second time would add a second copy.
     */
    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.warehouse_layout_add_batch_num, this);

    }


    @Override
    public void setData(AddBatchNumBean data) {

    }

    public void update(AddBatchNumBean data) {

    }

}
