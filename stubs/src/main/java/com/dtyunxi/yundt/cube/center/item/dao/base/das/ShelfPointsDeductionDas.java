// Stand-in for the base item center's shelf points-deduction DAS (com.dtyunxi item center, not available here): injected, never called.
package com.dtyunxi.yundt.cube.center.item.dao.base.das;

import org.springframework.stereotype.Repository;

@Repository
public class ShelfPointsDeductionDas {
}
