-- Tables of the advertising service, as its code reads and writes them. Applied at every start;
-- it only creates what is missing. Rows are soft-deleted through the `delete` flag (0 live, 1 deleted).

CREATE TABLE IF NOT EXISTS advertising (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ad_name VARCHAR(64),
    ad_explanation VARCHAR(255),
    advertising_template_id BIGINT,
    type INT,
    source_type INT,
    create_time DATETIME,
    update_time DATETIME,
    `delete` INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS advertising_content (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    advertising_id BIGINT,
    ad_content VARCHAR(512),
    ad_content_type VARCHAR(64),
    ad_content_location VARCHAR(255),
    `delete` INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS advertising_device (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    img_content_type VARCHAR(64),
    video_content_type VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS advertising_template (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ad_tmpl_name VARCHAR(64),
    ad_tmpl_css VARCHAR(255),
    ad_tmpl_html VARCHAR(255),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS advertising_tactics (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ad_tactics_name VARCHAR(64),
    weights INT,
    advertising_type INT,
    create_time DATETIME,
    update_time DATETIME,
    `delete` INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS advertising_tactics_type (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    advertising_tactics_id BIGINT,
    ad_tactics_type VARCHAR(32),
    `delete` INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS advertising_tactics_content (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    advertising_tactics_type_id BIGINT,
    ad_tactics_content VARCHAR(255),
    ad_tactics_content_type VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS advertising_serve (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ad_serve_name VARCHAR(64),
    ad_serve_explanation VARCHAR(255),
    ad_serve_start_time DATETIME,
    ad_serve_end_time DATETIME,
    status INT,
    advertising_type INT,
    advertising_tactics_id BIGINT,
    advertising_id BIGINT,
    per_click_price DECIMAL(12,4),
    per_skip_price DECIMAL(12,4),
    thousand_show_price DECIMAL(12,4),
    budget DECIMAL(14,2),
    advertising_snapshot VARCHAR(5000),
    advertising_tactics_snapshot VARCHAR(5000),
    create_time DATETIME,
    update_time DATETIME,
    `delete` INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS advertising_statistics (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    advertising_serve_id BIGINT,
    ad_count INT NOT NULL DEFAULT 0,
    ad_click_count INT NOT NULL DEFAULT 0,
    total_cost DECIMAL(16,6),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS advertising_satistics_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    advertising_serve_id BIGINT,
    ip VARCHAR(64),
    pay_entry VARCHAR(16),
    access_time DATETIME,
    clicked INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS advertising_satistics_record_report (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    advertising_serve_id BIGINT,
    report_time DATETIME,
    show_times INT NOT NULL DEFAULT 0,
    click_times INT NOT NULL DEFAULT 0,
    total_cost DECIMAL(16,6),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS region (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    re_name VARCHAR(64),
    re_code VARCHAR(32),
    p_id BIGINT,
    level INT
);

CREATE TABLE IF NOT EXISTS region_associate (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    region_id BIGINT,
    signed_region_id BIGINT
);

CREATE TABLE IF NOT EXISTS merchant (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS agent (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_name VARCHAR(128),
    level INT,
    parent_id BIGINT
);
