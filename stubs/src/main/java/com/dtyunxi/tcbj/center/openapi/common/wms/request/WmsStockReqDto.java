// Stand-in for the tcbj open API's WMS item record (com.dtyunxi.tcbj WMS open API, not available here).
package com.dtyunxi.tcbj.center.openapi.common.wms.request;

import java.math.BigDecimal;

import lombok.Data;

// filled by property copies from the item (ItemEo) and then its extend row (ItemExtendEo, id left out)
@Data
public class WmsStockReqDto {
    // item fields
    private Long id;
    private String code;
    private String longCode;
    private String name;
    private Integer type;
    private Integer subType;
    private Integer status;
    // extend fields
    private String itemCode;
    private String specification;
    private BigDecimal recommendPrice;
    private Integer itemDrug;
    private Integer expirationDate;
    private String expirationUnit;
    private String cfproducers;
}
