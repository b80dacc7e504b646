/*
 * Writes seller SKU price change log entities straight through to SellerSkuPriceChangeLogDas, one
 * at a time or as a whole list, with no mapping or checks.
 */
package com.yx.tcbj.center.biz.service.impl;

import com.yx.tcbj.center.biz.service.ISellerSkuPriceChangeLogService;
import com.yx.tcbj.center.dao.das.SellerSkuPriceChangeLogDas;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceChangeLogEo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SellerSkuPriceChangeLogServiceImpl implements ISellerSkuPriceChangeLogService {

    @Resource
    private SellerSkuPriceChangeLogDas sellerSkuPriceChangeLogDas;

    @Override
    public int add(SellerSkuPriceChangeLogEo sellerSkuPriceChangeLogEo) {
        // Passes back whatever count the DAS insert reports.
        return sellerSkuPriceChangeLogDas.insert(sellerSkuPriceChangeLogEo);
    }

    @Override
    public void addBatch(List<SellerSkuPriceChangeLogEo> list) {
        sellerSkuPriceChangeLogDas.insertBatch(list);
    }
}
