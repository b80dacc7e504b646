// Stand-in for the platform's chained query on a DAS (real MyBatis-Plus has no ExtQueryChainWrapper): live rows only.
package com.baomidou.mybatisplus.extension;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ExtQueryChainWrapper<T> {
    private final BaseMapper<T> mapper;
    private final QueryWrapper<T> wrapper = new QueryWrapper<T>().eq("dr", 0);

    public ExtQueryChainWrapper(BaseMapper<T> mapper) {
        this.mapper = mapper;
    }

    public ExtQueryChainWrapper<T> eq(String column, Object val) {
        wrapper.eq(StringUtils.camelToUnderline(column), val);
        return this;
    }

    public ExtQueryChainWrapper<T> in(String column, Collection<?> values) {
        if (values == null || values.isEmpty()) {
            wrapper.apply("1 = 0");
        } else {
            wrapper.in(StringUtils.camelToUnderline(column), values);
        }
        return this;
    }

    public ExtQueryChainWrapper<T> select(String... columns) {
        wrapper.select(Arrays.stream(columns).map(StringUtils::camelToUnderline).toArray(String[]::new));
        return this;
    }

    public T one() {
        List<T> list = list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> list() {
        return mapper.selectList(wrapper);
    }
}
