/*
 * Collects equality and membership conditions in a fluent chain, then produces a new entity of the
 * given class carrying them as its SQL filters. Call create, chain eq or in, and finish with eo.
 * The builder can be reused, and each eo gets its own list.
 */
package com.yx.tcbj.center.biz.util;

import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.eo.SqlFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;

/** 构建 sqlFilters 中带有给定条件的 eo，供基于实体的 DAS 查询使用 */
public class SqlFilterBuilder<E extends BaseEo> {

    private final Class<E> clazz;
    private final List<SqlFilter> filters = new ArrayList<>();

    private SqlFilterBuilder(Class<E> clazz) {
        this.clazz = clazz;
    }

    public static <E extends BaseEo> SqlFilterBuilder<E> create(Class<E> clazz) {
        return new SqlFilterBuilder<>(clazz);
    }

    public SqlFilterBuilder<E> eq(String property, Object value) {
        filters.add(SqlFilter.eq(property, value));
        return this;
    }

    public SqlFilterBuilder<E> in(String property, Collection<?> values) {
        filters.add(SqlFilter.in(property, values));
        return this;
    }

    public E eo() {
        E eo = BeanUtils.instantiateClass(clazz);
        // The list is copied, so later eq or in calls on this builder do not change eos already
        // produced.
        eo.setSqlFilters(new ArrayList<>(filters));
        return eo;
    }
}
