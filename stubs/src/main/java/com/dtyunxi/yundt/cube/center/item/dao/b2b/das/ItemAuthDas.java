// Stand-in for the base item center's item authorisation DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.b2b.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.ItemAuthEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.ItemAuthMapper;

import org.springframework.stereotype.Repository;

@Repository
public class ItemAuthDas extends AbstractBaseDas<ItemAuthEo, ItemAuthMapper> {
}
