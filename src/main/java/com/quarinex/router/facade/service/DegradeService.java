package com.quarinex.router.facade.service;

import android.content.Context;

import com.quarinex.router.facade.Postcard;

/**
 * Takes over a navigation whose key is in no route table.
 */
public interface DegradeService {

    void onLost(Context context, Postcard postcard);

    void init(Context context);
}
