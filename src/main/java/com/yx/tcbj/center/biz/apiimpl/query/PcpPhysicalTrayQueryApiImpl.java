/*
 * Serves tray information lookups, by id or by page for a request DTO. Each call goes to the
 * injected tray service and comes back wrapped in a RestResponse, with no checks or logging here.
 */
package com.yx.tcbj.center.biz.apiimpl.query;

import com.dtyunxi.rest.RestResponse;
import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.PcpPhysicalTrayReqDto;
import com.yx.tcbj.center.api.dto.response.PcpPhysicalTrayRespDto;
import com.yx.tcbj.center.api.query.IPcpPhysicalTrayQueryApi;
import com.yx.tcbj.center.biz.service.IPcpPhysicalTrayService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 托盘信息查询服务实现类
 * </p>
 */
@Service
public class PcpPhysicalTrayQueryApiImpl implements IPcpPhysicalTrayQueryApi {

	@Resource
	private IPcpPhysicalTrayService pcpPhysicalTrayService;
	
	/**
	 * 根据主键查询
	 */
	@Override
	public RestResponse<PcpPhysicalTrayRespDto> queryById(Long id) {
		return new RestResponse<>(pcpPhysicalTrayService.queryById(id));
	}

	/**
     * 分页条件查询
     *
     * @param reqDto
     */
	@Override
	public RestResponse<PageInfo<PcpPhysicalTrayRespDto>> queryByPage(PcpPhysicalTrayReqDto reqDto) {
		// The whole request DTO goes to the service unchanged, and any paging is settled there.
		return new RestResponse<>(pcpPhysicalTrayService.queryByPage(reqDto));
	}
}
