package com.example.demo.util;

/**
 * Only the type of WalletRequest's field, which nothing calls.
 */
public class SystemUiHider {
}
