// Stand-in for the base item center's shelf item service, the search index of shelf items kept in memory (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemShelfService;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ItemDas;
import com.dtyunxi.yundt.cube.center.item.dao.base.das.ShelfDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ItemEo;
import com.dtyunxi.yundt.cube.center.item.dao.eo.base.ShelfEo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ItemShelfServiceImpl implements IItemShelfService {
    private static final Logger logger = LoggerFactory.getLogger(ItemShelfServiceImpl.class);

    // the search server's shelf item index: item id -> document
    private final Map<Long, JSONObject> index = new ConcurrentHashMap<>();

    @Resource
    private ItemDas itemDas;
    @Resource
    private ShelfDas shelfDas;

    // Rebuilds the item's document from its row and its shelf rows; an item gone or on no shelf leaves the index.
    @Override
    public void updateIndex(Long itemId) {
        ItemEo item = itemDas.filter().eq("id", itemId).one();
        List<ShelfEo> shelves = shelfDas.selectByParam(null, Collections.singletonList(itemId), null, null);
        if (item == null || shelves.isEmpty()) {
            index.remove(itemId);
            logger.info("shelf item index: removed item {}", itemId);
            return;
        }
        JSONObject doc = (JSONObject) JSON.toJSON(item);
        doc.put("shelves", JSON.toJSON(shelves));
        index.put(itemId, doc);
        logger.info("shelf item index: item {} -> {}", itemId, doc.toJSONString());
    }

    // The index's documents (what a search would see).
    public Map<Long, JSONObject> getIndex() {
        return index;
    }
}
