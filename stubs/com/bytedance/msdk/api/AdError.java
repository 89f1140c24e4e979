package com.bytedance.msdk.api;

/**
 * Stand-in for the ad SDK's error (an ad service this project does not have).
 */
public class AdError {
}
