// Stand-in for the base item center's directory DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.DirEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.DirMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DirDas extends AbstractBaseDas<DirEo, DirMapper> {

    public List<DirEo> selectByIds(List<Long> ids) {
        return filter().in("id", ids).list();
    }
}
