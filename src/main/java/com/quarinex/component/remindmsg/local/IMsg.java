package com.quarinex.component.remindmsg.local;

import java.io.Serializable;

/**
 * A message shown as a notification: its type (also the notification tag), title and text.
 */
public interface IMsg extends Serializable {

    String getType();

    String getPushTitle();

    String getPushContent();

    /**
     * True when it replaces the last notification of its type instead of adding one.
     */
    boolean isReplace();
}
