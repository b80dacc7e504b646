/*
 * Repository for seller SKU prices that targets rows by customer and item rather than by id. Every
 * write filters on customer id, item id and dr 0. Writes go through updateSelectiveSqlFilter, and
 * the upsert path inserts when nothing matched.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.eo.SqlFilter;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.dto.request.ItemPricePageReqDto;
import com.yx.tcbj.center.dao.eo.ItemSellerSkuPriceEo;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceEo;
import com.yx.tcbj.center.dao.mapper.SellerSkuPriceMapper;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

@Repository
public class SellerSkuPriceDas extends AbstractBaseDas<SellerSkuPriceEo, SellerSkuPriceMapper> {

    /** 将传入的非空价格更新到该客户、该商品的有效行上，返回更新的行数 */
    public Long updatePrice(SellerSkuPriceEo eo) {
        // A missing key or no price at all returns 0 without touching the database. For example,
        // customer 7 and item 9 with both prices null gives 0.
        if (eo.getCustomerId() == null || eo.getItemId() == null || (eo.getRetailPrice() == null && eo.getSupplyPrice() == null)) {
            return 0L;
        }
        SellerSkuPriceEo set = new SellerSkuPriceEo();
        set.setRetailPrice(eo.getRetailPrice());
        set.setSupplyPrice(eo.getSupplyPrice());
        set.setSqlFilters(byCustomerAndItem(eo));
        return (long) updateSelectiveSqlFilter(set);
    }

    /** 用各条的非空字段更新其客户、商品对应的有效行，不存在则新增 */
    public void updateOrInsert(List<SellerSkuPriceEo> list) {
        for (SellerSkuPriceEo eo : list) {
            SellerSkuPriceEo set = new SellerSkuPriceEo();
            // Key and audit fields are left out of the copy, so the update cannot move a row to
            // another customer or item or rewrite its creation time.
            BeanUtils.copyProperties(eo, set, "id", "customerId", "itemId", "createTime", "dr", "sqlFilters", "orderByDesc");
            set.setSqlFilters(byCustomerAndItem(eo));
            // An eo lacking customer or item id skips the update and is inserted directly.
            // Otherwise it is inserted only when the update changed no rows.
            if (eo.getCustomerId() == null || eo.getItemId() == null || updateSelectiveSqlFilter(set) == 0) {
                insert(eo);
            }
        }
    }

    /** 将各条的价格更新到其客户、商品对应的有效行上 */
    public void updateBatchPriceNew(List<SellerSkuPriceEo> list) {
        // Each entry goes through updatePrice, so entries without keys or prices are skipped and
        // nothing is ever inserted.
        list.forEach(this::updatePrice);
    }

    /** 每个商品一行（分页时在 PageHelper 下执行）：SKU id、规格、零售价和供货价按 SKU id 顺序逗号拼接 */
    public PageInfo<ItemSellerSkuPriceEo> queryPriceByPage(ItemPricePageReqDto filter) {
        return new PageInfo<>(getMapper().queryPriceByPage(filter));
    }

    private static List<SqlFilter> byCustomerAndItem(SellerSkuPriceEo eo) {
        return Lists.newArrayList(SqlFilter.eq("customer_id", eo.getCustomerId()), SqlFilter.eq("item_id", eo.getItemId()), SqlFilter.eq("dr", 0));
    }
}
