INSERT INTO item (id, code, long_code, name, type, sub_type, status) VALUES
 (1001, 'C1001', 'L1001', 'Vitamin C', 1, 2, 1), (1002, 'C1002', 'L1002', 'Calcium', 2, 3, 2),
 (1003, 'C1003', 'L1003', 'Zinc', 1, 2, 1);
INSERT INTO item_extend (id, item_code, specification, recommend_price, item_drug, create_time, dr) VALUES
 (1101, 'L1001', '100g', 9.9, 1, '2024-01-01', 0), (1102, 'L1002', '50g', NULL, 0, '2024-01-02', 0),
 (1103, 'L1002', 'gone', NULL, 0, '2024-01-03', 1);
INSERT INTO shelf (id, sku_id, shop_id, item_id, status) VALUES (1201, 1301, 1401, 1001, 1);
INSERT INTO pcp_physical_tray (id, physical_warehouse_code, item_id, tray_num) VALUES
 (1501, 'WH1', 1001, 5), (1502, 'WH2', 1001, 6);
