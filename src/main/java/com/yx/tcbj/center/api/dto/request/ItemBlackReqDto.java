/*
 * Row model for an easypoi Excel sheet with an item code column and a failure reason column.
 */
package com.yx.tcbj.center.api.dto.request;

import cn.afterturn.easypoi.excel.annotation.Excel;

import lombok.Data;

@Data
public class ItemBlackReqDto {
    /**
     * name is the sheet's column header and width the column width easypoi uses.
     */
    @Excel(name = "商品编码", width = 20)
    private String itemCode;
    @Excel(name = "失败原因", width = 20)
    private String failMsg;
}
