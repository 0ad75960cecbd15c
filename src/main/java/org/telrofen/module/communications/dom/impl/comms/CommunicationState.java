/*
 * Values of Communication's required state; the test persists PENDING, then sets SENT.
 */
package org.telrofen.module.communications.dom.impl.comms;

public enum CommunicationState {
    PENDING,
    SENT
}
