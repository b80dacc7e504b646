// Stand-in for the base item center's item authorisation constants (com.dtyunxi item center API, not available here).
package com.dtyunxi.yundt.cube.center.item.api.b2b.constants;

public class ItemAuthEnum {

    // What is authorised: the item_auth.business_type value.
    public enum BusinessType {
        SKU("sku");

        private final String code;

        BusinessType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    // Who it is authorised to: the item_auth.target_type value.
    public enum TargetType {
        SHOP(2);

        private final Integer code;

        TargetType(Integer code) {
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }
    }
}
