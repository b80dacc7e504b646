/*
 * Declares writes of SellerSkuPriceChangeLogEo entities, either one at a time with an int result
 * or as a list with no result.
 */
package com.yx.tcbj.center.biz.service;

import com.yx.tcbj.center.dao.eo.SellerSkuPriceChangeLogEo;

import java.util.List;

public interface ISellerSkuPriceChangeLogService {

    int add(SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo);

    void addBatch(List<SellerSkuPriceChangeLogEo> sellerSkuPriceChangeLogEos);
}
