INSERT INTO shop (id, code, name, organization_id) VALUES (5001, 'S5001', 'shop5001', 5900);
INSERT INTO item (id, code, name, dr) VALUES (5010, 'B5010', 'i1', 0), (5011, 'B5011', 'i2', 0), (5012, 'B5012', 'i3', 0);
INSERT INTO item_sku (id, code, item_id, dr) VALUES (5020, 'K5020', 5010, 0), (5021, 'K5021', 5011, 0), (5022, 'K5022', 5012, 0);
INSERT INTO item_auth (id, target_type, target_id, business_type, business_id, status, dr) VALUES (5030, 2, 5001, 'SKU', 5020, 1, 0), (5031, 2, 5001, 'SKU', 5022, 1, 0);
