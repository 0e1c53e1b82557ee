package com.fennetro.core.base;

/**
 * Shared by the base screens. The keys they pass between screens are written out as literals:
 * "xx_key_door", "xx_key_title", "xx_key_url", "xx_key_intent", "xx_key_position" and
 * "xx_key_value".
 */
public interface BaseConstant {
}
