/*
 * Lombok @Data reply with a tray's id, warehouse code, item id and count.
 */
package com.yx.tcbj.center.api.dto.response;

import lombok.Data;

@Data
public class PcpPhysicalTrayRespDto {
    private Long id;
    private String physicalWarehouseCode;
    private Long itemId;
    private Integer trayNum;
}
