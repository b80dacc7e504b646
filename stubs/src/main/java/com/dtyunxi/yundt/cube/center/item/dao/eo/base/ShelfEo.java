// Stand-in for the base item center's shelf (item on a shop) EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("shelf")
public class ShelfEo extends StdShelfEo {
    private Long shopId;
    private Long itemId;
    private BigDecimal price;
    private Integer status;
    private Long sellerId;
    private Integer busType;

    public static ShelfEo newInstance() {
        return new ShelfEo();
    }
}
