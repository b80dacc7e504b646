// Stand-in for the base item center's directory levels service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirectoryItemRespDto;

import java.util.List;

public interface IDirectoryItemService {

    List<List<DirectoryItemRespDto>> queryDirLevels(List<Long> dirIds);
}
