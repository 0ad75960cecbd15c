/*
 * Contributes to each DocumentAbstract a collection, attachedTo, of the paperclips of every
 * subtype whose document is this one, found through PaperclipRepository.findByDocument.
 */
package org.telrofen.module.document.dom.impl.docs;

import java.util.List;

import javax.inject.Inject;

import org.apache.isis.applib.annotation.Action;
import org.apache.isis.applib.annotation.ActionLayout;
import org.apache.isis.applib.annotation.Contributed;
import org.apache.isis.applib.annotation.Mixin;
import org.apache.isis.applib.annotation.SemanticsOf;
import org.telrofen.module.document.dom.impl.paperclips.Paperclip;
import org.telrofen.module.document.dom.impl.paperclips.PaperclipRepository;

/**
 * Lists the {@link Paperclip}s that attach the document to other objects.
 */
@Mixin
public class DocumentAbstract_attachedTo {

    private final DocumentAbstract document;

    public DocumentAbstract_attachedTo(final DocumentAbstract document) {
        this.document = document;
    }

    /**
     * One event class per mixin, so subscribers can single out this collection.
     */
    public static class ActionDomainEvent
            extends org.apache.isis.applib.services.eventbus.ActionDomainEvent<DocumentAbstract_attachedTo> {}

    @Action(semantics = SemanticsOf.SAFE, domainEvent = ActionDomainEvent.class)
    @ActionLayout(contributed = Contributed.AS_ASSOCIATION)
    public List<Paperclip> $$() {
        // findByDocument casts its argument to Document, so this expects the mixed-in object to be
        // a Document; one without paperclips gives an empty list.
        return paperclipRepository.findByDocument(document);
    }

    @Inject
    PaperclipRepository paperclipRepository;

}
