INSERT INTO brand (id, dr, name) VALUES (3001, 0, 'Brand3');
INSERT INTO dir (id, dr, name, parent_id, root_id) VALUES (3010, 0, 'Root3', NULL, 3010), (3011, 0, 'Mid3', 3010, 3010),
 (3012, 0, 'Leaf3', 3011, 3010), (3013, 0, 'Front3', NULL, 3013), (3014, 0, 'ShopDir3', NULL, 3014);
INSERT INTO item (id, dr, code, long_code, name, type, sub_type, status, organization_id, brand_id, dir_id, sale_channel, prop_group_info) VALUES
 (3100, 0, 'C3100', 'L3100', 'ItemA3', 1, 7, 1, 3900, 3001, 3012, '1-2', '[{"id":1,"name":"G3"}]'),
 (3101, 0, 'C3101', 'L3101', 'ItemB3', 1, 8, 2, 3900, 3001, 3011, NULL, NULL),
 (3102, 1, 'C3102', 'L3102', 'Gone3', 1, 0, 1, 3900, 3001, 3012, NULL, NULL);
INSERT INTO item_sku (id, dr, code, item_id, name, attr) VALUES (3200, 0, 'S3200', 3100, 'A-red', 'red'),
 (3201, 0, 'S3201', 3100, 'A-blue', 'blue'), (3202, 0, 'S3202', 3101, 'B-big', 'big');
INSERT INTO item_price (id, dr, item_id, sku_id, price_type, price) VALUES (3300, 0, 3100, 3200, 'PRICE', 10), (3301, 0, 3100, 3201, 'COST', 5);
INSERT INTO item_medias (id, dr, item_id, path1) VALUES (3400, 0, 3100, 'a3.jpg');
INSERT INTO item_attributes (id, dr, item_id, attrs) VALUES (3450, 0, 3100, '{"backDirList":[3011,3012]}'), (3451, 0, 3101, '{"backDirList":[]}');
INSERT INTO item_prop_relation (id, dr, item_id, prop_name, prop_value) VALUES (3460, 0, 3100, 'color', 'red');
INSERT INTO dir_item_relation (id, dr, item_id, dir_id, dir_type, shop_id, bus_type) VALUES
 (3470, 0, 3100, 3014, 'shop', 3500, 1), (3471, 0, 3100, 3013, 'front', 3500, 1);
INSERT INTO seller (id, organization_id) VALUES (3600, 3900);
INSERT INTO shop (id, code, name, seller_id, organization_id) VALUES (3500, 'SH3500', 'ShopA3', 3600, 3900), (3501, 'SH3501', 'ShopB3', 3600, 3900);
INSERT INTO shelf (id, dr, sku_id, shop_id, item_id, price, status, seller_id, bus_type) VALUES
 (3700, 0, 3200, 3500, 3100, 9.9, 1, 3600, 1), (3701, 0, 3201, 3500, 3100, 10.9, 1, 3600, 1),
 (3702, 0, 3202, 3500, 3101, 20, 2, 3600, 1), (3703, 0, 3200, 3501, 3100, 8.8, 1, 3600, 2);
INSERT INTO item_storage (id, dr, shop_id, item_id, sku_id, balance) VALUES (3750, 0, 3500, 3100, 3200, 5), (3751, 0, 3500, 3100, 3201, 0);
INSERT INTO item_auth (id, dr, target_type, target_id, business_type, business_id, status, external_code) VALUES
 (3800, 0, 2, 3500, 'sku', 3200, 1, 'E3200'), (3801, 0, 2, 3500, 'sku', 3201, 1, 'E3201'),
 (3802, 0, 2, 3501, 'sku', 3200, 1, 'E3200B'), (3803, 0, 1, 3500, 'sku', 3202, 1, 'X');
INSERT INTO seller_sku_price (id, dr, customer_id, item_id, sku_id, retail_price, supply_price) VALUES
 (3850, 0, 3950, 3100, 3201, 13, 9), (3851, 0, 3950, 3100, 3200, 12, 8), (3852, 0, 3950, 3101, 3202, 30, 20);
