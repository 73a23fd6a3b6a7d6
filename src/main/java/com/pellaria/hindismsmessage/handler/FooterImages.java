/*
 * Memberless ItemImages subclass that the image adapter shows as the progress footer row.
 */
package com.pellaria.hindismsmessage.handler;

public class FooterImages extends ItemImages {
}
