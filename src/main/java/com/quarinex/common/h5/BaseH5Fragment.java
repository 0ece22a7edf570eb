/*
 * Concrete subclass of KidH5Fragment with a factory that attaches an optional bundle as its
 * arguments.
 */
package com.quarinex.common.h5;

import android.os.Bundle;

import com.quarinex.component.h5.KidH5Fragment;

/**
 * web 对外提供
 */

public class BaseH5Fragment extends KidH5Fragment {

    public static BaseH5Fragment getInstance(Bundle bundle) {

        BaseH5Fragment fragment = new BaseH5Fragment();
        // With a null bundle no arguments are set at all.
        if(bundle != null){
            fragment.setArguments(bundle);
        }

        return fragment;
    }
}
