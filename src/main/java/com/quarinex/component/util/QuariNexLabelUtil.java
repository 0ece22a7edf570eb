/*
 * Caches the label image URL, label title and SKU set from PreferencesUtil in static fields, and
 * puts a label icon in front of a TextView's text. The icon is loaded with Glide from the cached
 * image URL. On success the icon is scaled to a fixed height, and on failure a bundled drawable is
 * used instead.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.quarinex.component.R;
import com.quarinex.component.view.CenterAlignImageSpan;

import java.util.Set;

public class QuariNexLabelUtil {


    private static String image;
    private static Set<String> skuList;
    private static String title;
    public static String getLabelImage(Context context){

        // Preferences are read again on each call while the value is empty. Once the value is
        // non-empty, it is kept for the life of the process.
        if(TextUtils.isEmpty(image)){
            image= PreferencesUtil.getQuariNexLabelImage(context);
        }

        return image;
    }

    public static String getLabelTitle(Context context){

        if(TextUtils.isEmpty(title)){
            title= PreferencesUtil.getQuariNexLabelTitle(context);
        }

        if(TextUtils.isEmpty(title)){
            // The fallback is stored in title as well, so later calls return it without reading
            // preferences again.
            title =context.getResources().getString(R.string.kids_want_label_word);
        }

        return title;
    }

    public static Set<String> getSkuList(Context context){

        // With a null context, this returns the cached set, or null if nothing has been loaded.
        if(skuList ==null && context != null){
            skuList=PreferencesUtil.getQuariNexSkuList(context);
        }

        return skuList;
    }

    public static void setQuariNexLabelImage(final Context context, final TextView textView, final String content) {
        if(context == null || textView == null || TextUtils.isEmpty(content)) {
            return;
        }

        ViewTarget viewTarget = new ViewTarget<TextView, GlideDrawable>(textView) {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The bundled label drawable is used at its intrinsic size.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.kids_want_label);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);

                SpannableStringBuilder spanStr = new SpannableStringBuilder();
                // The span covers index 0 only, so the "*" is drawn as the image and the space
                // separates it from content.
                spanStr.append("* ").append(content);
                spanStr.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanStr);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The height is fixed at the _14dp dimension and the width keeps the aspect ratio.
                // For example, a 60x30 image with _14dp at 42px becomes 84x42.
                resource.setBounds(0,0, (int)(resource.getIntrinsicWidth()/(float)resource.getIntrinsicHeight()*context.getResources().getDimension(R.dimen._14dp)), (int)context.getResources().getDimension(R.dimen._14dp));
                CenterAlignImageSpan span = new CenterAlignImageSpan(resource);

                SpannableStringBuilder spanStr = new SpannableStringBuilder();
                spanStr.append("* ").append(content);
                spanStr.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanStr);
            }
        };

        // The URL comes from getLabelImage, so it is the value cached from preferences.
        Glide.with(context).load(QuariNexLabelUtil.getLabelImage(context))
                .error(R.drawable.kids_want_label)
                .placeholder(R.drawable.kids_want_label).into(viewTarget);
    }
}
