/*
 * Reports a list request's start, its loaded list or a failure message.
 */
package com.quarinex.common.base.refresh;

import java.util.List;

public interface RequestCallback<Model> {

    void onStart();

    void onSuccess(List<Model> list);

    void onFail(String msg);

}
