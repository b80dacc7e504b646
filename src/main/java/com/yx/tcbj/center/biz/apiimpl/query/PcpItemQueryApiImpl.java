/*
 * Serves read-only queries over item details by passing each call to the injected item service and
 * wrapping what it returns in a RestResponse. Most methods pass their arguments straight through.
 * queryByPrimaryKey checks the id before the lookup. queryByParam converts the service's entity
 * list into response DTOs itself. queryByPrimaryKey, queryByPage with a DTO and queryByParam log
 * their parameters first.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.dtyunxi.cube.biz.commons.utils.Assert;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.dto.request.PcpItemQueryDto;
import com.yx.tcbj.center.api.dto.response.PcpItemRespDto;
import com.yx.tcbj.center.api.query.IPcpItemQueryApi;
import com.yx.tcbj.center.biz.service.IPcpItemService;
import com.yx.tcbj.center.biz.util.LogUtils;
import com.yx.tcbj.center.dao.eo.PcpItemEo;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品明细查询服务实现类
 * </p>
 *
 * @description:商品明细查询服务实现类
 */
@Service
public class PcpItemQueryApiImpl implements IPcpItemQueryApi {

	private static Logger logger = LoggerFactory.getLogger(PcpItemQueryApiImpl.class);

	@Resource
	private IPcpItemService pcpItemService;

	/**
	 * 根据主键查询
	 *
	 * @param id 主键id
	 * @return RestResponse<PcpItemRespDto>
	 */
	@Override
	public RestResponse<PcpItemRespDto> queryById(Long id) {
		return new RestResponse<>(pcpItemService.queryById(id));
	}

	/**
	 * 分页条件查询
	 *
	 * @param filter   String
	 * @param pageNum  Integer
	 * @param pageSize Integer
	 * @return RestResponse<PageInfo<PcpItemRespDto>>
	 */
	@Override
	public RestResponse<PageInfo<PcpItemRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
		return new RestResponse<>(pcpItemService.queryByPage(filter, pageNum, pageSize));
	}

	/**
	 * 根据主键查询，id须大于0
	 */
	@Override
	public RestResponse<PcpItemRespDto> queryByPrimaryKey(Long id) {
		logger.info("根据id查询信息参数：[id:{}]", id);
		// Null, zero and negative ids fail here with error code 10002 before the service is
		// reached. For example, id 0 is rejected here, while queryById would pass it to the
		// service unchecked.
		Assert.isTrue(null != id && id>0, "10002", "id不能为空");
		return new RestResponse<>(pcpItemService.queryById(id));
	}

	/**
	 * 分页查询
	 */
	@Override
	public RestResponse<PageInfo<PcpItemRespDto>> queryByPage(PcpItemQueryDto queryDto) {
		// The log line is built from the query object together with the names pageNum and
		// pageSize; how they are used is up to LogUtils.
		logger.info("分页查询参数：[{}]", LogUtils.buildLogContent(queryDto, "pageNum", "pageSize"));
		return new RestResponse<>(pcpItemService.queryByPage(queryDto));
	}

  @Override
  public RestResponse<PageInfo<PcpItemRespDto>>  queryPageByCondition(PcpItemQueryDto queryDto) {
       // Calls a separate service method, queryByPageByCondition rather than queryByPage, and logs
       // nothing.
       return new RestResponse<>(pcpItemService.queryByPageByCondition(queryDto));
  }

	/**
	 * 根据查询条件查询商品明细列表
	 *
	 * @param queryDto
	 * @return com.dtyunxi.rest.RestResponse<java.util.List<com.yx.tcbj.center.api.dto.response.PcpItemRespDto>>
	 * @description:(根据查询条件查询商品明细列表)
	 */
	@Override
	public RestResponse<List<PcpItemRespDto>> queryByParam(PcpItemQueryDto queryDto) {
		logger.info("查询参数：[{}]", LogUtils.buildLogContent(queryDto));
		// The service returns entities, not DTOs, so DtoHelper copies them into a fresh list of
		// PcpItemRespDto, which starts empty.
		List<PcpItemEo> result = pcpItemService.queryByParam(queryDto);
		List<PcpItemRespDto> list = Lists.newArrayList();
		DtoHelper.eoList2DtoList(result, list, PcpItemRespDto.class);
		return new RestResponse<>(list);
	}

	@Override
	public RestResponse<List<PcpItemRespDto>> queryItemByItemCodes(List<String> itemCodes) {
		// The code list goes to the service unchanged, with no check for null or empty.
		return new RestResponse<>(pcpItemService.queryByItemCodes(itemCodes));
	}

	@Override
	public RestResponse<List<PcpItemRespDto>> queryItemByItemLongCodes(List<String> itemLongCodes) {
		// Works like queryItemByItemCodes, but matches on long item codes.
		return new RestResponse<>(pcpItemService.queryByItemLongCodes(itemLongCodes));
	}
}
