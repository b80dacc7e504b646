// Stand-in for the base item center's customer authorisation rule service, its search index kept in memory (com.dtyunxi item center, not available here).
package com.dtyunxi.yundt.cube.center.item.biz.b2b.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtyunxi.cube.commons.dto.DtoHelper;
import com.dtyunxi.cube.utils.bean.CubeBeanUtils;
import com.dtyunxi.eo.SqlFilter;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.request.AuthItemRuleReqDto;
import com.dtyunxi.yundt.cube.center.item.api.b2b.dto.response.AuthItemRuleRespDto;
import com.dtyunxi.yundt.cube.center.item.biz.b2b.service.IAuthItemRuleService;
import com.dtyunxi.yundt.cube.center.item.dao.b2b.das.AuthItemRuleDas;
import com.dtyunxi.yundt.cube.center.item.dao.eo.b2b.AuthItemRuleEo;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AuthItemRuleServiceImpl implements IAuthItemRuleService {
    private static final Logger logger = LoggerFactory.getLogger(AuthItemRuleServiceImpl.class);

    // the search server's rule index: rule id -> document
    private final Map<Long, JSONObject> index = new ConcurrentHashMap<>();

    @Resource
    private AuthItemRuleDas authItemRuleDas;

    @Override
    public List<AuthItemRuleRespDto> queryParam(AuthItemRuleReqDto reqDto) {
        return toDtos(authItemRuleDas.select(criteria(reqDto)));
    }

    @Override
    public Long addAuthItemRule(AuthItemRuleReqDto reqDto) {
        AuthItemRuleEo eo = toEo(reqDto);
        authItemRuleDas.insert(eo);
        return eo.getId();
    }

    @Override
    public void modifyAuthItemRule(AuthItemRuleReqDto reqDto) {
        authItemRuleDas.updateSelective(toEo(reqDto));
    }

    @Override
    public PageInfo<AuthItemRuleRespDto> queryByPage(AuthItemRuleReqDto reqDto) {
        AuthItemRuleEo eo = criteria(reqDto);
        eo.setOrderByDesc("id");
        PageInfo<AuthItemRuleEo> eoPage = authItemRuleDas.selectPage(eo, reqDto.getPageNum(), reqDto.getPageSize());
        PageInfo<AuthItemRuleRespDto> page = new PageInfo<>();
        CubeBeanUtils.copyProperties(page, eoPage, "list", "navigatepageNums");
        page.setList(toDtos(eoPage.getList()));
        return page;
    }

    // Rebuilds the rule's document from its row (its SKUs and items included); a rule gone leaves the index.
    @Override
    public void syncRuleToEsByRuleId(Long ruleId) {
        AuthItemRuleEo eo = authItemRuleDas.filter().eq("id", ruleId).one();
        if (eo == null) {
            index.remove(ruleId);
            logger.info("auth item rule index: removed rule {}", ruleId);
            return;
        }
        JSONObject doc = (JSONObject) JSON.toJSON(eo);
        doc.put("authItemJson", JSON.parseArray(eo.getAuthItemJson()));
        index.put(ruleId, doc);
        logger.info("auth item rule index: rule {} -> {}", ruleId, doc.toJSONString());
    }

    // The index's documents (what a search would see).
    public Map<Long, JSONObject> getIndex() {
        return index;
    }

    private static AuthItemRuleEo criteria(AuthItemRuleReqDto reqDto) {
        AuthItemRuleEo eo = new AuthItemRuleEo();
        eo.setId(reqDto.getId());
        eo.setCustomerId(reqDto.getCustomerId());
        eo.setOrganizationId(reqDto.getOrganizationId());
        eo.setAuthType(reqDto.getAuthType());
        if (reqDto.getCustomerIdList() != null) {
            eo.setSqlFilters(Collections.singletonList(SqlFilter.in("customerId", reqDto.getCustomerIdList())));
        }
        return eo;
    }

    private static AuthItemRuleEo toEo(AuthItemRuleReqDto reqDto) {
        AuthItemRuleEo eo = new AuthItemRuleEo();
        DtoHelper.dto2Eo(reqDto, eo);
        if (reqDto.getCustomerAuthItemReqDtos() != null) {
            eo.setAuthItemJson(JSON.toJSONString(reqDto.getCustomerAuthItemReqDtos()));
        }
        return eo;
    }

    private static List<AuthItemRuleRespDto> toDtos(List<AuthItemRuleEo> eos) {
        List<AuthItemRuleRespDto> dtos = new ArrayList<>();
        DtoHelper.eoList2DtoList(eos, dtos, AuthItemRuleRespDto.class);
        return dtos;
    }
}
