/*
 * Abstract base with no members, serving as a common list element type.
 */
package com.pellaria.hindismsmessage.handler;

public abstract class Item {
}
