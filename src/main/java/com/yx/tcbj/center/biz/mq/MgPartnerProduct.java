/*
 * Serializable message payload; Lombok generates accessors for the tenant, partner, easNo and
 * price fields.
 */
package com.yx.tcbj.center.biz.mq;

import java.io.Serializable;

import lombok.Data;

@Data
public class MgPartnerProduct implements Serializable {
    private String tenantId;
    private String partnerId;
    private String easNo;
    private double price;
}
