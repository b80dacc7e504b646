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
	
	void removeSellerSkuPrice(String code,Long id);
	
	SellerSkuPriceRespDto queryById(Long id);
	
	PageInfo<SellerSkuPriceRespDto> queryByPage(String cond, Integer pageNum, Integer pageSize);

    BigDecimal queryPrice(Long customerId, Long itemId);
	/**
	* 根据商品id查询
	* @param itemId 商品id
	*/
    SellerSkuPriceEo queryByItemId(Long itemId);


    Long updatePrice(SellerSkuPriceReqDto reqDto);

	List<SellerSkuPriceRespDto> queryList(SellerSkuPriceReqDto skuPriceReqDto);


	List<SellerSkuPriceRespDto> queryListByCustomerIdsAndItemIds(List<Long> customerIds, List<Long> itemIds);

	SellerSkuPriceRespDto queryListByCustomerIdAndItemId(Long customerId, Long itemId);

	void addBatchPriceList(List<SellerSkuPriceReqDto> collect);

    void addBatchPriceEoList(List<SellerSkuPriceEo> collect);

	void updateBatchPrice(List<SellerSkuPriceReqDto> collect);
}
