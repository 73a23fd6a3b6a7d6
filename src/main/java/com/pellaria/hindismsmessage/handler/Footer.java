/*
 * Memberless subclass of Item, told apart from other items only by its runtime type.
 */
package com.pellaria.hindismsmessage.handler;

public class Footer extends Item {
}
