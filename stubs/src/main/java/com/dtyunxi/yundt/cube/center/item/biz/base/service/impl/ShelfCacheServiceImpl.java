// Stand-in for the base item center's shelf cache service (com.dtyunxi item center, not available here): injected, never called.
package com.dtyunxi.yundt.cube.center.item.biz.base.service.impl;

import com.dtyunxi.yundt.cube.center.item.biz.base.service.IShelfCacheService;

import org.springframework.stereotype.Service;

@Service
public class ShelfCacheServiceImpl implements IShelfCacheService {
}
