// Stand-in for the base item center's directory service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

import java.util.List;

public interface IDirService {

    List<Long> getLinkAndChildDirIdList(List<Long> dirIds, Long instanceId, Long tenantId);
}
