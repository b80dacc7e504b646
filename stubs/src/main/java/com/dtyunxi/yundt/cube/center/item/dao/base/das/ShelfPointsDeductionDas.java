// Stand-in for the base item center's shelf points-deduction DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfPointsDeductionEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ShelfPointsDeductionMapper;
import org.springframework.stereotype.Repository;

@Repository
public class ShelfPointsDeductionDas extends AbstractBaseDas<ShelfPointsDeductionEo, ShelfPointsDeductionMapper> {
}
