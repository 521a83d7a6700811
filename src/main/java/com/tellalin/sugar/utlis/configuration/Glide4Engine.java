package com.tellalin.sugar.utlis.configuration;

import com.zhongjh.common.engine.ImageEngine;

/**
 * The image engine handed to the album picker. The picker's ImageEngine declares no calls to
 * implement.
 */
public class Glide4Engine implements ImageEngine {
}
