// Stand-in for the base item center's directory service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IDirService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class DirServiceImpl implements IDirService {

    @Resource
    private DirDas dirDas;

    // The live directories given and all their descendants (of that instance and tenant when given).
    @Override
    public List<Long> getLinkAndChildDirIdList(List<Long> dirIds, Long instanceId, Long tenantId) {
        Set<Long> result = new LinkedHashSet<>();
        List<Long> level = ids("id", dirIds, instanceId, tenantId);
        while (!level.isEmpty()) {
            level.removeAll(result);
            result.addAll(level);
            level = ids("parent_id", level, instanceId, tenantId);
        }
        return new ArrayList<>(result);
    }

    private List<Long> ids(String column, List<Long> values, Long instanceId, Long tenantId) {
        if (CollectionUtils.isEmpty(values)) {
            return new ArrayList<>();
        }
        return dirDas.getMapper().selectList(new QueryWrapper<DirEo>().select("id").eq("dr", 0).in(column, values)
                .eq(instanceId != null, "instance_id", instanceId).eq(tenantId != null, "tenant_id", tenantId))
                .stream().map(DirEo::getId).collect(Collectors.toList());
    }
}
