/*
 * Declares seller SKU price operations: single and batch writes from request DTOs or
 * SellerSkuPriceEo entities; lookups by id, item id, customer and item ids, or filter; and a price
 * query returning a BigDecimal for a seller and SKU pair.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.SellerSkuPriceReqDto;
import com.yx.tcbj.center.api.dto.response.SellerSkuPriceRespDto;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceEo;

import java.math.BigDecimal;
import java.util.List;

public interface ISellerSkuPriceService {
	Long addSellerSkuPrice(SellerSkuPriceReqDto reqDto);
	
	void modifySellerSkuPrice(SellerSkuPriceReqDto reqDto);
	
	void removeSellerSkuPrice(String ids,Long instanceId);
	
	SellerSkuPriceRespDto queryById(Long id);
	
	PageInfo<SellerSkuPriceRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    BigDecimal queryPrice(Long sellerId, Long skuId);
	/**
	* 根据商品id查询
	* @param itemId 商品id
	*/
    SellerSkuPriceEo queryByItemId(Long itemId);


    /**
     * Returns a Long, unlike modifySellerSkuPrice, which returns nothing.
     */
    Long updatePrice(SellerSkuPriceReqDto reqDto);

	List<SellerSkuPriceRespDto> queryList(SellerSkuPriceReqDto skuPriceReqDto);


	/**
	 * Takes customer ids and item ids as two separate lists; the single-id variant below returns
	 * one SellerSkuPriceRespDto rather than a list.
	 */
	List<SellerSkuPriceRespDto> queryListByCustomerIdsAndItemIds(List<Long> customerIds, List<Long> itemIds);

	SellerSkuPriceRespDto queryListByCustomerIdAndItemId(Long customerId, Long itemId);

	void addBatchPriceList(List<SellerSkuPriceReqDto> addList);

    void addBatchPriceEoList(List<SellerSkuPriceEo> addList);

	void updateBatchPrice(List<SellerSkuPriceReqDto> updateList);
}
