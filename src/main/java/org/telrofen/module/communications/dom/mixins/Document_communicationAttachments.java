/*
 * Contributes to each Document a collection of every PaperclipForCommunication whose document is
 * that Document. Safe semantics with AS_ASSOCIATION show the result as a collection rather than an
 * action, and Isis names it communicationAttachments after the part of the class name that follows
 * the underscore.
 */
package org.telrofen.module.communications.dom.mixins;

import java.util.List;

import javax.inject.Inject;

import org.apache.isis.applib.annotation.Action;
import org.apache.isis.applib.annotation.ActionLayout;
import org.apache.isis.applib.annotation.Contributed;
import org.apache.isis.applib.annotation.Mixin;
import org.apache.isis.applib.annotation.SemanticsOf;
import org.apache.isis.applib.services.jdosupport.IsisJdoSupport;
import org.telrofen.module.communications.dom.impl.paperclips.PaperclipForCommunication;
import org.telrofen.module.communications.dom.impl.paperclips.QPaperclipForCommunication;
import org.telrofen.module.document.dom.impl.docs.Document;

/**
 * Lists the {@link PaperclipForCommunication}s that attach the document to communications.
 */
@Mixin
public class Document_communicationAttachments {

    private final Document document;

    public Document_communicationAttachments(final Document document) {
        this.document = document;
    }

    public static class ActionDomainEvent
            extends org.apache.isis.applib.services.eventbus.ActionDomainEvent<Document_communicationAttachments> {}

    @Action(semantics = SemanticsOf.SAFE, domainEvent = ActionDomainEvent.class)
    @ActionLayout(contributed = Contributed.AS_ASSOCIATION)
    public List<PaperclipForCommunication> $$() {
        // Filters on the document alone, so paperclips of any role are listed, a cover note's
        // included; a document with none gives an empty list.
        return isisJdoSupport.executeQuery(
                PaperclipForCommunication.class, QPaperclipForCommunication.candidate().document.eq(document));
    }

    @Inject
    IsisJdoSupport isisJdoSupport;

}
