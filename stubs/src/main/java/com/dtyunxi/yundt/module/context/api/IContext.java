// Stand-in for the platform's context API (com.dtyunxi yundt module context, not available here).
package com.dtyunxi.yundt.module.context.api;

public interface IContext {
    Long tenantId();

    Long instanceId();

    Long userId();

    void userId(Long userId);
}
