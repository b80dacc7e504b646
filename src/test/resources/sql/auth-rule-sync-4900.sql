DELETE FROM auth_item_rule WHERE id IN (4900, 4901);
INSERT INTO auth_item_rule (id, customer_id, customer_code, auth_item_json) VALUES (4900, 4910, 'C4910', '[{"skuId":4003,"skuCode":"LC4001"}]'), (4901, 4911, 'C4911', '[]');
