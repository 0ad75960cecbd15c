/*
 * Persistent document in the IncodeDocuments schema with datastore identity; its one field, name,
 * is required and at most 255 characters. Paperclips point at it through their document column.
 */
package org.telrofen.module.document.dom.impl.docs;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.PersistenceCapable;

import org.apache.isis.applib.annotation.DomainObject;

@PersistenceCapable(
        identityType = IdentityType.DATASTORE, schema = "IncodeDocuments")
@DomainObject
public class Document extends DocumentAbstract {

    //region > name (property)
    @Column(allowsNull = "false", length = 255)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }
    //endregion

}
