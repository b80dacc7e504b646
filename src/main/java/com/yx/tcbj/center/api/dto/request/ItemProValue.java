/*
 * Lombok @Data body holding a property name id and a value name.
 */
package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

@Data
public class ItemProValue {
    private Long propNameId;
    private String name;
}
