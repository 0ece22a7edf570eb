package com.quarinex.component.remindmsg;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.remindmsg.local.ILocalMsg;

import java.util.HashMap;

/**
 * Keeps local messages in memory, keyed by the length of the type string, a colon, the type
 * string and the message id. For example, type "3" with id 12 gives the key "1:312". The
 * context arguments are not used.
 */
public class LocalMsgCache {

    HashMap<String, ILocalMsg> localMsgCache = null;

    public LocalMsgCache() {
        localMsgCache = new HashMap<>();
    }

    /**
     * 缓存本地消息
     *
     * @param context
     * @param iLocalMsg
     */
    public void cache(Context context, ILocalMsg iLocalMsg) {
        // A message without a type is never cached, so it cannot be looked up here.
        if (iLocalMsg == null || TextUtils.isEmpty(iLocalMsg.getType())) {
            return;
        }

        String cacheKey = buildKey(iLocalMsg.getType(), iLocalMsg.getMsgId());
        localMsgCache.put(cacheKey, iLocalMsg);
    }

    /**
     * 从缓存中移除本地消息
     *
     * @param context
     * @param type
     * @param id
     */
    public void remove(Context context, String type, String id) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        String cacheKey = buildKey(type, id);
        localMsgCache.remove(cacheKey);
    }

    private static String buildKey(String type, Object id) {
        return type.length() + ":" + type + id;
    }
}
