/*
 * Declares physical tray operations: add, modify, single and paged queries, and a tray number
 * update, all taking PcpPhysicalTrayReqDto, except removal, which takes an ids string, and lookup,
 * which takes a Long id.
 */
package com.yx.tcbj.center.biz.service;

import com.github.pagehelper.PageInfo;
import com.yx.tcbj.center.api.dto.request.PcpPhysicalTrayReqDto;
import com.yx.tcbj.center.api.dto.response.PcpPhysicalTrayRespDto;

public interface IPcpPhysicalTrayService {
	Long addPcpPhysicalTray(PcpPhysicalTrayReqDto reqDto);
	
	void modifyPcpPhysicalTray(PcpPhysicalTrayReqDto reqDto);
	
	/**
	 * Takes only an ids string, with no instanceId, unlike the remove methods of the other
	 * services.
	 */
	void removePcpPhysicalTray(String ids);
	
	PcpPhysicalTrayRespDto queryById(Long id);

	PageInfo<PcpPhysicalTrayRespDto> queryByPage(PcpPhysicalTrayReqDto pcpPhysicalTrayReqDto);

	void updateTrayNum(PcpPhysicalTrayReqDto pcpPhysicalTrayReqDto);
}
