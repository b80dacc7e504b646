// Stand-in for the base item center's item search service (com.dtyunxi item center, not available here): injected, never called.
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.dtyunxi.yundt.cube.center.item.biz.base.service.IItemSearchService;

import org.springframework.stereotype.Service;

@Service
public class ItemSearchServiceImpl implements IItemSearchService {
}
