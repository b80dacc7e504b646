package com.yx.tcbj.center.dao.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.yx.tcbj.center.dao.eo.ItemExtendEo;
import com.yx.tcbj.center.dao.mapper.ItemExtendMapper;
import org.springframework.stereotype.Repository;

@Repository
public class ItemExtendDas extends AbstractBaseDas<ItemExtendEo, ItemExtendMapper> {

    // The live row of that item code (the first one when several match), or null
    public ItemExtendEo selectByLogicKey(String itemCode) {
        return filter().eq("item_code", itemCode).one();
    }
}
