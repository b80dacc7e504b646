/*
 * Declares a callback with no arguments and no result, which AssertUtil runs before throwing.
 */
package com.yx.tcbj.center.biz.util;

/**
 * 自定义函数式接口
 *
 */
@FunctionalInterface
public interface Consumer {

    void accept();
}
