/*
 * Handles partner product messages on the GUANG topic and tag by turning a tenant id, partner id,
 * easNo and price into a supply price update. It resolves, in order: the organization from the
 * tenant id, the seller customer from that organization, the customer from the partner id used as
 * a third party id, the item from easNo used as a long code, and that item's first SKU. Each
 * lookup must yield an id before the next runs. The collected ids and the price then go to the
 * price service's updatePrice. The processor prints its annotation details and logs the message as
 * JSON before any lookup.
 */
package com.yx.tcbj.center.biz.mq.processor;

import com.dtyunxi.cube.commons.exceptions.BizException;
import com.dtyunxi.cube.plugin.mq.annotation.MQDesc;
import com.dtyunxi.huieryun.mq.api.IMessageProcessor;
import com.dtyunxi.huieryun.mq.vo.MessageResponse;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemSkuQueryApi;
import com.dtyunxi.yundt.cube.center.user.api.dto.OrganizationDto;
import com.dtyunxi.yundt.cube.center.user.api.query.IBizOrganizationQueryApi;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yx.tcbj.center.api.dto.request.SellerSkuPriceReqDto;
import com.yx.tcbj.center.biz.mq.MgPartnerProduct;
import com.yx.tcbj.center.biz.service.ISellerSkuPriceService;
import com.yx.tcbj.center.biz.service.query.IItemCenterQueryService;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@MQDesc(topic = "GUANG", tag = "tag")
public class PrintToJsonMessageProcessor implements IMessageProcessor<MgPartnerProduct> {
    private static final Logger log = LoggerFactory.getLogger(PrintToJsonMessageProcessor.class);
    /**
     * A single ObjectMapper is reused across messages, only to render the payload for the log.
     */
    private final ObjectMapper om = new ObjectMapper();

    @Resource
    private ISellerSkuPriceService sellerSkuPriceService;
    @Resource
    private IBizOrganizationQueryApi bizOrganizationQueryApi;
    @Resource
    private ICustomerQueryApi customerQueryApi;
    @Resource
    private IItemCenterQueryService itemCenterQueryService;
    @Resource
    private IItemSkuQueryApi itemSkuQueryApi;

    @SuppressWarnings("all")
    @Override
    public MessageResponse process(MgPartnerProduct mgPartnerProduct) {
        printProcessorInfo();
        try {
            String json = om.writeValueAsString(mgPartnerProduct);
            log.info("监听器接收到消息：{}", json);

            List<String> codes = Lists.newArrayList();
            codes.add(mgPartnerProduct.getTenantId());
            // Only the first organization matching the tenant id is used. An empty result throws
            // BizException, which the catch below does not handle, so it leaves process.
            OrganizationDto organizationDto = bizOrganizationQueryApi.queryInfoByCodeList(codes).getData().stream().findFirst().orElseThrow(() -> new BizException("组织信息为空"));
            Long orgId = organizationDto.getId();

            // The seller is the customer record tied to the organization id, not to the tenant
            // code directly.
            CustomerRespDto sellRespDto = customerQueryApi.queryByOrgInfoId(orgId).getData();
            Long sellerId = sellRespDto.getId();
            log.info("sellerId:{}", sellerId);
            if(sellerId == null) {
                throw new BizException("sellerId为空");
            }

            List<String> thirdPartyIds = Lists.newArrayList();
            thirdPartyIds.add(mgPartnerProduct.getPartnerId());
            // The partner id is matched as a third party id, and only the first customer is used.
            // An empty result throws BizException.
            CustomerRespDto customerRespDto = customerQueryApi.queryByThirdPartyIds(thirdPartyIds).getData().stream().findFirst().orElseThrow(() -> new BizException("客户信息为空"));
            Long customerId = customerRespDto.getId();
            log.info("customerId:{}", customerId);
            if(customerId == null) {
                throw new BizException("customerId为空");
            }

            // easNo serves as the item's long code for this lookup.
            Long itemId = itemCenterQueryService.queryByLongCode(mgPartnerProduct.getEasNo()).getId();
            log.info("itemId:{}", itemId);
            if(itemId == null) {
                throw new BizException("itemId为空");
            }

            // Takes the first SKU returned for the item, so for an item with several SKUs only
            // that first one gets the price. An empty SKU list throws IndexOutOfBoundsException.
            Long skuId = itemSkuQueryApi.queryByItemId(itemId).getData().get(0).getId();
            log.info("skuId:{}", skuId);
            if(skuId == null) {
                throw new BizException("skuId为空");
            }

            SellerSkuPriceReqDto sellerSkuPriceReqDto = new SellerSkuPriceReqDto();
            sellerSkuPriceReqDto.setSellerId(sellerId);
            sellerSkuPriceReqDto.setCustomerId(customerId);
            sellerSkuPriceReqDto.setItemId(itemId);
            sellerSkuPriceReqDto.setSkuId(skuId);
            // BigDecimal.valueOf goes through the double's shortest decimal string, so a price of
            // 12.5 becomes exactly 12.5 and 0.1 becomes 0.1, not a long binary expansion.
            BigDecimal price = BigDecimal.valueOf(mgPartnerProduct.getPrice());
            sellerSkuPriceReqDto.setSupplyPrice(price);
            sellerSkuPriceService.updatePrice(sellerSkuPriceReqDto);
        } catch (JsonProcessingException e) {
            log.error("监听器接收到消息, 解析为json失败", e);
            e.printStackTrace();
        }
        return MessageResponse.SUCCESS;
    }

    /**
     * Reads the MQDesc annotation of the runtime class and logs its topic, tag, consumer and
     * message type. Without the annotation it logs a fallback line and returns.
     */
    protected void printProcessorInfo() {
        MQDesc mqDesc = this.getClass().getAnnotation(MQDesc.class);
        if (mqDesc == null) {
            log.info("ProcessorInfo: 未获取详细信息");
            return;
        }
        String info = String.format("topic=%s, tag=%s, consumer=%s, msgType=%s",
                mqDesc.topic(),
                mqDesc.tag(),
                mqDesc.consumer(),
                mqDesc.msgType()
        );
        log.info("ProcessorInfo: {}", info);
    }

}
