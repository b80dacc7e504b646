/*
 * Boots the Spring application over the com.yx.tcbj.center and com.dtyunxi packages and registers
 * the MyBatis-Plus beans that every mapper shares: a pagination interceptor, a join-query
 * interceptor, a SQL injector and a meta-object handler. Mapper interfaces are picked up by two
 * scans, and the injector adds its method list to each mapper it builds. Inserts and updates that
 * go through MyBatis-Plus pass the entity to the handler, which fills the audit columns before the
 * SQL runs.
 */
package com.yx.tcbj.center;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import icu.mhb.mybatisplus.plugln.base.mapper.JoinBaseMapper;
import icu.mhb.mybatisplus.plugln.injector.JoinDefaultSqlInjector;
import icu.mhb.mybatisplus.plugln.interceptor.JoinInterceptor;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.reflection.MetaObject;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Both base packages are scanned, so controllers, services and beans under com.dtyunxi load into
 * the same context as this module's own.
 */
@SpringBootApplication(scanBasePackages = {"com.yx.tcbj.center", "com.dtyunxi"})
@MapperScan("com.yx.tcbj.center.dao.mapper")
@MapperScan(basePackages = "com.dtyunxi", markerInterface = JoinBaseMapper.class)
public class ItemCenterExtApplication {

    public static void main(String[] args) {
        SpringApplication.run(ItemCenterExtApplication.class, args);
    }

    // Without the pagination inner interceptor, MyBatis-Plus page queries return all rows with no
    // total count.
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        return interceptor;
    }

    @Bean
    public JoinInterceptor joinInterceptor() {
        return new JoinInterceptor();
    }

    /** 连表查询方法，另为声明了 insertBatch 的 mapper 加上 insertBatch */
    @Bean
    public JoinDefaultSqlInjector joinDefaultSqlInjector() {
        // The anonymous subclass keeps every method the join injector supplies and appends one
        // more.
        return new JoinDefaultSqlInjector() {
            @Override
            public List<AbstractMethod> getMethodList(Class<?> mapperClass, TableInfo tableInfo) {
                List<AbstractMethod> methods = super.getMethodList(mapperClass, tableInfo);
                // The predicate field -> true accepts every column, so the generated batch INSERT
                // writes all fields of each entity, null values included.
                methods.add(new InsertBatchSomeColumn("insertBatch", field -> true));
                return methods;
            }
        };
    }

    /** 新增的行为有效行（dr 0）并填充创建时间；更新时填充更新时间 */
    @Bean
    public MetaObjectHandler metaObjectHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                // The strict fill sets dr to 0 only when the entity has that fill field and its
                // value is still null; a value set by the caller is kept.
                strictInsertFill(metaObject, "dr", Integer.class, 0);
                strictInsertFill(metaObject, "createTime", Date.class, new Date());
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                // Only updateTime is filled on update; createTime and dr are left as loaded.
                strictUpdateFill(metaObject, "updateTime", Date.class, new Date());
            }
        };
    }
}
