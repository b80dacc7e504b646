/*
 * Declares two operations that each take one String url and return an ItemBlackAuthRespDto.
 */
package com.yx.tcbj.center.biz.service;

import com.yx.tcbj.center.api.dto.response.ItemBlackAuthRespDto;

public interface IItemBlackExtService {

    ItemBlackAuthRespDto importBlackItem(String url);

    ItemBlackAuthRespDto importShopItem(String url);
}
