/*
 * Builds a CMS page of five modules and hands it to Cms4Adapter inside a bare Activity, with a
 * listener that records every image URL the views ask it to display. Once the adapter has items,
 * the RecyclerView is measured and laid out by hand, each child is cast to the view class expected
 * for its module, and its bound text, sizes and image requests are checked.
 */
package com.dralezo.storetool;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.template.R;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.Cms4View20003;
import com.quarinex.template.view.Cms4View20004;
import com.quarinex.template.view.Cms4View20005;
import com.quarinex.template.view.CmsView10012;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A CMS page parsed by the template library and shown through Cms4Adapter, one row per module,
 * each showing its model's data, and the placeholder row for a module no view knows.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void pageShowsEachModuleAndThePlaceholder() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        // 2 h 30 min ahead (2 × 3600000 + 1800000 ms), formatted without milliseconds. It serves
        // as the live module's start and end and as the countdown's expiry, so the countdown's
        // hour reads 02 with a little under 2 h 30 min left.
        String later = format.format(new Date(System.currentTimeMillis() + 2 * 3600_000L + 1800_000L));
        // Module 99999 carries no data and matches no view, so it becomes the placeholder row at
        // position 4.
        String page = "{\"list\":["
                + "{\"_id\":\"a\",\"moduleId\":10012,\"data\":{\"title\":\"新品直播\",\"image\":\"http://img/live.png\","
                + "\"sTime\":\"" + later + "\",\"eTime\":\"" + later + "\",\"link\":\"live\",\"h5link\":\"replay\"}},"
                + "{\"_id\":\"b\",\"moduleId\":20003,\"data\":{\"list\":[{\"image\":\"http://img/a_750x375.png\",\"link\":\"1\"},"
                + "{\"image\":\"http://img/b_750x375.png\",\"link\":\"2\"}]}},"
                + "{\"_id\":\"c\",\"moduleId\":20004,\"data\":{\"element\":{\"image\":\"http://img/float.png\",\"visibleClose\":true}}},"
                + "{\"_id\":\"d\",\"moduleId\":20005,\"data\":{\"item\":{\"text\":\"距结束\",\"expireTime\":\"" + later + "\"}}},"
                + "{\"_id\":\"e\",\"moduleId\":99999}]}";
        // Filled by onCmsViewDisplayImage, which records the URL and loads nothing.
        final List<String> images = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        // 10000 px high, so all five rows fit in one layout pass.
        root.addView(list, new FrameLayout.LayoutParams(1080, 10000));
        activity.setContentView(root);
        Cms4Adapter adapter = new Cms4Adapter(activity, new CmsViewListener() {
            @Override
            public void onCmsViewClickListener(CmsModel model, String link, boolean isforce) {
            }

            @Override
            public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int placeholderRes) {
                images.add(url);
            }

            @Override
            public void onCmsReportEvent(Object context, int screenId, String action, String stepContent) {
            }
        }, root);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        adapter.setResponseData(page);
        // Sleeps 10 ms and lets pending main-looper work run, up to 200 times (about 2 s),
        // stopping as soon as the adapter has any item; the assert then catches both a timeout and
        // a wrong count.
        for (int i = 0; i < 200 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, adapter.getItemCount());
        // Laid out by hand at the same size the list was given, so the RecyclerView creates a
        // child for every row and getChildAt(i) matches adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);

        CmsView10012 live = (CmsView10012) list.getChildAt(0);
        assertEquals("新品直播", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("即将开始", ((TextView) live.findViewById(R.id.tv_bottom_1)).getText().toString());
        Cms4View20003 banner = (Cms4View20003) list.getChildAt(1);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // both images are 750x375, so the banner is half as high as the screen is wide
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, banner.getLayoutParams().height);
        Cms4View20004 floating = (Cms4View20004) list.getChildAt(2);
        assertEquals(View.VISIBLE, floating.findViewById(R.id.float_close).getVisibility());
        // bound again, as a recycled row is, it still holds one button
        adapter.onBindViewHolder(list.getChildViewHolder(floating), 2);
        assertEquals(1, floating.getChildCount());
        assertTrue(images.containsAll(java.util.Arrays.asList("http://img/live.png", "http://img/a_750x375.png",
                "http://img/float.png")));
        Cms4View20005 countdown = (Cms4View20005) list.getChildAt(3);
        // Runs whatever the countdown view has posted to the main looper before its fields are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("距结束", ((TextView) countdown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("02", ((TextView) countdown.findViewById(R.id.tv_hour)).getText().toString());
        // The unknown module is still shown, as the placeholder view.
        assertTrue(list.getChildAt(4) instanceof CmsViewFake);
    }
}
