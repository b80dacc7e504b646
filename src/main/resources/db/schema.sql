-- The service's own tables.

CREATE TABLE IF NOT EXISTS item_extend (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    item_code VARCHAR(255),
    specification VARCHAR(255),
    recommend_price DECIMAL(18,4),
    item_drug INT,
    expiration_date INT,
    expiration_unit VARCHAR(64),
    cfproducers VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS pcp_physical_tray (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    physical_warehouse_code VARCHAR(255),
    item_id BIGINT,
    tray_num INT
);

CREATE TABLE IF NOT EXISTS seller_sku_price (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    seller_id BIGINT,
    customer_id BIGINT,
    item_id BIGINT,
    sku_id BIGINT,
    shop_id BIGINT,
    shop_name VARCHAR(255),
    retail_price DECIMAL(18,4),
    supply_price DECIMAL(18,4)
);

CREATE TABLE IF NOT EXISTS seller_sku_price_change_log (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    applier_id VARCHAR(255),
    supplier_id VARCHAR(255),
    eas_no VARCHAR(255),
    base_price DECIMAL(18,4),
    result_price DECIMAL(18,4),
    action_type VARCHAR(64),
    error_msg TEXT
);
