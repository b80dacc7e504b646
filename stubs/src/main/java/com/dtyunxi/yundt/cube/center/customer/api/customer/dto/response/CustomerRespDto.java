// Stand-in for the customer center's customer DTO (com.dtyunxi customer center, not available here).
package com.dtyunxi.yundt.cube.center.customer.api.customer.dto.response;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CustomerRespDto extends BaseRespDto {
    private String code;
    private String name;
    // the customer's id in the external (EAS) system: the price messages' applierId
    private String thirdPartyId;
    // the external id of the customer's channel: matched against the item authorisation configs
    private String thirdParentPartyId;
    // the organisation of the merchant (seller) the customer buys from
    private Long merchantId;
    // the organisation this customer stands for (a seller organisation's own customer)
    private Long orgInfoId;
}
