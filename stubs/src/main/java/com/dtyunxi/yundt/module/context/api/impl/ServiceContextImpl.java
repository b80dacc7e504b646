// Stand-in for the platform's context (com.dtyunxi yundt module context, not available here): reads the ServiceContext; null when unset.
package com.dtyunxi.yundt.module.context.api.impl;

import com.dtyunxi.app.ServiceContext;
import com.dtyunxi.yundt.module.context.api.IContext;

import org.springframework.stereotype.Component;

@Component
public class ServiceContextImpl implements IContext {

    @Override
    public Long tenantId() {
        return ServiceContext.getContext().get("yes.req.tenantId");
    }

    @Override
    public Long instanceId() {
        return ServiceContext.getContext().get("yes.req.instanceId");
    }

    @Override
    public Long userId() {
        return ServiceContext.getContext().get("yes.req.userId");
    }

    @Override
    public void userId(Long userId) {
        ServiceContext.getContext().set("yes.req.userId", userId);
    }
}
