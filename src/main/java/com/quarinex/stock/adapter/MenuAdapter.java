/*
 * Turns MenuItem objects into rows that show a title and an icon, where the icon is looked up at
 * run time from a drawable resource name. Each new row is a LinearLayout wrapper with the given
 * layout inflated inside it, and reused rows are cast back to LinearLayout before their text and
 * image are set.
 */
package com.quarinex.stock.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.R;
import com.quarinex.stock.module.MenuItem;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<MenuItem> {
    int resource;
    private LayoutInflater mInflater;

    public MenuAdapter(@NonNull Context context, int resource, @NonNull List<MenuItem> objects) {
        super(context, resource, objects);
        // Kept so each new row can inflate the same layout later.
        this.resource = resource;
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前项的实例
        MenuItem menuItem = getItem(position);

        // 获取item布局实例，并缓存
        LinearLayout linearLayout;
        if (convertView == null) {
            linearLayout = new LinearLayout(getContext());
            // Passing true attaches the inflated layout into the wrapper, which is what
            // findViewById below searches.
            mInflater.inflate(resource, linearLayout, true);
        } else {
            linearLayout = (LinearLayout) convertView;
        }

        // 设置显示内容
        TextView textView = (TextView) linearLayout.findViewById(R.id.item_tv);
        textView.setText(menuItem.getTitle());

        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.item_iv);
        // getIdentifier returns 0 when no drawable of that name exists in this package, for
        // example an icon name with a typo.
        int resId = getContext().getResources().getIdentifier(menuItem.getIcon(), "drawable", getContext().getPackageName());

        // When the name is not found, the miss is logged and the image view is cleared.
        if (resId == 0) {
            LogUtils.d("icon加载失败:" + menuItem.getIcon());
            imageView.setImageDrawable(null);
        } else {
            Drawable drawable = getContext().getResources().getDrawable(resId);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }

        return linearLayout;
    }
}
