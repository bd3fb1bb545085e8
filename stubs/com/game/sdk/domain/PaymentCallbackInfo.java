/*
 * Stand-in for the channel's sign-in and billing SDK (not to be had here).
 */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
}
