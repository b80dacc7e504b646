// Stand-in for the base item center's directory query API implementation (com.dtyunxi item center, not available here); injected, never called.
package com.dtyunxi.yundt.cube.center.item.biz.apiimpl;

import com.dtyunxi.yundt.cube.center.item.api.base.query.IDirectoryQueryApi;

import org.springframework.stereotype.Service;

@Service("directoryItemQueryApi")
public class DirectoryItemQueryApiImpl implements IDirectoryQueryApi {
}
