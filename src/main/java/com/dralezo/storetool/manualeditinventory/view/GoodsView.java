/*
 * A list item view that shows one SKU offered for a scanned barcode: its title and a formatted SKU
 * id, with the tag and third line hidden. Tapping the item passes its SKU to the adapter callback
 * set through setImpl. The Checkable state is mirrored into the view's activated state so
 * selection can be styled.
 */
package com.dralezo.storetool.manualeditinventory.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralezo.storetool.manualeditinventory.R;
import com.dralezo.storetool.manualeditinventory.adapter.GoodsAdapter;
import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class GoodsView extends LinearLayout implements Checkable {
    private Context mContext;

    private boolean mChecked;

    TextView tvTag;
    TextView tvGoodsName;
    TextView tvLine2;
    TextView tvLine3;

    private RKGetSkuListByBarCodeModel.SkuModel item;
    private GoodsAdapter.Impl impl;

    public GoodsAdapter.Impl getImpl() {
        return impl;
    }

    public void setImpl(GoodsAdapter.Impl impl) {
        this.impl = impl;
    }

    public GoodsView(Context context) {
        this(context, null);
    }

    public GoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        // Inflates into this layout itself, so the child views exist once the constructor returns
        // and update may be called right away.
        LayoutInflater.from(mContext).inflate(R.layout.manualeditinventory_item_goods, this);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvLine2 = findViewById(R.id.tv_line2);
        tvLine3 = findViewById(R.id.tv_line3);
    }

    public void update(RKGetSkuListByBarCodeModel.SkuModel item) {
        this.item = item;
        tvTag.setVisibility(GONE);
        tvGoodsName.setText(item.getSkutitle());
        // The string resource is a format string filled with the SKU id.
        String goodsCode = getContext().getString(R.string.manual_edit_inventory_goods_code, item.getSkuid());
        tvLine2.setText(goodsCode);
        tvLine3.setVisibility(GONE);

        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a double tap hands over the SKU once. impl must be set before a click arrives.
        RxView.clicks(this)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    impl.handleInput(item);
                });
        // Reapplies the stored checked flag so the activated look matches it after the content
        // changes.
        setChecked(isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
