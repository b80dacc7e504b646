// Stand-in for the base item center's brand DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.BrandEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.BrandMapper;

import org.springframework.stereotype.Repository;

@Repository
public class BrandDas extends AbstractBaseDas<BrandEo, BrandMapper> {
}
