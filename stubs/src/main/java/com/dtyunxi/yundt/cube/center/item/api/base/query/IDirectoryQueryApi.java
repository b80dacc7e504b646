// Stand-in for the base item center's directory query API (com.dtyunxi item center API, not available here); injected, never called.
package com.dtyunxi.yundt.cube.center.item.api.base.query;

public interface IDirectoryQueryApi {
}
