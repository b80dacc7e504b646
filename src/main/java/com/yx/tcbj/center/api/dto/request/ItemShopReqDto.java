/*
 * Row model for an easypoi Excel sheet pairing an item code with an external code.
 */
package com.yx.tcbj.center.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import lombok.Data;

@Data
public class ItemShopReqDto {
    @Excel(name = "商品编码", width = 20)
    private String itemCode;
    @Excel(name = "外部编码", width = 20)
    private String easCode;
    /**
     * Third column, headed as a failure reason.
     */
    @Excel(name = "失败原因", width = 20)
    private String failMsg;
}
