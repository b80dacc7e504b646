// Stand-in for the base item center's directory levels service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.response.DirectoryItemRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IDirectoryItemService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.DirDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DirectoryItemServiceImpl implements IDirectoryItemService {

    @Resource
    private DirDas dirDas;

    // For each directory found, the path of directories from its root down to it.
    @Override
    public List<List<DirectoryItemRespDto>> queryDirLevels(List<Long> dirIds) {
        Map<Long, DirEo> dirs = new HashMap<>();
        List<Long> next = dirIds.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
        while (!next.isEmpty()) {
            List<DirEo> found = dirDas.selectByIds(next);
            found.forEach(dir -> dirs.put(dir.getId(), dir));
            next = found.stream().map(DirEo::getParentId).filter(id -> id != null && !dirs.containsKey(id))
                    .distinct().collect(Collectors.toList());
        }
        List<List<DirectoryItemRespDto>> levels = new ArrayList<>();
        for (Long dirId : dirIds) {
            LinkedList<DirectoryItemRespDto> path = new LinkedList<>();
            for (DirEo dir = dirs.get(dirId); dir != null && path.size() < dirs.size(); dir = dirs.get(dir.getParentId())) {
                DirectoryItemRespDto dto = new DirectoryItemRespDto();
                DtoHelper.eo2Dto(dir, dto);
                path.addFirst(dto);
            }
            if (!path.isEmpty()) {
                levels.add(path);
            }
        }
        return levels;
    }
}
