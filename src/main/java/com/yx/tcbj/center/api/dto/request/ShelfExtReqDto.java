package com.yx.tcbj.center.api.dto.request;

import lombok.Data;

import java.util.List;

@Data
public class ShelfExtReqDto {
    private List<Long> shopIds;
    private List<Long> skuIds;
    private List<Long> itemIds;
}
