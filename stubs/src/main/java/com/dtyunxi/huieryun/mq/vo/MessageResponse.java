// Stand-in for the platform's message processing answer (a message-queue client, not available here).
package com.dtyunxi.huieryun.mq.vo;

public class MessageResponse {
    public static final MessageResponse SUCCESS = new MessageResponse();
}
