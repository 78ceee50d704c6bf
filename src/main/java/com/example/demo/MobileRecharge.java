package com.example.demo;

/**
 * The recharge screen as Recharge1 opens it for Loop.
 */
public class MobileRecharge extends MobileRecharge1 {
}
