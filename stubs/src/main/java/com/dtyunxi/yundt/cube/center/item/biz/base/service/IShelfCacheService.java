// Stand-in for the base item center's shelf cache service (injected, never called) (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

public interface IShelfCacheService {
}
