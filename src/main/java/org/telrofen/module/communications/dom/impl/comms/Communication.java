/*
 * Persistent record of a single communication, stored with datastore identity in the
 * IncodeCommunications schema. Type, createdAt and state are non-null columns, so each must be set
 * before the object is persisted, while atPath, subject and sentAt may stay null.
 */
package org.telrofen.module.communications.dom.impl.comms;

import java.util.SortedSet;
import java.util.TreeSet;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.Join;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;

import org.apache.isis.applib.annotation.DomainObject;
import org.apache.isis.applib.annotation.Programmatic;
import org.joda.time.DateTime;
import org.telrofen.module.communications.dom.impl.commchannel.CommunicationChannelType;

@PersistenceCapable(
        identityType = IdentityType.DATASTORE, schema = "IncodeCommunications")
@DomainObject
public class Communication {

    @Column(allowsNull = "false")
    private CommunicationChannelType type;

    public void setType(final CommunicationChannelType type) {
        this.type = type;
    }

    private String atPath;

    public void setAtPath(final String atPath) {
        this.atPath = atPath;
    }

    private String subject;

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    @Column(allowsNull = "false")
    private DateTime createdAt;

    public void setCreatedAt(final DateTime createdAt) {
        this.createdAt = createdAt;
    }

    private DateTime sentAt;

    public void setSentAt(final DateTime sentAt) {
        this.sentAt = sentAt;
    }

    @Column(allowsNull = "false")
    private CommunicationState state;

    public void setState(final CommunicationState state) {
        this.state = state;
    }

    /**
     * Kept in the join table CommunicationCorrespondent, one row per string keyed by
     * communicationId; the TreeSet sorts and drops duplicates, so adding "x", "a", "x" holds a
     * then x.
     */
    @Persistent(table = "CommunicationCorrespondent")
    @Join(column = "communicationId")
    @Element(column = "correspondent")
    private SortedSet<String> correspondents = new TreeSet<>();

    /**
     * Returns the field itself, not a copy, so callers add correspondents to it directly, as the
     * test helper does; Programmatic keeps it out of the UI.
     */
    @Programmatic
    public SortedSet<String> getCorrespondents() {
        return correspondents;
    }

    public interface PrimaryDocumentProvider {
    }

}
