// Stand-in for the base item center's property value DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.PropValueEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.PropValueMapper;

import org.springframework.stereotype.Repository;

@Repository
public class PropValueDas extends AbstractBaseDas<PropValueEo, PropValueMapper> {
}
