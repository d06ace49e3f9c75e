/*
 * Reply message that wraps one push message alongside the shared response base fields.
 */
package com.netease.fatcat.base.pojo.message.response;

import com.netease.fatcat.base.pojo.message.push.base.CommonPushMessage;
import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.Serializable;

public class CommandReplyMessage extends ResponseBaseMessage implements Serializable{
    private static final long serialVersionUID = 1L;

    protected CommonPushMessage commonPushMessage;

    /**
     * These accessors define the bean property name pushMessage, not the field name
     * commonPushMessage; null until set.
     */
    public CommonPushMessage getPushMessage() {
        return commonPushMessage;
    }

    public void setPushMessage(CommonPushMessage commonPushMessage) {
        this.commonPushMessage = commonPushMessage;
    }
}
