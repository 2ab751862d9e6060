/*
 * Declares an empty Spring service bean, which component scanning registers as a singleton.
 */
package com.brivitra.advertising.domain.service;

import org.springframework.stereotype.Service;

@Service
public class AdvertisingRegionService {

}
