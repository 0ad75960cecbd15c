package org.telrofen.module.document.dom.impl.paperclips;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.Inheritance;
import javax.jdo.annotations.InheritanceStrategy;
import javax.jdo.annotations.PersistenceCapable;

import org.apache.isis.applib.annotation.DomainObject;
import org.telrofen.module.document.dom.impl.docs.Document;

/**
 * Attaches a {@link Document} to an object under a role name, as the subtype for that type of object.
 */
@PersistenceCapable(
        identityType = IdentityType.DATASTORE, schema = "IncodeDocuments")
@Inheritance(strategy = InheritanceStrategy.NEW_TABLE)
@DomainObject
public abstract class Paperclip {

    //region > document (property)
    @Column(allowsNull = "false", name = "documentId")
    private Document document;

    public Document getDocument() {
        return document;
    }

    public void setDocument(final Document document) {
        this.document = document;
    }
    //endregion

    //region > roleName (property)
    @Column(allowsNull = "true", length = 50)
    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(final String roleName) {
        this.roleName = roleName;
    }
    //endregion

    //region > attachedTo (property)
    /**
     * Bookmark of the object attached to, by which {@link PaperclipRepository} finds its paperclips.
     */
    @Column(allowsNull = "false", length = 255)
    private String attachedToStr;

    void setAttachedToStr(final String attachedToStr) {
        this.attachedToStr = attachedToStr;
    }

    public abstract Object getAttachedTo();

    protected abstract void setAttachedTo(final Object object);
    //endregion

}
