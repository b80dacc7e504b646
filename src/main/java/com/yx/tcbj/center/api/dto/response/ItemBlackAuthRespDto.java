/*
 * Lombok @Data result of an Excel import with counts, a failure file url and authorisation rows.
 */
package com.yx.tcbj.center.api.dto.response;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.ItemAuthQueryRespDto;

import java.util.List;

import lombok.Data;

@Data
public class ItemBlackAuthRespDto {
    /**
     * Counts are Long objects and may be null when unset.
     */
    private Long total;
    private Long successNum;
    private Long failNum;
    private String failFileUrl;
    private List<ItemAuthQueryRespDto> itemAuthQueryRespDtoList;
}
