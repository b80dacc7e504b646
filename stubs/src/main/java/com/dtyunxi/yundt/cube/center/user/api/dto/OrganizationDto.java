// Stand-in for the user center's organisation DTO (com.dtyunxi user center, not available here).
package com.dtyunxi.yundt.cube.center.user.api.dto;

import lombok.Data;

@Data
public class OrganizationDto {
    private Long id;
    private String code;
}
