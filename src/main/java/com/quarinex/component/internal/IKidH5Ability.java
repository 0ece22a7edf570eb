package com.quarinex.component.internal;

import com.quarinex.component.util.ImageWithBarBean;

import java.util.List;

/**
 * What the app allows its web pages.
 */
public interface IKidH5Ability {

    void saveImagesWithQr(List<ImageWithBarBean> images);

    boolean ignoreSslError(String url);

    boolean enableLongLisenter();
}
