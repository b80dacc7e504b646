// Stand-in for the base item center's authorisation rule DAS (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.dao.b2b.das;

import com.dtyunxi.dao.AbstractBaseDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.AuthItemRuleEo;
import com.dtyunxi.yundt.cube.center.item.dao.mapper.AuthItemRuleMapper;

import org.springframework.stereotype.Repository;

@Repository
public class AuthItemRuleDas extends AbstractBaseDas<AuthItemRuleEo, AuthItemRuleMapper> {
}
