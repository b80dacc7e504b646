// Stand-in for the platform's message processor API (a message-queue client, not available here).
package com.dtyunxi.huieryun.mq.api;

import com.dtyunxi.huieryun.mq.vo.MessageResponse;

public interface IMessageProcessor<T> {
    MessageResponse process(T message);
}
