// Stand-in for the base item center's customer authorisation rule service (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.b2b.service;

import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.AuthItemRuleRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

public interface IAuthItemRuleService {

    List<AuthItemRuleRespDto> queryParam(AuthItemRuleReqDto reqDto);

    Long addAuthItemRule(AuthItemRuleReqDto reqDto);

    void modifyAuthItemRule(AuthItemRuleReqDto reqDto);

    PageInfo<AuthItemRuleRespDto> queryByPage(AuthItemRuleReqDto reqDto);

    void syncRuleToEsByRuleId(Long ruleId);
}
