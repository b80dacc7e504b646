/*
 * Turns incoming product price records (applier, supplier, long item code, base and result price)
 * into seller price rows keyed by seller, customer, item and SKU, and writes them through the
 * seller price service. The single-record paths (addPrice, updatePrice, addNewPrice) resolve each
 * id with its own remote query and write one change-log entry per record straight away.
 * updatePriceList resolves ids in bulk through lookup maps from ItemPriceCacheUtil and only
 * inserts. updatePriceExt resolves one record through the cache utility and picks insert or update
 * by looking up an existing row. Both list-based paths gather log entries during resolution and
 * persist them last through savaLog, which filters them by the configured logLevel.
 */
package com.yx.tcbj.center.biz.apiimpl;

import com.alibaba.fastjson.JSONObject;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.rest.RestResponse;
import com.dtyunxi.util.JacksonUtil;
import com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response.CustomerRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.ItemSkuRespDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemSkuQueryApi;
import com.dtyunxi.yundt.cube.center.shop.api.dto.request.ShopDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopBaseDto;
import com.dtyunxi.yundt.cube.center.shop.api.dto.response.ShopToBListRespDto;
import com.dtyunxi.yundt.cube.center.shop.api.query.IShopExtQueryApi;
import com.dtyunxi.yundt.cube.center.user.api.dto.OrganizationDto;
import com.dtyunxi.yundt.cube.center.user.api.query.IBizOrganizationQueryApi;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.ISellerSkuPriceApi;
import com.yx.tcbj.center.api.UpdateItemPirceCacheDto;
import com.yx.tcbj.center.api.dto.request.SellerSkuPriceReqDto;
import com.yx.tcbj.center.api.dto.response.ProductPriceRespDto;
import com.yx.tcbj.center.api.dto.response.SellerSkuPriceRespDto;
import com.yx.tcbj.center.biz.service.ISellerSkuPriceChangeLogService;
import com.yx.tcbj.center.biz.service.ISellerSkuPriceService;
import com.yx.tcbj.center.biz.service.query.IItemCenterQueryService;
import com.yx.tcbj.center.biz.util.ItemPriceCacheUtil;
import com.yx.tcbj.center.customer.api.query.ICustomerQueryApi;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceChangeLogEo;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceEo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("sellerSkuPriceApi")
public class SellerSkuPriceApiImpl implements ISellerSkuPriceApi {

	private static final Logger log = LoggerFactory.getLogger(SellerSkuPriceApiImpl.class);

	@Resource
	private ISellerSkuPriceService sellerSkuPriceService;
	@Resource
	private IBizOrganizationQueryApi bizOrganizationQueryApi;
	@Resource
	private IItemCenterQueryService itemCenterQueryService;
	@Resource
	private ICustomerQueryApi customerQueryApi;
	@Resource
	private IItemSkuQueryApi itemSkuQueryApi;
	@Resource
	private ISellerSkuPriceChangeLogService sellerSkuPriceChangeLogService;

	@Resource
	private IShopExtQueryApi shopExtQueryApi;

	@Autowired
	private ItemPriceCacheUtil itemPriceCacheUtil;

	/**
	 * Controls savaLog: 3 (the default) persists no batch change logs, 1 keeps only entries with
	 * action "error", 2 keeps only non-error entries, and any other value keeps every entry.
	 */
	@Value("${item.price.log.level:3}")
	private Integer logLevel;


	@Override
	public RestResponse<Long> addSellerSkuPrice(SellerSkuPriceReqDto addReqDto) {
		return new RestResponse<>(sellerSkuPriceService.addSellerSkuPrice(addReqDto));
	}

