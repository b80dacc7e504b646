/*
 * Holds the topic, tag and consumer names shared by the message sender, the dynamic processor
 * registration and the listeners.
 */
package com.yx.tcbj.center.biz.mq;

public class Constant {

    /**
     * 默认topic
     */
    public static final String TEST_SINGLE_TOPIC = "GUANG";
    /**
     * The publish topic equals the single topic. Together with TEST_TAG, it matches the topic and
     * tag declared on PrintToJsonMessageProcessor.
     */
    public static final String TEST_PUBLISH_TOPIC = "GUANG";

    /**
     * 自定义topic (程序中动态添加)
     */
    public static final String DYNAMIC_SINGLE_TOPIC = "dynamic-single-topic";
    public static final String DYNAMIC_PUBLISH_TOPIC = "dynamic-publish-topic";

    /**
     * 默认tag
     */
    public static final String TEST_TAG = "tag";

    /**
     * 自定义tag (程序中动态添加)
     */
    public static final String DYNAMIC_TAG = "dynamic-tag";

    public static final String DYNAMIC_CONSUMER = "dynamic-consumer";

}
