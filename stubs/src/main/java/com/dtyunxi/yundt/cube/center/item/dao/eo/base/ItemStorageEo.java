// Stand-in for the base item center's item storage (stock) EO (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.eo.base;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("item_storage")
public class ItemStorageEo extends BaseEo {
    private Long shopId;
    private Long itemId;
    private Long skuId;
    private Long balance;
}
