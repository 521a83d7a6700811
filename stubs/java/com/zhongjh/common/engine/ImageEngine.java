// Stand-in for the unserved com.zhongjh album/camera picker library: the type of the image loader
// handed to the picker. The stand-in picker has no album screen, so it draws nothing with it.
package com.zhongjh.common.engine;

public interface ImageEngine {
}
