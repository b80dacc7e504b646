/*
 * Sends price-change messages through the in-process message service and checks their effect on
 * row 2010's supply_price or on captured console output. publishMessageAsync hands each processor
 * to an executor thread and returns at once, so those checks go through await. sendSingleMessage
 * runs its processors before returning, so its result is checked directly. Nothing is rolled back,
 * so a test that adds a row deletes it itself.
 */
package com.yx.tcbj.center;

import com.dtyunxi.cube.commons.beans.mq.MessageVo;
import com.dtyunxi.cube.plugin.mq.ICommonsMqService;
import com.dtyunxi.cube.plugin.mq.impl.CommonsMqHelper;
import com.dtyunxi.huieryun.mq.api.IMessageProcessor;
import com.dtyunxi.huieryun.mq.vo.MessageResponse;
import com.yx.tcbj.center.api.dto.response.ProductPriceRespDto;
import com.yx.tcbj.center.biz.mq.Message;
import com.yx.tcbj.center.biz.mq.MgPartnerProduct;
import com.yx.tcbj.center.biz.mq.processor.ItemUpdatePriceProcessor;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** 消息在其他线程上投递：不使用测试事务，种子数据先删除其自身的行。 */
@SpringBootTest
@AutoConfigureMockMvc
@Sql("/sql/seller-sku-price.sql")
class SellerSkuPriceMqTest {
    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    ICommonsMqService mq;
    @Autowired
    ItemUpdatePriceProcessor itemUpdatePriceProcessor;

    /**
     * Polls up to 100 times at 100 ms intervals, about ten seconds, then asserts once more so that
     * a timeout fails the test instead of passing quietly.
     */
    static void await(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(ok.getAsBoolean());
    }

    /** 一次写入会刷新捕获的文本，而另一线程与 getAll() 竞争的写入可能使该文本过时 */
    static boolean seen(CapturedOutput out, String text) {
        System.out.println();
        return out.getAll().contains(text);
    }

    /**
     * Read as an Integer, so a stored 33.0000 compares equal to 33.
     */
    int supplyPrice() {
        return jdbc.queryForObject("select supply_price from seller_sku_price where id = 2010", Integer.class);
    }

    /**
     * Fixed tenant ORG2001, partner A2003 and price 44; with easNo E2006, the processor writes the
     * price to row 2010, as printToJsonMessageProcessor awaits.
     */
    static MgPartnerProduct product(String easNo) {
        MgPartnerProduct p = new MgPartnerProduct();
        p.setTenantId("ORG2001");
        p.setPartnerId("A2003");
        p.setEasNo(easNo);
        p.setPrice(44);
        return p;
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void itemUpdatePriceProcessor(CapturedOutput out) throws Exception {
        ProductPriceRespDto dto = new ProductPriceRespDto();
        dto.setApplierId("A2003");
        dto.setSupplierId("ORG2001");
        dto.setEasNo("E2006");
        dto.setResultPrice(BigDecimal.valueOf(33));
        MessageVo vo = new MessageVo();
        vo.setData(dto);
        mq.publishMessageAsync("ITEM_UPDATE_PRICE_TOPIC", "ITEM_UPDATE_PRICE_TAG", vo);
        await(() -> supplyPrice() == 33);
        // An envelope with null data is rejected by the processor, and the rejection shows only as
        // the logged message awaited below.
        mq.publishMessageAsync("ITEM_UPDATE_PRICE_TOPIC", "ITEM_UPDATE_PRICE_TAG", new MessageVo());
        await(() -> seen(out, "商品价格变更消息参数异常"));
        // 更新失败（该客户该商品有两行价格）时不确认消息
        jdbc.update("INSERT INTO seller_sku_price (id, customer_id, item_id, sku_id, dr) VALUES (2012, 2003, 2006, 2009, 0)");
        // Called on the test thread instead of being published, because the in-process service
        // catches and logs a processor's RuntimeException, so the failure would never reach
        // assertThrows.
        assertThrows(CompletionException.class, () -> itemUpdatePriceProcessor.process(vo));
        // No transaction rolls this insert back.
        jdbc.update("DELETE FROM seller_sku_price WHERE id = 2012");
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void printToJsonMessageProcessor(CapturedOutput out) throws Exception {
        mq.publishMessageAsync("GUANG", "tag", product("E2006"));
        await(() -> supplyPrice() == 44);
        mq.publishMessageAsync("GUANG", "tag", product("E2999"));
        // The failing E2999 message surfaces only in the service's error log, whose stack trace
        // holds the exception name and message.
        await(() -> seen(out, "BizException: itemId为空"));
    }

    @Test
    void sendMessageController() throws Exception {
        // The processor adds from an executor thread while await reads on the test thread, hence a
        // concurrent list.
        List<String> got = new CopyOnWriteArrayList<>();
        // CommonsMqHelper offers no removal, so this listener stays registered for later tests in
        // the same JVM and also receives their GUANG/tag messages.
        CommonsMqHelper.addPublishProcessor("GUANG", "test", "tag", new IMessageProcessor<Message>() {
            public MessageResponse process(Message m) {
                got.add(String.valueOf(m.getContent()));
                return MessageResponse.SUCCESS;
            }
        });
        // The controller at / is expected to publish the content parameter, which the listener
        // above then records.
        mvc.perform(get("/").param("content", "hi2000")).andExpect(status().isOk());
        await(() -> got.contains("hi2000"));
    }

    @Test
    void dynamicProcessorsUpdateSupplyPrice() throws Exception {
        MgPartnerProduct p = product("E2006");
        p.setPrice(45);
        // Runs the matching single processors before returning, so the new price can be checked
        // without waiting.
        mq.sendSingleMessage("dynamic-tag", p);
        assertEquals(45, supplyPrice());
        MgPartnerProduct q = product("E2006");
        q.setPrice(46);
        // The published form is asynchronous, so this check is awaited.
        mq.publishMessageAsync("dynamic-publish-topic", "dynamic-tag", q);
        await(() -> supplyPrice() == 46);
    }
}
