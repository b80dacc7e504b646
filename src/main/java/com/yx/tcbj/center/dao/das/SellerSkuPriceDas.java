package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.eo.SqlFilter;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.yx.tcbj.center.api.dto.request.ItemPricePageReqDto;
import com.yx.tcbj.center.dao.eo.ItemSellerSkuPriceEo;
import com.yx.tcbj.center.dao.eo.SellerSkuPriceEo;
import com.yx.tcbj.center.dao.mapper.SellerSkuPriceMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Repository;

import java.util.List;

@Repository
public class SellerSkuPriceDas extends AbstractBaseDas<SellerSkuPriceEo, SellerSkuPriceMapper> {

    // Sets the non-null prices given on the live rows of that customer and item; answers the rows changed
    public Long updatePrice(SellerSkuPriceEo eo) {
        if (eo.getCustomerId() == null || eo.getItemId() == null || (eo.getRetailPrice() == null && eo.getSupplyPrice() == null)) {
            return 0L;
        }
        SellerSkuPriceEo set = new SellerSkuPriceEo();
        set.setRetailPrice(eo.getRetailPrice());
        set.setSupplyPrice(eo.getSupplyPrice());
        set.setSqlFilters(byCustomerAndItem(eo));
        return (long) updateSelectiveSqlFilter(set);
    }

    // Updates the live row of each one's customer and item with its non-null fields, or inserts it when there is none
    public void updateOrInsert(List<SellerSkuPriceEo> list) {
        for (SellerSkuPriceEo eo : list) {
            SellerSkuPriceEo set = new SellerSkuPriceEo();
            BeanUtils.copyProperties(eo, set, "id", "customerId", "itemId", "createTime", "dr", "sqlFilters", "orderByDesc");
            set.setSqlFilters(byCustomerAndItem(eo));
            if (eo.getCustomerId() == null || eo.getItemId() == null || updateSelectiveSqlFilter(set) == 0) {
                insert(eo);
            }
        }
    }

    // Sets the prices of each one on the live rows of its customer and item
    public void updateBatchPriceNew(List<SellerSkuPriceEo> list) {
        list.forEach(this::updatePrice);
    }

    // One row per item (run under PageHelper when paged): its SKU ids, specs, retail and supply prices comma-joined in SKU id order
    public PageInfo<ItemSellerSkuPriceEo> queryPriceByPage(ItemPricePageReqDto filter) {
        return new PageInfo<>(getMapper().queryPriceByPage(filter));
    }

    private static List<SqlFilter> byCustomerAndItem(SellerSkuPriceEo eo) {
        return Lists.newArrayList(SqlFilter.eq("customer_id", eo.getCustomerId()), SqlFilter.eq("item_id", eo.getItemId()), SqlFilter.eq("dr", 0));
    }
}
