package com.baidu.idl.face.platform;

/**
 * Stand-in for Baidu's face SDK com.baidu.idl.face.platform.FaceStatusEnum: how a liveness check
 * ended.
 */
public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
