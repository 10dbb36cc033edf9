package com.ixvovo.mmrmbase.model;

import com.google.firebase.messaging.RemoteMessage;

/**
 * 攔截Push Message的Interface
 *
 */
public interface BasePushMessageHandler {
    /**
     * 攔截處理Push Message
     * @param remoteMessage 接收的Push Message物件
     * @return 回傳是否對該Push Message做特殊處理 (一般訊息, 請填寫false)
     */
    boolean handlePushMessage(RemoteMessage remoteMessage);
}
