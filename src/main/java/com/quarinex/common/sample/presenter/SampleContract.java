package com.quarinex.common.sample.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.sample.model.SampleUserInfoEntity;

/**
 * Sample screen: it asks for the user's info and shows it.
 */
public interface SampleContract {

    interface View extends BSBaseView {
        void updateUseInfo(SampleUserInfoEntity info);
    }
}
