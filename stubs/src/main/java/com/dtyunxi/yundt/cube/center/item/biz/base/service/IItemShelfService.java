// Stand-in for the base item center's shelf item service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.base.service;

public interface IItemShelfService {

    void updateIndex(Long itemId);
}
