/*
 * Consumes item price change messages on the ITEM_UPDATE_PRICE topic and tag and forwards their
 * data to the seller price API. Each message gets a fresh request id in MDC. The update then runs
 * on a small thread pool while the consuming thread waits through join, so the message is
 * acknowledged only after the update has finished.
 */
package com.yx.tcbj.center.biz.mq.processor;

import com.alibaba.fastjson.JSON;
import com.dtyunxi.cube.commons.beans.mq.MessageVo;
import com.dtyunxi.cube.plugin.mq.annotation.MQDesc;
import com.dtyunxi.huieryun.mq.api.IMessageProcessor;
import com.dtyunxi.huieryun.mq.vo.MessageResponse;
import com.yx.tcbj.center.api.ISellerSkuPriceApi;
import com.yx.tcbj.center.api.dto.response.ProductPriceRespDto;

import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;

@Component
@MQDesc( topic = "ITEM_UPDATE_PRICE_TOPIC", tag = "ITEM_UPDATE_PRICE_TAG")
public class ItemUpdatePriceProcessor implements IMessageProcessor<MessageVo> {
    private static final Logger logger = LoggerFactory.getLogger(ItemUpdatePriceProcessor.class);

    @Resource(name = "sellerSkuPriceApi")
    private ISellerSkuPriceApi sellerSkuPriceApi;

    /**
     * The pool has two core threads and up to ten, with a fair queue of five. When the threads and
     * the queue are all busy, CallerRunsPolicy runs the task on the consumer thread instead of
     * rejecting it.
     */
    private final ExecutorService executorService = new ThreadPoolExecutor(2, 10, 1, TimeUnit.MINUTES, new ArrayBlockingQueue<>(5, true), Executors.defaultThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());

    @Override
    public MessageResponse process(MessageVo message) {
        // Removing the dashes leaves a 32-character hex id.
        String reqId = UUID.randomUUID().toString().replace("-", "");
        MDC.put("yes.req.requestId", reqId);
        //等待价格更新完成后再确认消息，更新失败时抛出异常以便重新投递
        CompletableFuture.runAsync( () ->
        {
            // MDC is per thread, so the id must be set again inside the pool thread for the
            // update's log lines to carry it.
            MDC.put("yes.req.requestId", reqId);
            logger.info("接收到商品价格变更消息：{}", JSON.toJSONString(message));
            // A message without data is logged and skipped, and it is still acknowledged with
            // SUCCESS.
            if (message.getData() == null) {
                logger.info("商品价格变更消息参数异常");
                return;
            }
            // The cast expects the data to be a ProductPriceRespDto. Any other type, or a failing
            // update, throws inside the task, and join rethrows it as a CompletionException, so
            // SUCCESS is not returned.
            ProductPriceRespDto productPriceRespDto = (ProductPriceRespDto) message.getData();
            // 更新商品价格
            sellerSkuPriceApi.updatePriceExt(productPriceRespDto);
        }, executorService).join();

        return MessageResponse.SUCCESS;
    }
}
