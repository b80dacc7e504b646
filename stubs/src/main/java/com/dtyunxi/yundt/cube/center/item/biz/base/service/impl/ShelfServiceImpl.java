// Stand-in for the base item center's shelf service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.dtyunxi.icommerce.utils.RestResponseHelper;
import com.dtyunxi.yundt.cube.center.item.api.base.dto.request.ItemShelfQueryReqDto;
import com.dtyunxi.yundt.cube.center.item.api.base.query.IItemQueryApi;
import com.dtyunxi.yundt.cube.center.item.biz.base.service.IShelfService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ShelfServiceImpl implements IShelfService {

    @Resource
    private IItemQueryApi itemQueryApi;

    // The number of shelf items (shop and item pairs) matching the request: the total of the shelf item page.
    @Override
    public Long newCountItemShelf(ItemShelfQueryReqDto reqDto) {
        return RestResponseHelper.extractData(itemQueryApi.queryShelfItemByPage(reqDto, 1, 1)).getTotal();
    }
}
