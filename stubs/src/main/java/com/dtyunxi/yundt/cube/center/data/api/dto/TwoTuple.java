// Stand-in for the data center's pair DTO (com.dtyunxi data center, not available here).
package com.dtyunxi.yundt.cube.center.data.api.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TwoTuple<A, B> {
    private A first;
    private B second;
}
