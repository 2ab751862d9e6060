#!/usr/bin/env bash
# Installs MariaDB and Redis from Debian's packages when missing, starts both on loopback and
# creates the advertising database (and advertising_test for the tests) and their user. Safe to run again.
set -euo pipefail

if ! command -v mariadbd >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mariadbd-safe --user=mysql --bind-address=127.0.0.1 >/dev/null 2>&1 &)
    for _ in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi

if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
    redis-server --bind 127.0.0.1 --port 6379 --daemonize yes >/dev/null
    for _ in $(seq 1 30); do redis-cli -h 127.0.0.1 ping >/dev/null 2>&1 && break; sleep 1; done
fi

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS advertising DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE DATABASE IF NOT EXISTS advertising_test DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE USER IF NOT EXISTS 'advertising'@'localhost' IDENTIFIED BY 'advertising';
CREATE USER IF NOT EXISTS 'advertising'@'127.0.0.1' IDENTIFIED BY 'advertising';
GRANT ALL PRIVILEGES ON advertising.* TO 'advertising'@'localhost';
GRANT ALL PRIVILEGES ON advertising.* TO 'advertising'@'127.0.0.1';
GRANT ALL PRIVILEGES ON advertising_test.* TO 'advertising'@'localhost';
GRANT ALL PRIVILEGES ON advertising_test.* TO 'advertising'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
