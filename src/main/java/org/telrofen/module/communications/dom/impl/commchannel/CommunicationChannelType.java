/*
 * Values of Communication's required type column; the test queries both.
 */
package org.telrofen.module.communications.dom.impl.commchannel;

public enum CommunicationChannelType {
    EMAIL_ADDRESS,
    POSTAL_ADDRESS
}
