package com.sysaria.sdk.base.model;

/**
 * What a pay plugin tells of its pay channel; the channel plugin tells nothing yet.
 */
public class SZPayChannelInfo {
}
