/*
 * Maps the pcp_physical_tray table, linking a physical warehouse code and an item id with an
 * integer tray number alongside the inherited BaseEo columns.
 */
package com.yx.tcbj.center.dao.eo;

import com.baomidou.mybatisplus.annotation.TableName;
import com.dtyunxi.eo.BaseEo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pcp_physical_tray")
public class PcpPhysicalTrayEo extends BaseEo {
    private String physicalWarehouseCode;
    private Long itemId;
    private Integer trayNum;
}