	@Override
	public RestResponse<Void> modifySellerSkuPrice(SellerSkuPriceReqDto modifyReqDto) {
		sellerSkuPriceService.modifySellerSkuPrice(modifyReqDto);
		return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeSellerSkuPrice(String ids, Long instanceId) {
		sellerSkuPriceService.removeSellerSkuPrice(ids, instanceId);
		return RestResponse.VOID;
	}

	/**
	 * Resolves ids for one price record in the order customer, organisation, seller, item, SKU,
	 * shop. It returns either a filled request or one that carries only an error message, which
	 * callers check before writing anything.
	 */
	public SellerSkuPriceReqDto getSellerSkuPriceByProductPrice(ProductPriceRespDto productPriceDto) {
		Long customerId = null;

		Long sellerId = null;
		Long orgId = null;

		String shopName = null;
		Long shopId = null;

		Long itemId = null;
		Long skuId = null;
		String errorMsg = null;

		//获取商家id
		List<String> thirdPartyIds = Lists.newArrayList();
		thirdPartyIds.add(productPriceDto.getApplierId());

		List<CustomerRespDto> customerRespDtos = customerQueryApi.queryByThirdPartyIds(thirdPartyIds).getData();
		// Only the first customer returned for the applier id is used.
		if (CollectionUtils.isEmpty(customerRespDtos) || Objects.isNull(customerRespDtos.get(0).getId())) {
			errorMsg = "customerRespDtos为空,失败参数:";
		} else {
			customerId = customerRespDtos.get(0).getId();
		}

		//获取供应商id
		List<String> codes = Lists.newArrayList();
		codes.add(productPriceDto.getSupplierId());
		// The organisation lookup is not guarded by errorMsg, so it runs even after the customer
		// lookup failed, and its message replaces the customer message when both fail.
		List<OrganizationDto> organizationDtos = bizOrganizationQueryApi.queryInfoByCodeList(codes).getData();
		if (CollectionUtils.isEmpty(organizationDtos) || Objects.isNull(organizationDtos.get(0).getId())) {
			errorMsg = "organizationDtos为空,失败参数:";
		}

		// From here on, each step runs only while no error has been recorded, so the first failure
		// skips every later remote call.
		if (StringUtils.isEmpty(errorMsg)) {
			orgId = organizationDtos.get(0).getId();
			CustomerRespDto sellRespDto = customerQueryApi.queryByOrgInfoId(orgId).getData();
			if (Objects.isNull(sellRespDto) || Objects.isNull(sellRespDto.getId())) {
				errorMsg = "sellerId或merchantId为空,失败参数:";
			} else {
				sellerId = sellRespDto.getId();
			}
		}



		//根据长编码获取商品id
		if (StringUtils.isEmpty(errorMsg)) {
			// The record's easNo is matched as the item's long code.
			ItemRespDto itemRespDto = itemCenterQueryService.queryByLongCode(productPriceDto.getEasNo());
			if (Objects.isNull(itemRespDto) || Objects.isNull(itemRespDto.getId())) {
				errorMsg = "itemId为空,失败参数:";
			} else {
				itemId = itemRespDto.getId();
			}
		}

		//根据商品id获取skuid
		if (StringUtils.isEmpty(errorMsg)) {
			// Only the first SKU of the item gets the price, so an item with several SKUs is
			// priced on that one alone.
			List<ItemSkuRespDto> itemSkuRespDtos = itemSkuQueryApi.queryByItemId(itemId).getData();
			if (CollectionUtils.isEmpty(itemSkuRespDtos) || Objects.isNull(itemSkuRespDtos.get(0).getId())) {
				errorMsg = "skuId为空,失败参数:";
			} else {
				skuId = itemSkuRespDtos.get(0).getId();
			}
		}
		//获取店铺信息
		if (StringUtils.isEmpty(errorMsg) && Objects.nonNull(orgId)) {
			List<ShopBaseDto> list = RestResponseHelper.extractData(shopExtQueryApi.queryShopListBySellerOrgId(orgId));
			if (CollectionUtils.isNotEmpty(list)) {
				shopName = list.get(0).getName();
				shopId = list.get(0).getId();
			}
		}

		//添加商品最终价格
		SellerSkuPriceReqDto sellerSkuPriceReqDto = new SellerSkuPriceReqDto();
		// On failure the request carries only errorMsg, so its ids and prices are left null.
		if (StringUtils.isEmpty(errorMsg)) {
			sellerSkuPriceReqDto.setSellerId(sellerId);
			sellerSkuPriceReqDto.setCustomerId(customerId);
			sellerSkuPriceReqDto.setItemId(itemId);
			sellerSkuPriceReqDto.setSkuId(skuId);
			sellerSkuPriceReqDto.setRetailPrice(productPriceDto.getBasePrice());
			sellerSkuPriceReqDto.setSupplyPrice(productPriceDto.getResultPrice());
			sellerSkuPriceReqDto.setShopName(shopName);
			sellerSkuPriceReqDto.setShopId(shopId);
		} else {
			sellerSkuPriceReqDto.setErrorMsg(errorMsg);
		}

		return sellerSkuPriceReqDto;
	}

	//批量新增新提供的最终价格
	public void getSellerSkuPriceByProductPrice(List<ProductPriceRespDto> productPriceDtoList,
												List<SellerSkuPriceReqDto> updateList, List<SellerSkuPriceEo> addList,
												List<SellerSkuPriceChangeLogEo> sellerSkuPriceChangeLogEoList) {

		//shopMap，每个供应商一条
		Map<String, ShopDto> shopMap = new HashMap<>();
		// Builds one shop lookup per distinct supplier and merges the non-null results into a map
		// keyed by supplier id. If every lookup comes back empty, the method returns without
		// adding any rows or change-log entries for the whole batch.
		productPriceDtoList.stream().map(ProductPriceRespDto::getSupplierId).distinct().map(itemPriceCacheUtil::getShopMap).filter(Objects::nonNull).forEach(shopMap::putAll);
		if (shopMap.isEmpty()) {
			log.info("商家信息id信息为空");
			return;
		}
		//customerMap
		List<String> thirdPartyIds = productPriceDtoList.stream().map(ProductPriceRespDto::getApplierId).distinct().collect(Collectors.toList());
		// Maps applier id to customer id, queried once per distinct applier rather than once per
		// record.
		Map<String, Long> applierCustomerIdMap = itemPriceCacheUtil.getApplierCustomerIdMap(thirdPartyIds);

		//itemMap
		List<String> easNoList = productPriceDtoList.stream().map(ProductPriceRespDto::getEasNo).distinct().collect(Collectors.toList());
		// Maps long code to the item and SKU ids, again once per distinct code.
		Map<String, UpdateItemPirceCacheDto> itemDataMap = itemPriceCacheUtil.getItemDataMap(easNoList);

		// Records whose long code has no item data get an "error" log entry and are dropped from
		// the rest of the batch.
		productPriceDtoList = productPriceDtoList.stream().filter(dto -> {
			if (itemDataMap.get(dto.getEasNo()) == null) {
				sellerSkuPriceChangeLogEoList.add(initSellerSkuPriceChangeLog(dto, "error", "商品信息不存在"));
				return false;
			}
			return true;
		}).collect(Collectors.toList());
		if (CollectionUtils.isEmpty(productPriceDtoList)) {
			return;
		}

		// The parallel stream only reads the shared maps and builds new entities, and collect
		// keeps the input order. Records with no customer or shop are dropped through the null
		// filter without any log entry. updateList is never filled here.
		addList.addAll(productPriceDtoList.parallelStream().map(productPriceDto -> {
			Long customerId = applierCustomerIdMap.get(productPriceDto.getApplierId());
			UpdateItemPirceCacheDto pirceCacheDto = itemDataMap.get(productPriceDto.getEasNo());
			ShopDto shopDto = shopMap.get(productPriceDto.getSupplierId());
			if (customerId == null || pirceCacheDto == null || shopDto == null) {
				return null;
			}
			Long itemId = pirceCacheDto.getItemId();
			Long skuId = pirceCacheDto.getSkuId();
			String shopName = shopDto.getName();
			Long sellerId = shopDto.getSellerId();
			Long shopId = shopDto.getId();
			return initSellerSkuPriceEo(customerId, sellerId, shopName, shopId, itemId, skuId, productPriceDto);
		}).filter(Objects::nonNull).collect(Collectors.toList()));
	}

	/**
	 * Joins the customer id and item id as text, so customer 12 and item 345 give "12345" and a
	 * missing customer gives "null345". The item entry must exist, or getItemId throws.
	 */
	private String getRouteKey(Map<String, Long> applierCustomerIdMap, Map<String, UpdateItemPirceCacheDto> itemDataMap, ProductPriceRespDto pro) {
		return applierCustomerIdMap.get(pro.getApplierId()) + "" +
				itemDataMap.get(pro.getEasNo()).getItemId() ;
	}

	/**
	 * The record's base price becomes the retail price and its result price becomes the supply
	 * price.
	 */
	private SellerSkuPriceEo initSellerSkuPriceEo(Long customerId, Long sellerId, String shopName, Long shopId, Long itemId, Long skuId, ProductPriceRespDto productPriceDto) {
		SellerSkuPriceEo sellerSkuPriceEo = new SellerSkuPriceEo();
		sellerSkuPriceEo.setSellerId(sellerId);
		sellerSkuPriceEo.setCustomerId(customerId);
		sellerSkuPriceEo.setItemId(itemId);
		sellerSkuPriceEo.setSkuId(skuId);
		sellerSkuPriceEo.setRetailPrice(productPriceDto.getBasePrice());
		sellerSkuPriceEo.setSupplyPrice(productPriceDto.getResultPrice());
		sellerSkuPriceEo.setShopName(shopName);
		sellerSkuPriceEo.setShopId(shopId);
		return sellerSkuPriceEo;
	}

	@Override
	public RestResponse<Boolean> addPrice(ProductPriceRespDto productPriceDto) {
		// addPrice writes one "INIT" change-log entry on every call, whether resolution or the
		// insert failed, and the error text is kept on that entry.
		SellerSkuPriceReqDto sellerSkuPriceReqDto = getSellerSkuPriceByProductPrice(productPriceDto);
		String errorMsg = sellerSkuPriceReqDto.getErrorMsg();
		if (StringUtils.isEmpty(errorMsg)) {
			Long num = sellerSkuPriceService.addSellerSkuPrice(sellerSkuPriceReqDto);
			// A count of zero rows from the insert is treated as a failure.
			if (num == 0) {
				errorMsg = "插入失败,失败参数:";
			}
		}
		sellerSkuPriceChangeLogService.add(initSellerSkuPriceChangeLog(productPriceDto, "INIT", errorMsg));
		log.info("商品价格新增{}", StringUtils.isEmpty(errorMsg) ? "成功" : "失败");
		return StringUtils.isEmpty(errorMsg) ? RestResponse.TRUE : RestResponse.FALSE;
	}

	@Override
	public RestResponse<Boolean> updatePrice(ProductPriceRespDto productPriceDto) {
		// 核对该商品是否有新提供的最终价格
		SellerSkuPriceReqDto sellerSkuPriceReqDto = getSellerSkuPriceByProductPrice(productPriceDto);
		String errorMsg = sellerSkuPriceReqDto.getErrorMsg();
		if (StringUtils.isEmpty(errorMsg)) {
			// updatePrice follows the same pattern as addPrice but calls the service's update,
			// logs action "UPDATE", and treats zero updated rows as failure.
			Long num = sellerSkuPriceService.updatePrice(sellerSkuPriceReqDto);
			if (num == 0) {
				errorMsg = "更新失败,失败参数:";
			}
		}
		sellerSkuPriceChangeLogService.add(initSellerSkuPriceChangeLog(productPriceDto, "UPDATE", errorMsg));
		log.info("商品价格更新{}", StringUtils.isEmpty(errorMsg) ? "成功" : "失败");
		return StringUtils.isEmpty(errorMsg) ? RestResponse.TRUE : RestResponse.FALSE;
	}

	@Override
	public RestResponse<Boolean> updatePriceList(List<ProductPriceRespDto> productPriceList) {
		List<SellerSkuPriceReqDto> updateList = Lists.newArrayList();
		List<SellerSkuPriceEo> addList = Lists.newArrayList();
		List<SellerSkuPriceChangeLogEo> sellerSkuPriceChangeLogEoList = Lists.newArrayList();
		// Only addList is filled by the batch resolver, so this path inserts and never updates.
		// Dropped records show up only in the change log.
		getSellerSkuPriceByProductPrice(productPriceList, updateList, addList, sellerSkuPriceChangeLogEoList);

		if (CollectionUtils.isNotEmpty(addList)) {
			log.info("新增价格成功的数量:{}", addList.size());
			// Inserts happen only when at least one record resolved.
			sellerSkuPriceService.addBatchPriceEoList(addList);
		}
		// 处理日志等级
		savaLog(sellerSkuPriceChangeLogEoList);
		log.info("商品价格更新成功");
		return RestResponse.TRUE;
	}

	@Override
	public void updatePriceExt(ProductPriceRespDto productPriceRespDto) {
		// 核对该商品是否有新提供的最终价格
		List<SellerSkuPriceReqDto> updateList = Lists.newArrayList();
		List<SellerSkuPriceReqDto> addList = Lists.newArrayList();
		List<SellerSkuPriceChangeLogEo> sellerSkuPriceChangeLogEoList = Lists.newArrayList();
		//新增更新的数据
		getSellerSkuPriceByProductPriceExt(productPriceRespDto, updateList, addList, sellerSkuPriceChangeLogEoList);

		//获取价格成功的
		if (CollectionUtils.isNotEmpty(updateList)) {
			log.info("更新价格成功的数量:{}", updateList.size());
			// Updates are written before inserts. With one record at most one of the two lists is
			// non-empty.
			sellerSkuPriceService.updateBatchPrice(updateList);
		}
		//计算新增的数
		if (CollectionUtils.isNotEmpty(addList)) {
			log.info("新增价格成功的数量:{}", addList.size());
			sellerSkuPriceService.addBatchPriceList(addList);
		}
		// 处理日志等级
		savaLog(sellerSkuPriceChangeLogEoList);

		log.info("商品价格更新成功");
	}

	/**
	 * With logLevel 3 nothing is persisted. With 1 or 2 the list is filtered by whether the action
	 * type equals "error", and even an empty result is passed on to addBatch.
	 */
	private void savaLog(List<SellerSkuPriceChangeLogEo> sellerSkuPriceChangeLogEoList) {
		if (logLevel == 3) {
			log.info("商品价格更新成功");
			return;
		}
		if (CollectionUtils.isNotEmpty(sellerSkuPriceChangeLogEoList)) {
			if (Objects.equals(logLevel, 1)) {
				sellerSkuPriceChangeLogEoList = sellerSkuPriceChangeLogEoList.stream()
						.filter(s -> "error".equals(s.getActionType()))
				.collect(Collectors.toList());
			} else if (Objects.equals(logLevel, 2)) {
				sellerSkuPriceChangeLogEoList = sellerSkuPriceChangeLogEoList.stream()
						.filter(s -> !"error".equals(s.getActionType()))
						.collect(Collectors.toList());
			}
			sellerSkuPriceChangeLogService.addBatch(sellerSkuPriceChangeLogEoList);
		}
	}

	/**
	 * 判断整理批量老的数据
	 *
	 * @param productPriceRespDto
	 * @param updateList
	 * @param addList
	 * @param sellerSkuPriceChangeLogEoList
	 */
	private void getSellerSkuPriceByProductPriceExt(ProductPriceRespDto productPriceRespDto, List<SellerSkuPriceReqDto> updateList,
													List<SellerSkuPriceReqDto> addList, List<SellerSkuPriceChangeLogEo> sellerSkuPriceChangeLogEoList) {
		// Each validation below adds an "error" log entry and returns early, so later lookups run
		// only after every earlier one succeeded.
		String errorMsg = "";

		//获取商家id
		String thirdPartyId = productPriceRespDto.getApplierId();
		if (thirdPartyId == null) {
			log.info("applierId为空");
			errorMsg = "applierId为空";

			SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo = initSellerSkuPriceChangeLog(productPriceRespDto, "error", errorMsg);
			sellerSkuPriceChangeLogEoList.add(sellerSkuPriceChangeLogEo);
			return;
		}
		// The customer is looked up through the cache utility by the applier id.
		CustomerRespDto customerRespDto = itemPriceCacheUtil.getSmallCustomerDto(thirdPartyId);

		if (customerRespDto == null || customerRespDto.getId() == null) {
			log.info("客户信息为空1");
			errorMsg = "客户信息为空1";
			SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo = initSellerSkuPriceChangeLog(productPriceRespDto, "error", errorMsg);
			sellerSkuPriceChangeLogEoList.add(sellerSkuPriceChangeLogEo);
			return;
		}
		//供应商id
		String supplierId = productPriceRespDto.getSupplierId();
		// The supplier organisation is only checked for presence, and its id is not used
		// afterwards.
		OrganizationDto organizationDto = itemPriceCacheUtil.getBigCustomerOrgInfoDto(supplierId);


		if (organizationDto == null || organizationDto.getId() == null) {
			log.info("组织信息为空");
			errorMsg = "组织信息为空";
			SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo = initSellerSkuPriceChangeLog(productPriceRespDto, "error", errorMsg);
			sellerSkuPriceChangeLogEoList.add(sellerSkuPriceChangeLogEo);
			return;
		}

		//商品id
		UpdateItemPirceCacheDto itemInfo = itemPriceCacheUtil.getItemInfoByLongCode(productPriceRespDto.getEasNo());

		// A missing item or item id stops processing here, so a price is never built without an
		// item.
		if (itemInfo == null || itemInfo.getItemId() == null) {
			log.info("商品信息为空");
			errorMsg = "商品信息为空";

			SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo = initSellerSkuPriceChangeLog(productPriceRespDto, "error", errorMsg);
			sellerSkuPriceChangeLogEoList.add(sellerSkuPriceChangeLogEo);
			return;
		}

		//店铺信息
		ShopToBListRespDto shopBaseDto = itemPriceCacheUtil.getShopDtoByOrgId(customerRespDto.getMerchantId());
		if (shopBaseDto == null || shopBaseDto.getId() == null) {
			log.info("店铺信息不存在");
			errorMsg = "店铺信息不存在";

			SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo = initSellerSkuPriceChangeLog(productPriceRespDto, "error", errorMsg);
			sellerSkuPriceChangeLogEoList.add(sellerSkuPriceChangeLogEo);
			return;
		}


		//查询老数据
		SellerSkuPriceRespDto oldSellerSkuPriceDto = sellerSkuPriceService.queryListByCustomerIdAndItemId(customerRespDto.getId(), itemInfo.getItemId());


		SellerSkuPriceReqDto sellerSkuPriceReqDto = new SellerSkuPriceReqDto();
		String actionType = "UPDATE";
		//添加商品最终价格
		if (StringUtils.isBlank(errorMsg)) {
			log.info("查询对应客户价格数量为:{}", JacksonUtil.toJson(oldSellerSkuPriceDto));
			log.info("没有异常信息");
			sellerSkuPriceReqDto.setSellerId(customerRespDto.getMerchantId());
			sellerSkuPriceReqDto.setCustomerId(customerRespDto.getId());
			sellerSkuPriceReqDto.setItemId(itemInfo.getItemId());
			sellerSkuPriceReqDto.setSkuId(itemInfo.getSkuId());
			sellerSkuPriceReqDto.setRetailPrice(productPriceRespDto.getBasePrice());
			sellerSkuPriceReqDto.setSupplyPrice(productPriceRespDto.getResultPrice());
			sellerSkuPriceReqDto.setShopName(shopBaseDto.getName());
			sellerSkuPriceReqDto.setShopId(shopBaseDto.getId());
			// No existing row means an insert, logged as "ADD". Otherwise the request goes to the
			// update list and is logged as "UPDATE".
			if (oldSellerSkuPriceDto == null) {
				actionType = "ADD";
				addList.add(sellerSkuPriceReqDto);
			} else {
				updateList.add(sellerSkuPriceReqDto);
			}
		} else {
			sellerSkuPriceReqDto.setErrorMsg(errorMsg);
		}
		// The source record is attached to the request whichever branch ran.
		sellerSkuPriceReqDto.setProductPriceRespDto(productPriceRespDto);
		SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo = initSellerSkuPriceChangeLog(productPriceRespDto, actionType, errorMsg);
		sellerSkuPriceChangeLogEoList.add(sellerSkuPriceChangeLogEo);
	}


	@Override
	public RestResponse<Boolean> addNewPrice(List<ProductPriceRespDto> productPriceRespDto) {

		// Only the first record's long code is checked, and an empty list throws on get(0).
		// Nothing is inserted unless that item already has a seller price row.
		ItemRespDto itemRespDto = itemCenterQueryService.queryByLongCode(productPriceRespDto.get(0).getEasNo());
		if (Objects.nonNull(itemRespDto)) {
			SellerSkuPriceEo skuPriceEo = sellerSkuPriceService.queryByItemId(itemRespDto.getId());
			if (Objects.nonNull(skuPriceEo)) {

				// Each record is resolved and inserted on its own. One record failing does not
				// stop the rest, and TRUE is returned whatever the individual outcomes were.
				for (ProductPriceRespDto productPriceDto : productPriceRespDto) {
					SellerSkuPriceReqDto sellerSkuPriceReqDto = getSellerSkuPriceByProductPrice(productPriceDto);
					String errorMsg = sellerSkuPriceReqDto.getErrorMsg();
					if (StringUtils.isEmpty(errorMsg)) {
						Long num = sellerSkuPriceService.addSellerSkuPrice(sellerSkuPriceReqDto);
						if (num == 0) {
							errorMsg = "插入失败,失败参数:";
						}
					}
					// Every record gets a "NEW_INIT" log entry carrying its own error text, if it
					// has one.
					sellerSkuPriceChangeLogService.add(initSellerSkuPriceChangeLog(productPriceDto, "NEW_INIT", errorMsg));
				}
				log.info("商品价格新增成功");
				return RestResponse.TRUE;
			}
		}
		return RestResponse.FALSE;
	}

	/**
	 * Builds a change-log entity from the price record's matching properties, the given action
	 * type and the current time.
	 */
	public SellerSkuPriceChangeLogEo initSellerSkuPriceChangeLog(ProductPriceRespDto productPriceDto, String actionType, String errorMsg) {
		SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo = new SellerSkuPriceChangeLogEo();
		sellerSkuPriceChangeLogEo.setId(null);
		CubeBeanUtils.copyProperties(sellerSkuPriceChangeLogEo, productPriceDto);
		sellerSkuPriceChangeLogEo.setActionType(actionType);
		if (!StringUtils.isEmpty(errorMsg)) {
			// The message is followed by the whole record as JSON, so the failing input is kept in
			// the log. With no message, the error field is not set.
			sellerSkuPriceChangeLogEo.setErrorMsg(errorMsg + JSONObject.toJSON(productPriceDto));
		}
		sellerSkuPriceChangeLogEo.setCreateTime(new Date());
		return sellerSkuPriceChangeLogEo;
	}

}
