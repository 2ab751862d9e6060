-- Seed: the all-regions root (id 1), a few provinces, cities and districts, and template 1.
INSERT IGNORE INTO region (id, re_name, re_code, p_id, level) VALUES
    (1, '全国', '000000', 0, 0),
    (2, '北京市', '110000', 1, 1),
    (3, '广东省', '440000', 1, 1),
    (4, '北京城区', '110100', 2, 2),
    (5, '广州市', '440100', 3, 2),
    (6, '深圳市', '440300', 3, 2),
    (7, '东城区', '110101', 4, 3),
    (8, '天河区', '440106', 5, 3),
    (9, '南山区', '440305', 6, 3);

INSERT IGNORE INTO advertising_template (id, ad_tmpl_name, ad_tmpl_css, ad_tmpl_html, create_time, update_time) VALUES
    (1, '默认模板', 'default-template.css', 'advertising/default-template', NOW(), NOW());
