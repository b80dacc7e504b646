// Stand-in for the platform's generic DAS base (com.dtyunxi persistence, not available here), over a MyBatis-Plus mapper.
package com.dtyunxi.dao;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.dtyunxi.eo.BaseEo;
import com.dtyunxi.eo.SqlFilter;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractBaseDas<E extends BaseEo, M extends JoinBaseMapper<E>> {

    @Autowired
    protected M mapper;

    public M getMapper() {
        return mapper;
    }

    public int insert(E eo) {
        return mapper.insert(eo);
    }

    public int insertBatch(List<E> eos) {
        int count = 0;
        for (E eo : eos) {
            count += insert(eo);
        }
        return count;
    }

    public int updateSelective(E eo) {
        return mapper.updateById(eo);
    }

    public int updateSelectiveSqlFilter(E eo) {
        List<SqlFilter> filters = eo.getSqlFilters();
        QueryWrapper<E> where = new QueryWrapper<>();
        applyFilters(where, filters);
        eo.setSqlFilters(null);
        return mapper.update(eo, where);
    }

    public int logicDeleteById(Long id) {
        return mapper.update(null, new UpdateWrapper<E>().set("dr", 1).set("update_time", new Date()).eq("id", id));
    }

    public E selectByPrimaryKey(Long id) {
        return mapper.selectById(id);
    }

    public E selectOne(E eo) {
        List<E> list = select(eo);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<E> select(E eo) {
        return mapper.selectList(wrapper(eo));
    }

    public List<E> selectList(E eo) {
        return select(eo);
    }

    public PageInfo<E> selectPage(E eo, Integer pageNum, Integer pageSize) {
        PageHelper.startPage(pageNum, pageSize);
        return new PageInfo<>(select(eo));
    }

    public ExtQueryChainWrapper<E> filter() {
        return new ExtQueryChainWrapper<>(mapper);
    }

    /** Equality on the eo's non-null columns, its sqlFilters and orderByDesc, live rows only. */
    private QueryWrapper<E> wrapper(E eo) {
        List<SqlFilter> filters = eo.getSqlFilters();
        String orderByDesc = eo.getOrderByDesc();
        eo.setSqlFilters(null);
        eo.setOrderByDesc(null);
        if (eo.getDr() == null) {
            eo.setDr(0);
        }
        QueryWrapper<E> wrapper = new QueryWrapper<>(eo);
        applyFilters(wrapper, filters);
        if (StringUtils.isNotBlank(orderByDesc)) {
            wrapper.orderByDesc(StringUtils.camelToUnderline(orderByDesc));
        }
        return wrapper;
    }

    private void applyFilters(QueryWrapper<E> wrapper, List<SqlFilter> filters) {
        if (filters == null) {
            return;
        }
        for (SqlFilter filter : filters) {
            String column = StringUtils.camelToUnderline(filter.getProperty());
            if ("in".equals(filter.getOperator())) {
                Collection<?> values = (Collection<?>) filter.getValue();
                if (values == null || values.isEmpty()) {
                    wrapper.apply("1 = 0");
                } else {
                    wrapper.in(column, values);
                }
            } else {
                wrapper.eq(column, filter.getValue());
            }
        }
    }
}
