/*
 * Generic base for mixins that list the paperclips attached to an object: a concrete subclass for
 * a type passes its object to this constructor, and $$ asks PaperclipRepository.findByAttachedTo,
 * which matches on the object's bookmark string.
 */
package org.telrofen.module.document.dom.mixins;

import java.util.List;

import javax.inject.Inject;

import org.apache.isis.applib.annotation.Action;
import org.apache.isis.applib.annotation.ActionLayout;
import org.apache.isis.applib.annotation.Contributed;
import org.apache.isis.applib.annotation.SemanticsOf;
import org.telrofen.module.document.dom.impl.paperclips.Paperclip;
import org.telrofen.module.document.dom.impl.paperclips.PaperclipRepository;

/**
 * Lists the paperclips attached to the object; subclassed as a mixin for each type that documents attach to.
 */
public abstract class T_documents<T> {

    private final T attachedTo;

    public T_documents(final T attachedTo) {
        this.attachedTo = attachedTo;
    }

    /**
     * Declared on the raw base type, so every subclass raises this same event class.
     */
    public static class ActionDomainEvent
            extends org.apache.isis.applib.services.eventbus.ActionDomainEvent<T_documents> {}

    @Action(semantics = SemanticsOf.SAFE, domainEvent = ActionDomainEvent.class)
    @ActionLayout(contributed = Contributed.AS_ASSOCIATION)
    public List<Paperclip> $$() {
        return paperclipRepository.findByAttachedTo(attachedTo);
    }

    @Inject
    PaperclipRepository paperclipRepository;

}
