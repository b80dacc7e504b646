DELETE FROM organization WHERE id = 2001;
DELETE FROM customer WHERE id IN (2002, 2003);
DELETE FROM shop WHERE id = 2004;
DELETE FROM item WHERE id IN (2006, 2008);
DELETE FROM item_sku WHERE id IN (2007, 2009);
DELETE FROM seller_sku_price WHERE id IN (2010, 2011) OR customer_id = 2003;
DELETE FROM seller_sku_price_change_log WHERE applier_id LIKE 'A20%';
INSERT INTO organization (id, code) VALUES (2001, 'ORG2001');
INSERT INTO customer (id, code, third_party_id, merchant_id, org_info_id) VALUES (2002, 'C2002', 'S2002', NULL, 2001), (2003, 'C2003', 'A2003', 2001, NULL);
INSERT INTO shop (id, code, name, seller_id, organization_id) VALUES (2004, 'ORG2001', 'Shop2004', 2005, 2001);
INSERT INTO item (id, code, long_code, name, dr) VALUES (2006, 'I2006', 'E2006', 'Item6', 0), (2008, 'I2008', 'E2008', 'Item8', 0);
INSERT INTO item_sku (id, code, item_id, dr) VALUES (2007, 'E2006', 2006, 0), (2009, 'E2008', 2008, 0);
INSERT INTO seller_sku_price (id, seller_id, customer_id, item_id, sku_id, shop_id, retail_price, supply_price, dr, create_time) VALUES (2010, 2002, 2003, 2006, 2007, 2004, 12, 10, 0, NOW()),
 (2011, 2005, 2002, 2006, 2007, 2004, 11, 9, 0, NOW());
