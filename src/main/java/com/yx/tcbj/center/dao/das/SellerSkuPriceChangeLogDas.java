/*
 * Repository for seller SKU price change log rows; all persistence comes from the generic
 * AbstractBaseDas and its mapper.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceChangeLogEo;
import com.yx.tcbj.center.dao.mapper.SellerSkuPriceChangeLogMapper;

import org.springframework.stereotype.Repository;

@Repository
public class SellerSkuPriceChangeLogDas extends AbstractBaseDas<SellerSkuPriceChangeLogEo, SellerSkuPriceChangeLogMapper> {
}
