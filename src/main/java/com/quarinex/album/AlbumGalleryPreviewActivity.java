/*
 * Reads the list, the picked subset, the count already picked before (rawCount) and the limit from
 * the intent. It then pages through the list with one Glide-loaded ImageView per page. checkList
 * is the shared state: the check mark toggles the shown item in it, update redraws the title,
 * check state and counter from it, and finishWith returns it.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.album.model.Photo;
import com.quarinex.album.utils.AlbumToast;

import java.util.ArrayList;

/**
 * The album's full-size preview of a list of media, opened at one of them. Its check mark adds the
 * shown item to the picked ones within the album's limit. 确定 returns the picked list (RESULT_OK),
 * back returns it to the grid (RESULT_CANCELED), both under Intent.EXTRA_STREAM.
 */
public class AlbumGalleryPreviewActivity extends AlbumBaseActivity {

    private ArrayList<Photo> photos;
    private ArrayList<Photo> checkList;
    private int rawCount;
    private int maxLimit;
    private ViewPager pager;
    private TextView title;
    private TextView check;
    private TextView ok;

    /**
     * position is the index the pager opens at. rawCount counts items chosen before, which use up
     * part of maxLimit.
     */
    public static void startActivity(Activity activity, int position, ArrayList<Photo> photos, int rawCount,
                                     int maxLimit, ArrayList<Photo> checkList, int requestCode) {
        Intent intent = new Intent(activity, AlbumGalleryPreviewActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("photos", photos);
        intent.putExtra("raw_count", rawCount);
        intent.putExtra("max_limit", maxLimit);
        intent.putParcelableArrayListExtra("check_list", checkList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_gallery_preview;
    }

    @Override
    public void initData(Bundle inState) {
        photos = getIntent().getParcelableArrayListExtra("photos");
        checkList = getIntent().getParcelableArrayListExtra("check_list");
        rawCount = getIntent().getIntExtra("raw_count", 0);
        // Missing extras mean no earlier picks and a limit of 1. photos and checkList have no
        // default, so the caller must pass both.
        maxLimit = getIntent().getIntExtra("max_limit", 1);
    }

    @Override
    public void initView(View root) {
        pager = (ViewPager) findViewById(R.id.album_preview_pager);
        title = (TextView) findViewById(R.id.album_preview_title);
        check = (TextView) findViewById(R.id.album_preview_check);
        ok = (TextView) findViewById(R.id.album_preview_ok);
        findViewById(R.id.album_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a pick is always allowed, but adding one is refused once rawCount plus
                // picks reaches the limit. For example, rawCount 2 with 1 picked and limit 3 gives
                // 3 >= 3, so the toast shows.
                Photo photo = photos.get(pager.getCurrentItem());
                if (checkList.contains(photo)) {
                    checkList.remove(photo);
                } else if (rawCount + checkList.size() >= maxLimit) {
                    AlbumToast.toast(mContext, getString(R.string.album_max_pic_count_hint, maxLimit));
                } else {
                    checkList.add(photo);
                }
                update();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_OK);
            }
        });
    }

    @Override
    public void bindData(Bundle inState) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Pages are made on demand and removed in destroyItem, so only the pages the pager
                // keeps alive hold images.
                Glide.with(container.getContext()).load(photos.get(position).path).fitCenter().into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title and check mark in step with swipes.
                update();
            }
        });
        // setCurrentItem may not fire onPageSelected, for example for position 0 on a fresh pager,
        // so update is called directly after it.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        update();
    }

    private void update() {
        // The title counts from 1: the third page of 10 reads 3/10. The button counts earlier
        // picks too: rawCount 1 with 2 picked and limit 9 reads 确定 3/9.
        title.setText((pager.getCurrentItem() + 1) + "/" + photos.size());
        check.setSelected(checkList.contains(photos.get(pager.getCurrentItem())));
        ok.setText("确定" + String.format(" %s/%s", rawCount + checkList.size(), maxLimit));
    }

    @Override
    public void onBackPressed() {
        // Back still returns checkList, so the grid keeps picks made here even when 确定 was not
        // pressed.
        finishWith(RESULT_CANCELED);
    }

    private void finishWith(int resultCode) {
        // Returns the same list read from the intent, with every toggle made here applied to it.
        setResult(resultCode, new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, checkList));
        finish();
    }
}
