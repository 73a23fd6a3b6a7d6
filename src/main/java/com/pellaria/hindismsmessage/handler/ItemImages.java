/*
 * Abstract base for image grid entries; the adapter chooses a row layout from the concrete
 * subclass.
 */
package com.pellaria.hindismsmessage.handler;

public abstract class ItemImages {


}
