// Stand-in for the platform's message broker: an in-process one. Processors are the @MQDesc beans (published messages) and those added through CommonsMqHelper.
package com.dtyunxi.cube.plugin.mq.impl;

import com.alibaba.fastjson.JSON;
import com.dtyunxi.cube.plugin.mq.ICommonsMqService;
import com.dtyunxi.cube.plugin.mq.annotation.MQDesc;
import com.dtyunxi.huieryun.mq.api.IMessageProcessor;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.context.ApplicationContext;
import org.springframework.core.ResolvableType;
import org.springframework.stereotype.Service;
import org.springframework.util.ClassUtils;

@Service
public class InProcessMqService implements ICommonsMqService, SmartInitializingSingleton {
    private static final Logger logger = LoggerFactory.getLogger(InProcessMqService.class);
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Resource
    private ApplicationContext applicationContext;

    @Override
    public void afterSingletonsInstantiated() {
        for (Object bean : applicationContext.getBeansWithAnnotation(MQDesc.class).values()) {
            MQDesc desc = ClassUtils.getUserClass(bean).getAnnotation(MQDesc.class);
            CommonsMqHelper.addPublishProcessor(desc.topic(), desc.consumer(), desc.tag(), (IMessageProcessor<?>) bean);
        }
    }

    @Override
    public void publishMessageAsync(String topic, String tag, Object message) {
        deliver(topic, tag, message, CommonsMqHelper.REGISTRATIONS.stream()
                .filter(r -> !r.single && r.topic.equals(topic) && r.tag.equals(tag)).collect(Collectors.toList()), true);
    }

    @Override
    public void sendSingleMessage(String tag, Object message) {
        deliver(null, tag, message, CommonsMqHelper.REGISTRATIONS.stream()
                .filter(r -> r.single && r.tag.equals(tag)).collect(Collectors.toList()), false);
    }

    private void deliver(String topic, String tag, Object message, List<CommonsMqHelper.Registration> targets, boolean async) {
        logger.info("message topic={}, tag={}, body={}, processors={}", topic, tag, JSON.toJSONString(message), targets.size());
        for (CommonsMqHelper.Registration target : targets) {
            Runnable run = () -> process(target.processor, message);
            if (async) {
                executor.execute(run);
            } else {
                // sendSingleMessage lands here: its processors run on the calling thread and
                // finish before the send returns, unlike a broker, whose consumers receive
                // messages on their own threads.
                run.run();
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void process(IMessageProcessor processor, Object message) {
        Class<?> type = ResolvableType.forClass(ClassUtils.getUserClass(processor)).as(IMessageProcessor.class).resolveGeneric(0);
        Object payload = type == null || type.isInstance(message) ? message : JSON.parseObject(JSON.toJSONString(message), type);
        try {
            processor.process(payload);
        } catch (RuntimeException e) {
            logger.error("message processor {} failed", processor.getClass().getSimpleName(), e);
        }
    }
}
