-- Stand-in tables of the base item center (items, SKUs, prices, media, attributes, properties, directories, brands, shelves, storage, item authorisation).

CREATE TABLE IF NOT EXISTS dir (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    name VARCHAR(255),
    parent_id BIGINT,
    root_id BIGINT
);

CREATE TABLE IF NOT EXISTS dir_item_relation (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    item_id BIGINT,
    dir_id BIGINT,
    dir_type VARCHAR(255),
    shop_id BIGINT,
    bus_type INT
);

CREATE TABLE IF NOT EXISTS item_attributes (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    item_id BIGINT,
    attrs TEXT
);

CREATE TABLE IF NOT EXISTS item (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    code VARCHAR(255),
    long_code VARCHAR(255),
    name VARCHAR(255),
    type INT,
    sub_type INT,
    status INT,
    bus_type INT,
    biz_type INT,
    organization_id BIGINT,
    brand_id BIGINT,
    dir_id BIGINT,
    sale_channel VARCHAR(255),
    prop_group_info TEXT
);

CREATE TABLE IF NOT EXISTS item_medias (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    item_id BIGINT,
    path1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS item_price (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    item_id BIGINT,
    sku_id BIGINT,
    shop_id BIGINT,
    price_type VARCHAR(255),
    price DECIMAL(18,4)
);

CREATE TABLE IF NOT EXISTS item_prop_relation (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    item_id BIGINT,
    prop_name VARCHAR(255),
    prop_value VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS item_sku (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    code VARCHAR(255),
    item_id BIGINT,
    name VARCHAR(255),
    cspuid VARCHAR(255),
    attr VARCHAR(255),
    cargo_code VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS item_storage (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    shop_id BIGINT,
    item_id BIGINT,
    sku_id BIGINT,
    balance BIGINT
);

CREATE TABLE IF NOT EXISTS prop_value (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    prop_name_id BIGINT,
    name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS shelf (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    sku_id BIGINT,
    shop_id BIGINT,
    item_id BIGINT,
    price DECIMAL(18,4),
    status INT,
    seller_id BIGINT,
    bus_type INT
);

CREATE TABLE IF NOT EXISTS brand (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS item_auth (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    target_type INT,
    target_id BIGINT,
    business_type VARCHAR(255),
    business_id BIGINT,
    status INT,
    external_code VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS item_auth_config (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    third_party_id VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS auth_item_rule (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT,
    instance_id BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    dr INT DEFAULT 0,
    customer_id BIGINT,
    customer_code VARCHAR(255),
    customer_name VARCHAR(255),
    organization_id BIGINT,
    auth_type INT,
    auth_item_json TEXT
);

-- Stand-in tables of the other centers the service calls (customer, tcbj customer, user, shop centers).
CREATE TABLE IF NOT EXISTS customer (
    id BIGINT NOT NULL PRIMARY KEY,
    code VARCHAR(255),
    name VARCHAR(255),
    third_party_id VARCHAR(255),
    third_parent_party_id VARCHAR(255),
    merchant_id BIGINT,
    org_info_id BIGINT
);
CREATE TABLE IF NOT EXISTS organization (
    id BIGINT NOT NULL PRIMARY KEY,
    code VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS seller (
    id BIGINT NOT NULL PRIMARY KEY,
    organization_id BIGINT
);
CREATE TABLE IF NOT EXISTS shop (
    id BIGINT NOT NULL PRIMARY KEY,
    code VARCHAR(255),
    name VARCHAR(255),
    seller_id BIGINT,
    organization_id BIGINT
);
