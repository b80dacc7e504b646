// Stand-in for the base item center's directory-item relation DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirItemRelationEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.DirItemRelationMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DirItemRelationDas extends AbstractBaseDas<DirItemRelationEo, DirItemRelationMapper> {

    public List<DirItemRelationEo> selectByItemIdsAndDirType(List<Long> itemIds, String dirType) {
        return filter().in("item_id", itemIds).eq("dir_type", dirType).list();
    }
}
