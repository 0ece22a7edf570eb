/*
 * Renders one CMS card for module 10012: a title, a right-hand image and a status label. It
 * inflates a shared layout and hides the bottom widgets this card does not use, then fills the
 * rest from a CmsModel10012 when setData runs. The status label comes from comparing the clock
 * with the entry's start and end times. The same comparison picks the link the click handler
 * passes on. Image loading, navigation and event reporting all go through CmsViewListener, so
 * setCmsViewListener should be called before setData for the image to load.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quarinex.annotation.template.Temp;
import com.quarinex.component.base.adapter.IKWAdapter;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10012;

@Temp(moduleId = "10012")
public class CmsView10012 extends RelativeLayout implements CmsView {

    /**
     * Receives image, click and report calls; when null, each of those steps is skipped.
     */
    CmsViewListener cmsViewListener;
    /**
     * Last model accepted by setData, handed back to the listener on click.
     */
    CmsModel cmsModel;

    private ImageView mImgRightIcon;
    private TypeFaceTextView mTvTitle;
    private SquareImageView mImgBottomIcon1;
    private TypeFaceTextView mTvBottom1;
    private TypeFaceTextView mTvBottom2;
    private SquareImageView mImgBottomIcon2;
    private View mBottomLine;


    public CmsView10012(Context context) {
        this(context, null);
    }

    public CmsView10012(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so init runs once per instance whichever one is used.
     */
    public CmsView10012(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.bbs_cms_10012, this);

        mImgRightIcon = (ImageView) findViewById(R.id.img_right_icon);
        mTvTitle = (TypeFaceTextView) findViewById(R.id.tv_title);
        mImgBottomIcon1 = (SquareImageView) findViewById(R.id.img_bottom_icon_1);
        mTvBottom1 = (TypeFaceTextView) findViewById(R.id.tv_bottom_1);
        mTvBottom2 = (TypeFaceTextView) findViewById(R.id.tv_bottom_2);
        mImgBottomIcon2 = (SquareImageView) findViewById(R.id.img_bottom_icon_2);
        mBottomLine = findViewById(R.id.bottom_line);

        // The shared layout has more widgets than this card needs; only the title, right icon and
        // first bottom label stay visible.
        mTvBottom2.setVisibility(GONE);
        mImgBottomIcon1.setVisibility(GONE);
        mImgBottomIcon2.setVisibility(GONE);
        mBottomLine.setVisibility(GONE);
        mTvBottom1.setBackgroundResource(R.drawable.bbs_rect_red2);
        mTvBottom1.setTextColor(getResources().getColor(R.color.main_red));
        // Makes the card take presses even before setData attaches its click listener.
        setClickable(true);
    }

    @Override
    public void setCmsViewListener(final CmsViewListener cmsViewListener) {
        this.cmsViewListener = cmsViewListener;
    }

    @Override
    public void setData(CmsModel cmsModel, IKWAdapter adapter) {
        // Models of any other type are ignored, leaving the previous content and cmsModel in
        // place.
        if( !(cmsModel instanceof CmsModel10012) ){
            return;
        }
        this.cmsModel = cmsModel;

        final CmsModel10012.DataEntity dataEntity = ((CmsModel10012)cmsModel).getData();
        if( dataEntity == null ){
            return;
        }
        mTvTitle.setText(dataEntity.getTitle());
        // A listener set after setData will not load this image, because loading happens only
        // here.
        if( cmsViewListener != null ){
            cmsViewListener.onCmsViewDisplayImage(mImgRightIcon, dataEntity.getImage(), ImageSizeType.MIDDLE, 0);
        }
        // Captured once at bind time and reused by the click handler, so the link chosen on click
        // matches the label shown, not the clock at click time.
        final long currentTime = System.currentTimeMillis();
        final long startTime = CmsUtil.getDateFromString(dataEntity.getsTime()).getTime();
        final long endTime = CmsUtil.getDateFromString(dataEntity.geteTime()).getTime();

        // Example: start 10:00, end 12:00. At 09:00 the upcoming label shows, at 13:00 the replay
        // label, and from 10:00 to 12:00 inclusive the live label.
        if( currentTime < startTime ){
            mTvBottom1.setText("即将开始");
        }else if( currentTime > endTime ){
            mTvBottom1.setText("精彩回放");
        }else{
            mTvBottom1.setText("正在直播");
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the live window the H5 link is used; inside it, the other link, matching
                // the live label.
                String link = dataEntity.getH5link();
                if( currentTime >= startTime && currentTime <= endTime ){
                    link = dataEntity.getLink();
                }
                if( cmsViewListener != null ){
                    cmsViewListener.onCmsViewClickListener(CmsView10012.this.cmsModel, link, false);
                    cmsViewListener.onCmsReportEvent(dataEntity, 0, dataEntity.getTitle(), "0");
                }
            }
        });
    }

}
