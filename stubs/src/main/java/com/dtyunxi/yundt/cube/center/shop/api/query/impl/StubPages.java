// Stand-in helper of the shop center's paged queries (com.dtyunxi shop center, not available here): a PageHelper page over plain SQL.
package com.dtyunxi.yundt.cube.center.shop.api.query.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

final class StubPages {

    private StubPages() {
    }

    // the page of rows "select columns from ..." ordered by id; pageNum defaults to 1, pageSize to 10
    static <T> PageInfo<T> page(NamedParameterJdbcTemplate jdbc, String columns, String from, Map<String, ?> params,
                                Integer pageNum, Integer pageSize, Class<T> type) {
        Page<T> page = new Page<>(pageNum == null || pageNum < 1 ? 1 : pageNum, pageSize == null || pageSize < 1 ? 10 : pageSize);
        Map<String, Object> args = new HashMap<>(params);
        Long total = jdbc.queryForObject("select count(*) " + from, args, Long.class);
        page.setTotal(total == null ? 0L : total);
        args.put("limit", page.getPageSize());
        args.put("offset", page.getStartRow());
        // PageHelper turns page 1 of size Integer.MAX_VALUE into page size 0: all rows
        String limit = page.getPageSize() == 0 ? "" : " limit :limit offset :offset";
        page.addAll(jdbc.query("select " + columns + " " + from + " order by id" + limit, args, BeanPropertyRowMapper.newInstance(type)));
        return new PageInfo<>(page);
    }
}
