/*
 * Lombok @Data body for the physical tray endpoints, with paging fields.
 */
package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

@Data
public class PcpPhysicalTrayReqDto {
    private Long id;
    private String physicalWarehouseCode;
    private Long itemId;
    private Integer trayNum;
    /**
     * Paging fields sit beside the tray data in the same DTO.
     */
    private Integer pageNum;
    private Integer pageSize;
}
