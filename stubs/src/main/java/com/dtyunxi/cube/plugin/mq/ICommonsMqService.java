// Stand-in for the platform's message-queue service (com.dtyunxi cube mq plugin, not available here).
package com.dtyunxi.cube.plugin.mq;

public interface ICommonsMqService {
    void publishMessageAsync(String topic, String tag, Object message);

    void sendSingleMessage(String tag, Object message);
}
