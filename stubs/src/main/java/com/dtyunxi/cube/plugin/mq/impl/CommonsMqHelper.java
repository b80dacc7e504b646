// Stand-in for the platform's dynamic processor registry (com.dtyunxi cube mq plugin, not available here).
package com.dtyunxi.cube.plugin.mq.impl;

import com.dtyunxi.huieryun.mq.api.IMessageProcessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.AllArgsConstructor;

public class CommonsMqHelper {
    static final List<Registration> REGISTRATIONS = new CopyOnWriteArrayList<>();

    public static void addSingleProcessor(String topic, String consumer, String tag, IMessageProcessor<?> processor) {
        REGISTRATIONS.add(new Registration(true, topic, tag, processor));
    }

    public static void addPublishProcessor(String topic, String consumer, String tag, IMessageProcessor<?> processor) {
        REGISTRATIONS.add(new Registration(false, topic, tag, processor));
    }

    @AllArgsConstructor
    static class Registration {
        final boolean single;
        final String topic;
        final String tag;
        final IMessageProcessor<?> processor;
    }
}
