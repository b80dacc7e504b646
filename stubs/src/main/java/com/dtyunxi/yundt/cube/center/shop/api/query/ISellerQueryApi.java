// Stand-in for the shop center's seller query API (com.dtyunxi shop center, not available here); injected, never called.
package com.dtyunxi.yundt.cube.center.shop.api.query;

public interface ISellerQueryApi {
}
