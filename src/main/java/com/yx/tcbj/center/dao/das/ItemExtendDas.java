/*
 * Repository for item extension rows built on the shared base DAS, adding a lookup by item code
 * through its fluent filter chain.
 */
package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;
import com.yx.tcbj.center.dao.mapper.ItemExtendMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemExtendDas extends AbstractBaseDas<ItemExtendEo, ItemExtendMapper> {

    /** 查询该商品编码的有效行（匹配多行时取第一行），不存在返回 null */
    public ItemExtendEo selectByLogicKey(String itemCode) {
        return filter().eq("item_code", itemCode).one();
    }
}
