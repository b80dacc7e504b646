/*
 * Publishes a content string to the default publish topic and tag through the commons MQ service.
 * This happens whenever the root path receives a GET request with a content parameter.
 */
package com.yx.tcbj.center.biz.mq;

import com.dtyunxi.cube.plugin.mq.ICommonsMqService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
public class SendMessageController {
    private static final Logger log = LoggerFactory.getLogger(SendMessageController.class);

    @Resource
    private ICommonsMqService mqService;

    /**
     * 发送消息
     * @param content 消息内容
     */
    @GetMapping
    public void send(@RequestParam String content) {
        Message message = new Message(content);
        log.info("默认topic广播消息");
        // The publish is asynchronous, so the request returns without waiting for delivery and
        // reports nothing back to the caller.
        mqService.publishMessageAsync(Constant.TEST_PUBLISH_TOPIC, Constant.TEST_TAG, message);
    }

}
