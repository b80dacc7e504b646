// Stand-in for the shop center's seller query service (com.dtyunxi shop center, not available here); injected, never called.
package com.dtyunxi.yundt.cube.center.shop.api.query.impl;

import com.dtyunxi.yundt.cube.center.shop.api.query.ISellerQueryApi;

import org.springframework.stereotype.Service;

@Service("sellerQueryApi")
public class SellerQueryApiImpl implements ISellerQueryApi {
}
