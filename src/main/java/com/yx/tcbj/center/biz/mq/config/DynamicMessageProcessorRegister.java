/*
 * Registers PrintToJsonMessageProcessor once at application startup, both as a point-to-point
 * processor and as a publish-subscribe processor. Both use the dynamic topics, consumer and tag
 * from Constant.
 */
package com.yx.tcbj.center.biz.mq.config;

import com.dtyunxi.cube.plugin.mq.impl.CommonsMqHelper;
import com.yx.tcbj.center.biz.mq.Constant;
import com.yx.tcbj.center.biz.mq.processor.PrintToJsonMessageProcessor;

import javax.annotation.Resource;

import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 动态注册消息处理器
 * </p>
 */
@Component
public class DynamicMessageProcessorRegister implements CommandLineRunner {
    @Resource
    private PrintToJsonMessageProcessor printToJsonMessageProcessor;

    /**
     * As a CommandLineRunner this runs after the Spring context is built, so the injected
     * processor already exists. The two registrations share the consumer name and tag and differ
     * only in topic.
     */
    @Override
    public void run(String... args) throws Exception {
        // 注册点对点的消息处理器
        CommonsMqHelper.addSingleProcessor(Constant.DYNAMIC_SINGLE_TOPIC, Constant.DYNAMIC_CONSUMER, Constant.DYNAMIC_TAG, printToJsonMessageProcessor);

        // 注册发布（订阅）的消息处理器
        CommonsMqHelper.addPublishProcessor(Constant.DYNAMIC_PUBLISH_TOPIC, Constant.DYNAMIC_CONSUMER, Constant.DYNAMIC_TAG, printToJsonMessageProcessor);
    }

}
